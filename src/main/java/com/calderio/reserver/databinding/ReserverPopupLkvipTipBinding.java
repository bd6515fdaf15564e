/*
 * Binds a tip popup whose two children are a cancel icon and a text view inside a LinearLayout
 * root. Either inflate overload leads to bind, which finds both views by id and throws, naming the
 * first absent one. A returned binding therefore has both references set.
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

public final class ReserverPopupLkvipTipBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivReserverLkvipCancel;

    public final TextView tvLkvipTipPopup;

    private ReserverPopupLkvipTipBinding(LinearLayout rootView, ImageView ivReserverLkvipCancel,
            TextView tvLkvipTipPopup) {
        this.rootView = rootView;
        this.ivReserverLkvipCancel = ivReserverLkvipCancel;
        this.tvLkvipTipPopup = tvLkvipTipPopup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent and no attaching, the root gets no layout params from a container, and the
     * caller must attach getRoot() itself.
     */
    public static ReserverPopupLkvipTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReserverPopupLkvipTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.reserver_popup_lkvip_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReserverPopupLkvipTipBinding bind(View rootView) {
        int id;
        // The icon is checked before the text; a break from either check leaves id on that view's
        // id.
        missingId: {
            id = R.id.iv_reserver_lkvip_cancel;
            ImageView ivReserverLkvipCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivReserverLkvipCancel == null) {
                break missingId;
            }

            id = R.id.tv_lkvip_tip_popup;
            TextView tvLkvipTipPopup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLkvipTipPopup == null) {
                break missingId;
            }

            return new ReserverPopupLkvipTipBinding((LinearLayout) rootView, ivReserverLkvipCancel,
                    tvLkvipTipPopup);
        }
        // getResourceName turns the int id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
