/*
 * Binds the user_popup_coupon_tip layout: a LinearLayout root with one ImageView and one TextView
 * child, kept as final fields. Both inflate methods end in bind, which finds each child by id
 * before building the instance, so it returns a complete binding or throws.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserPopupCouponTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserCouponCancel;

  @NonNull
  public final TextView tvCouponTipPopup;

  private UserPopupCouponTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserCouponCancel, @NonNull TextView tvCouponTipPopup) {
    this.rootView = rootView;
    this.ivUserCouponCancel = ivUserCouponCancel;
    this.tvCouponTipPopup = tvCouponTipPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopupCouponTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopupCouponTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand through addView, not by the inflater. The parent is still
    // passed so the root gets layout params from it, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.user_popup_coupon_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static UserPopupCouponTipBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // The ImageView is looked up first, so if both children are absent, the message names
    // iv_user_coupon_cancel.
    missingId: {
      id = R.id.iv_user_coupon_cancel;
      ImageView ivUserCouponCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCouponCancel == null) {
        break missingId;
      }

      id = R.id.tv_coupon_tip_popup;
      TextView tvCouponTipPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTipPopup == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new UserPopupCouponTipBinding((LinearLayout) rootView, ivUserCouponCancel,
          tvCouponTipPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
