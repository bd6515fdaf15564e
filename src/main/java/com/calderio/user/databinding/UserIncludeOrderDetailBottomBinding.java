/*
 * Binds the user_include_order_detail_bottom layout to a LinearLayout root, one nested
 * LinearLayout and nine TextViews. inflate builds the view tree and passes it to bind. bind checks
 * each child id in turn and throws a NullPointerException carrying the resource name of the first
 * one not found. When all ten are present it calls the private constructor, so every public field
 * is non-null; unlike the two other bindings, the root has no second field and is reached only
 * through getRoot.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserIncludeOrderDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root and required like the TextViews. Its absence stops bind at the very
   * first check.
   */
  @NonNull
  public final LinearLayout llRefundDetail;

  @NonNull
  public final TextView tvOrderDetailBalancePrice;

  @NonNull
  public final TextView tvOrderDetailDate;

  @NonNull
  public final TextView tvOrderDetailDiscountPrice;

  @NonNull
  public final TextView tvOrderDetailNumber;

  @NonNull
  public final TextView tvOrderDetailPayPrice;

  @NonNull
  public final TextView tvOrderDetailRefundDate;

  @NonNull
  public final TextView tvOrderDetailRefundMoney;

  @NonNull
  public final TextView tvOrderDetailStatus;

  @NonNull
  public final TextView tvOrderDetailTotalPrice;

  /**
   * Stores references only; all null checks happen in bind, its only caller.
   */
  private UserIncludeOrderDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRefundDetail, @NonNull TextView tvOrderDetailBalancePrice,
      @NonNull TextView tvOrderDetailDate, @NonNull TextView tvOrderDetailDiscountPrice,
      @NonNull TextView tvOrderDetailNumber, @NonNull TextView tvOrderDetailPayPrice,
      @NonNull TextView tvOrderDetailRefundDate, @NonNull TextView tvOrderDetailRefundMoney,
      @NonNull TextView tvOrderDetailStatus, @NonNull TextView tvOrderDetailTotalPrice) {
    this.rootView = rootView;
    this.llRefundDetail = llRefundDetail;
    this.tvOrderDetailBalancePrice = tvOrderDetailBalancePrice;
    this.tvOrderDetailDate = tvOrderDetailDate;
    this.tvOrderDetailDiscountPrice = tvOrderDetailDiscountPrice;
    this.tvOrderDetailNumber = tvOrderDetailNumber;
    this.tvOrderDetailPayPrice = tvOrderDetailPayPrice;
    this.tvOrderDetailRefundDate = tvOrderDetailRefundDate;
    this.tvOrderDetailRefundMoney = tvOrderDetailRefundMoney;
    this.tvOrderDetailStatus = tvOrderDetailStatus;
    this.tvOrderDetailTotalPrice = tvOrderDetailTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIncludeOrderDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes yield no LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIncludeOrderDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's LayoutParams without attaching
    // it. Attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.user_include_order_detail_bottom, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a child is missing, the root is already in parent when the
      // exception is thrown. attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIncludeOrderDetailBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    // id is set before each lookup so that a break leaves it pointing at the id that failed.
    missingId: {
      id = R.id.ll_refund_detail;
      LinearLayout llRefundDetail = ViewBindings.findChildViewById(rootView, id);
      if (llRefundDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_detail_balance_price;
      TextView tvOrderDetailBalancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailBalancePrice == null) {
        break missingId;
      }

      id = R.id.tv_order_detail_date;
      TextView tvOrderDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailDate == null) {
        break missingId;
      }

      id = R.id.tv_order_detail_discount_price;
      TextView tvOrderDetailDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_detail_number;
      TextView tvOrderDetailNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_detail_pay_price;
      TextView tvOrderDetailPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_detail_refund_date;
      TextView tvOrderDetailRefundDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailRefundDate == null) {
        break missingId;
      }

      id = R.id.tv_order_detail_refund_money;
      TextView tvOrderDetailRefundMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailRefundMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_detail_status;
      TextView tvOrderDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_detail_total_price;
      TextView tvOrderDetailTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailTotalPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all ten lookups. A root of another class
      // passes every check and then throws ClassCastException.
      return new UserIncludeOrderDetailBottomBinding((LinearLayout) rootView, llRefundDetail,
          tvOrderDetailBalancePrice, tvOrderDetailDate, tvOrderDetailDiscountPrice,
          tvOrderDetailNumber, tvOrderDetailPayPrice, tvOrderDetailRefundDate,
          tvOrderDetailRefundMoney, tvOrderDetailStatus, tvOrderDetailTotalPrice);
    }
    // Example: if tv_order_detail_status and tv_order_detail_total_price are both missing, the
    // break at the status check leaves id at R.id.tv_order_detail_status, so only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
