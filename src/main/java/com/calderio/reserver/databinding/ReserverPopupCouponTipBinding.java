/*
 * Binds the coupon tip popup: a cancel icon and a text view under a LinearLayout root. Both
 * inflate overloads end in bind, which finds each child by id. It either returns a binding with
 * both references set or throws, naming the first id not found.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupCouponTipBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivReserverCouponCancel;

    public final TextView tvCouponTipPopup;

    private ReserverPopupCouponTipBinding(LinearLayout rootView, ImageView ivReserverCouponCancel,
            TextView tvCouponTipPopup) {
        this.rootView = rootView;
        this.ivReserverCouponCancel = ivReserverCouponCancel;
        this.tvCouponTipPopup = tvCouponTipPopup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReserverPopupCouponTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies the root's layout params during inflation, and attaching is a separate
     * addView; parent must be non-null when attachToParent is true.
     */
    public static ReserverPopupCouponTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.reserver_popup_coupon_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReserverPopupCouponTipBinding bind(View rootView) {
        int id;
        // If the cancel icon is missing, the text view is never looked up, and id keeps the icon's
        // id for the message.
        missingId: {
            id = R.id.iv_reserver_coupon_cancel;
            ImageView ivReserverCouponCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivReserverCouponCancel == null) {
                break missingId;
            }

            id = R.id.tv_coupon_tip_popup;
            TextView tvCouponTipPopup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTipPopup == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, otherwise this cast throws ClassCastException after
            // both lookups have passed.
            return new ReserverPopupCouponTipBinding((LinearLayout) rootView, ivReserverCouponCancel,
                    tvCouponTipPopup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
