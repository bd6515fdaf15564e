/*
 * Gives typed access to the thirteen required views of the user_activity_refund_coupon layout,
 * whose root is a ConstraintLayout. They include a back button, an EditText for another reason, a
 * RecyclerView of reasons, cancel and confirm TextViews, coupon amount and type labels, and two
 * divider views. The inflate overloads inflate the layout and delegate to bind. bind resolves
 * every child by ID in declaration order and passes them all to the private constructor. A missing
 * view stops construction with an exception naming its ID, so a returned binding never has a null
 * field.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityRefundCouponBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton btNavBackRefundCoupon;

  /**
   * Typed as EditText, so callers can read and set its text without casting.
   */
  public final EditText etRefundOtherReasonInput;

  public final LinearLayout llButton;

  /**
   * Only the view reference is bound here. Setting up its adapter and layout manager is left to
   * the caller.
   */
  public final RecyclerView rvRefundReasons;

  public final RelativeLayout toolbar;

  public final TextView tvRefundCancel;

  public final TextView tvRefundConfirm;

  public final TextView tvRefundCouponMoney;

  public final TextView tvRefundCouponMoneyTitle;

  public final TextView tvRefundCouponType;

  public final TextView tvRefundOtherReason;

  /**
   * Declared as plain View, so any view class carrying this ID is accepted.
   */
  public final View vLine;

  public final View vLineBottom;

  /**
   * Thirteen child references plus the root, in the same order bind collects them. Adding a view
   * to the layout means adding a field, a parameter, an assignment and a lookup in bind.
   */
  private UserActivityRefundCouponBinding(ConstraintLayout rootView,
      ImageButton btNavBackRefundCoupon, EditText etRefundOtherReasonInput,
      LinearLayout llButton, RecyclerView rvRefundReasons,
      RelativeLayout toolbar, TextView tvRefundCancel,
      TextView tvRefundConfirm, TextView tvRefundCouponMoney,
      TextView tvRefundCouponMoneyTitle, TextView tvRefundCouponType,
      TextView tvRefundOtherReason, View vLine, View vLineBottom) {
    this.rootView = rootView;
    this.btNavBackRefundCoupon = btNavBackRefundCoupon;
    this.etRefundOtherReasonInput = etRefundOtherReasonInput;
    this.llButton = llButton;
    this.rvRefundReasons = rvRefundReasons;
    this.toolbar = toolbar;
    this.tvRefundCancel = tvRefundCancel;
    this.tvRefundConfirm = tvRefundConfirm;
    this.tvRefundCouponMoney = tvRefundCouponMoney;
    this.tvRefundCouponMoneyTitle = tvRefundCouponMoneyTitle;
    this.tvRefundCouponType = tvRefundCouponType;
    this.tvRefundOtherReason = tvRefundOtherReason;
    this.vLine = vLine;
    this.vLineBottom = vLineBottom;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is returned detached.
   */
  public static UserActivityRefundCouponBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityRefundCouponBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; any attachment is done by the addView call in the next
    // step. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.user_activity_refund_coupon, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityRefundCouponBinding bind(View rootView) {
    int id;
    // Lookups run in field order. The first null result breaks out of the block with id holding
    // the failed ID, so only one missing view is ever reported. For example, if both
    // tv_refund_confirm and v_line are absent, the message names tv_refund_confirm, the seventh
    // lookup, and v_line is never checked.
    missingId: {
      id = R.id.bt_navBack_refund_coupon;
      ImageButton btNavBackRefundCoupon = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBackRefundCoupon == null) {
        break missingId;
      }

      id = R.id.et_refund_other_reason_input;
      EditText etRefundOtherReasonInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etRefundOtherReasonInput == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.rv_refund_reasons;
      RecyclerView rvRefundReasons = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRefundReasons == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_refund_cancel;
      TextView tvRefundCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundCancel == null) {
        break missingId;
      }

      id = R.id.tv_refund_confirm;
      TextView tvRefundConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundConfirm == null) {
        break missingId;
      }

      id = R.id.tv_refund_coupon_money;
      TextView tvRefundCouponMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundCouponMoney == null) {
        break missingId;
      }

      id = R.id.tv_refund_coupon_money_title;
      TextView tvRefundCouponMoneyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundCouponMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund_coupon_type;
      TextView tvRefundCouponType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundCouponType == null) {
        break missingId;
      }

      id = R.id.tv_refund_other_reason;
      TextView tvRefundOtherReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundOtherReason == null) {
        break missingId;
      }

      id = R.id.v_line;
      // No cast, unlike the other lookups, so this step can fail only by returning null, never
      // with ClassCastException.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all thirteen lookups succeed. A
      // non-ConstraintLayout root with a missing child therefore reports the child, not a
      // ClassCastException.
      return new UserActivityRefundCouponBinding((ConstraintLayout) rootView,
          btNavBackRefundCoupon, etRefundOtherReasonInput, llButton, rvRefundReasons, toolbar,
          tvRefundCancel, tvRefundConfirm, tvRefundCouponMoney, tvRefundCouponMoneyTitle,
          tvRefundCouponType, tvRefundOtherReason, vLine, vLineBottom);
    }
    // Converts the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
