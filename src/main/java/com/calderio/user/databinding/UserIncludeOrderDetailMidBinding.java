/*
 * Looks up the fourteen required child views of the order-detail course section by id and keeps
 * them as typed fields next to the LinearLayout root. inflate always inflates without attaching,
 * adds the root to parent itself when asked, then calls bind. bind collects the views in a fixed
 * id order and passes the array to the private constructor, which casts each slot by position. Any
 * view that cannot be found stops binding with an exception naming its id.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calderio.user.R;

/**
 * Typed holder for the views of R.layout.user_include_order_detail_mid (the course part of the order
 * detail); every child is required.
 */
public final class UserIncludeOrderDetailMidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clOrderDate;

  @NonNull
  public final ConstraintLayout clOrderSeat;

  @NonNull
  public final TextView tvOrderBalance;

  @NonNull
  public final TextView tvOrderCoach;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOrderCoupon;

  @NonNull
  public final TextView tvOrderCouponTitle;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderDateTitle;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderSeat;

  @NonNull
  public final TextView tvOrderStudio;

  @NonNull
  public final TextView tvOrderTime;

  private UserIncludeOrderDetailMidBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.clOrderDate = (ConstraintLayout) v[0];
    this.clOrderSeat = (ConstraintLayout) v[1];
    this.tvOrderBalance = (TextView) v[2];
    this.tvOrderCoach = (TextView) v[3];
    this.tvOrderCount = (TextView) v[4];
    this.tvOrderCoupon = (TextView) v[5];
    this.tvOrderCouponTitle = (TextView) v[6];
    this.tvOrderDate = (TextView) v[7];
    this.tvOrderDateTitle = (TextView) v[8];
    this.tvOrderName = (TextView) v[9];
    this.tvOrderPrice = (TextView) v[10];
    this.tvOrderSeat = (TextView) v[11];
    this.tvOrderStudio = (TextView) v[12];
    this.tvOrderTime = (TextView) v[13];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIncludeOrderDetailMidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIncludeOrderDetailMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params while attachToParent alone
    // decides the attach step.
    View root = inflater.inflate(R.layout.user_include_order_detail_mid, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIncludeOrderDetailMidBinding bind(@NonNull View rootView) {
    // This order must match the constructor's indices, with v[0] as cl_order_date and v[13] as
    // tv_order_time; swapping two entries assigns views to the wrong fields or fails the cast.
    int[] ids = {R.id.cl_order_date, R.id.cl_order_seat, R.id.tv_order_balance, R.id.tv_order_coach,
        R.id.tv_order_count, R.id.tv_order_coupon, R.id.tv_order_coupon_title, R.id.tv_order_date,
        R.id.tv_order_date_title, R.id.tv_order_name, R.id.tv_order_price, R.id.tv_order_seat,
        R.id.tv_order_studio, R.id.tv_order_time};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        // getResourceName gives the full resource name, so the message points at the exact id
        // missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new UserIncludeOrderDetailMidBinding((LinearLayout) rootView, views);
  }
}
