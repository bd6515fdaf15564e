/*
 * Binds user_item_refund_coupon, a ConstraintLayout holding a CheckBox and a TextView, to typed
 * fields. inflate creates the tree and defers to bind. bind returns a binding only when both
 * children are found and otherwise throws NullPointerException with the name of the first missing
 * ID.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserItemRefundCouponBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox cbChoseReason;

  public final TextView tvRefundReasonItem;

  private UserItemRefundCouponBinding(ConstraintLayout rootView,
      CheckBox cbChoseReason, TextView tvRefundReasonItem) {
    this.rootView = rootView;
    this.cbChoseReason = cbChoseReason;
    this.tvRefundReasonItem = tvRefundReasonItem;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached root that has no parent layout params.
   */
  public static UserItemRefundCouponBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserItemRefundCouponBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_refund_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserItemRefundCouponBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so the message after the block names the one that
      // failed. For example, it names tv_refund_reason_item when only the CheckBox exists.
      id = R.id.cb_chose_reason;
      CheckBox cbChoseReason = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbChoseReason == null) {
        break missingId;
      }

      id = R.id.tv_refund_reason_item;
      TextView tvRefundReasonItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundReasonItem == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though both children were found.
      return new UserItemRefundCouponBinding((ConstraintLayout) rootView, cbChoseReason,
          tvRefundReasonItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
