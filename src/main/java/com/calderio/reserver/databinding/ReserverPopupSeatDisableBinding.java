/*
 * Binds the seat popup layout, with a close icon and a text view under a LinearLayout root.
 * inflate creates the tree and calls bind, which looks up both ids in order and builds the binding
 * only when neither is missing. Otherwise it throws a NullPointerException carrying the missing
 * view's resource name.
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

public final class ReserverPopupSeatDisableBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivClosePopup;

    public final TextView tvReselectSeat;

    private ReserverPopupSeatDisableBinding(LinearLayout rootView, ImageView ivClosePopup,
            TextView tvReselectSeat) {
        this.rootView = rootView;
        this.ivClosePopup = ivClosePopup;
        this.tvReselectSeat = tvReselectSeat;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReserverPopupSeatDisableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation; the root is added to parent only when
     * attachToParent is true, and then parent must be non-null.
     */
    public static ReserverPopupSeatDisableBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.reserver_popup_seat_disable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReserverPopupSeatDisableBinding bind(View rootView) {
        int id;
        missingId: {
            // If iv_close_popup is missing, tv_reselect_seat is not checked, and the message names
            // only the icon.
            id = R.id.iv_close_popup;
            ImageView ivClosePopup = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClosePopup == null) {
                break missingId;
            }

            id = R.id.tv_reselect_seat;
            TextView tvReselectSeat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReselectSeat == null) {
                break missingId;
            }

            // The root cast needs rootView to be a LinearLayout; any other View type throws
            // ClassCastException here.
            return new ReserverPopupSeatDisableBinding((LinearLayout) rootView, ivClosePopup,
                    tvReselectSeat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
