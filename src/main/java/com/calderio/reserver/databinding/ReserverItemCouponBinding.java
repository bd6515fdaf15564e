/*
 * Holds typed references to the views of the reserver_item_coupon layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up thirteen child ids in a fixed order and calls the private constructor only
 * once every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 * Every field is final and set once, so an instance keeps pointing at the tree it was bound to.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverItemCouponBinding implements ViewBinding {
  /**
   * The bound root. The same object is also exposed through the public field upper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View couponDivider;

  @NonNull
  public final ConstraintLayout ctlMsgContent;

  @NonNull
  public final ImageView ivCouponBg;

  @NonNull
  public final ImageView ivCouponPicked;

  @NonNull
  public final LinearLayout llSelectCouponBottom;

  @NonNull
  public final TextView tvCouponContent;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvCouponExpireDate;

  @NonNull
  public final TextView tvCouponSource;

  @NonNull
  public final TextView tvPackageTag;

  @NonNull
  public final TextView tvPackageValue;

  @NonNull
  public final TextView tvSelectCouponDetail;

  @NonNull
  public final TextView tvSelectCouponTimeRemaining;

  /**
   * This field is not looked up by id. bind assigns the root view itself here, so upper and
   * getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout upper;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling it.
   */
  private ReserverItemCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull View couponDivider, @NonNull ConstraintLayout ctlMsgContent,
      @NonNull ImageView ivCouponBg, @NonNull ImageView ivCouponPicked,
      @NonNull LinearLayout llSelectCouponBottom, @NonNull TextView tvCouponContent,
      @NonNull TextView tvCouponCount, @NonNull TextView tvCouponExpireDate,
      @NonNull TextView tvCouponSource, @NonNull TextView tvPackageTag,
      @NonNull TextView tvPackageValue, @NonNull TextView tvSelectCouponDetail,
      @NonNull TextView tvSelectCouponTimeRemaining, @NonNull ConstraintLayout upper) {
    this.rootView = rootView;
    this.couponDivider = couponDivider;
    this.ctlMsgContent = ctlMsgContent;
    this.ivCouponBg = ivCouponBg;
    this.ivCouponPicked = ivCouponPicked;
    this.llSelectCouponBottom = llSelectCouponBottom;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponCount = tvCouponCount;
    this.tvCouponExpireDate = tvCouponExpireDate;
    this.tvCouponSource = tvCouponSource;
    this.tvPackageTag = tvPackageTag;
    this.tvPackageValue = tvPackageValue;
    this.tvSelectCouponDetail = tvSelectCouponDetail;
    this.tvSelectCouponTimeRemaining = tvSelectCouponTimeRemaining;
    this.upper = upper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserverItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below. When attachToParent is true, parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.reserver_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, since it is cast twice below, and it must
   * contain every required id among its descendants.
   */
  public static ReserverItemCouponBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently requested id, so a break out of this labeled block leaves
    // it at the view that was not found. The lookups run in this order. For example, if both
    // tv_coupon_count and tv_package_tag were absent, the message would name tv_coupon_count.
    missingId: {
      id = R.id.coupon_divider;
      View couponDivider = ViewBindings.findChildViewById(rootView, id);
      if (couponDivider == null) {
        break missingId;
      }

      id = R.id.ctl_msg_content;
      ConstraintLayout ctlMsgContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlMsgContent == null) {
        break missingId;
      }

      id = R.id.iv_coupon_bg;
      ImageView ivCouponBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCouponBg == null) {
        break missingId;
      }

      id = R.id.iv_coupon_picked;
      ImageView ivCouponPicked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCouponPicked == null) {
        break missingId;
      }

      id = R.id.ll_select_coupon_bottom;
      LinearLayout llSelectCouponBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelectCouponBottom == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      TextView tvCouponContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_count;
      TextView tvCouponCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_expire_date;
      TextView tvCouponExpireDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_coupon_source;
      TextView tvCouponSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSource == null) {
        break missingId;
      }

      id = R.id.tv_package_tag;
      TextView tvPackageTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTag == null) {
        break missingId;
      }

      id = R.id.tv_package_value;
      TextView tvPackageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageValue == null) {
        break missingId;
      }

      id = R.id.tv_select_coupon_detail;
      TextView tvSelectCouponDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_select_coupon_time_remaining;
      TextView tvSelectCouponTimeRemaining = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCouponTimeRemaining == null) {
        break missingId;
      }

      ConstraintLayout upper = (ConstraintLayout) rootView;

      return new ReserverItemCouponBinding((ConstraintLayout) rootView, couponDivider,
          ctlMsgContent, ivCouponBg, ivCouponPicked, llSelectCouponBottom, tvCouponContent,
          tvCouponCount, tvCouponExpireDate, tvCouponSource, tvPackageTag, tvPackageValue,
          tvSelectCouponDetail, tvSelectCouponTimeRemaining, upper);
    }
    // Reached only through a break. The numeric id is converted to its resource name so the
    // exception message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
