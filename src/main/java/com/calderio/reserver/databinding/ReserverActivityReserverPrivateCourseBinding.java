/*
 * Holds typed references to the views of the reserver_activity_reserver_private_course layout, so
 * callers can reach them without their own findViewById calls. Either inflate method builds the
 * layout and hands its root to bind. bind looks up each required child id, casts it to its
 * declared type and passes all of them to the private constructor in one call. If any id is not
 * found, bind stops at that id and throws a NullPointerException naming it, so no binding is ever
 * built with a null field. The instance keeps no other state, and its fields are final and fixed
 * at construction.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.reserver.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can call getRoot for the layout's top LinearLayout; every
 * view field is public and final and is set once by the constructor.
 */
public final class ReserverActivityReserverPrivateCourseBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind puts the same object here and in
   * activityReserverPrivateCourse.
   */
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind puts the root itself in this field instead of searching for a
   * child, so a change made through either reference shows on both.
   */
  public final LinearLayout activityReserverPrivateCourse;

  public final Button btCancelOrder;

  public final Button btConfirmPay;

  public final IconButton btNavBack;

  public final ConstraintLayout clSelectStudioNTime;

  /**
   * Declared as plain View, so bind does no cast here and any view class carrying line_select_time
   * is accepted.
   */
  public final View lineSelectTime;

  public final RecyclerView rivPayType;

  public final RoundedImageView rivReserverCourseImg;

  public final SwitchButton switchPointPay;

  public final TextView tvCostPoint;

  public final TextView tvCourseCoach;

  public final TextView tvCourseName;

  public final TextView tvCoursePrice;

  public final TextView tvOrderPrice;

  public final TextView tvPayAgainCountdown;

  public final TextView tvPayPrice;

  public final TextView tvPrivateHint;

  public final TextView tvReserverStudioName;

  public final TextView tvReserverStudioNtime;

  public final TextView tvReserverTime;

  public final TextView tvSelectCoupon;

  public final TextView tvSelectCouponTitle;

  public final TextView tvSelectPackage;

  public final TextView tvSelectPackageTitle;

  public final TextView tvTitle;

  public final TextView tvUserPoint;

  public final LinearLayout viewCountdown;

  public final FrameLayout viewOrderPrice;

  public final RelativeLayout viewPoint;

  public final ConstraintLayout viewSelectCoupon;

  public final ConstraintLayout viewSelectPackage;

  public final LinearLayout viewSelectPayWay;

  public final ConstraintLayout viewSelectStudioNTime;

  public final ConstraintLayout viewSelectTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match bind's return statement exactly: most parameters share a type,
   * so a swap would still compile but would bind the wrong views.
   */
  private ReserverActivityReserverPrivateCourseBinding(LinearLayout rootView,
      LinearLayout activityReserverPrivateCourse, Button btCancelOrder,
      Button btConfirmPay, IconButton btNavBack,
      ConstraintLayout clSelectStudioNTime, View lineSelectTime,
      RecyclerView rivPayType, RoundedImageView rivReserverCourseImg,
      SwitchButton switchPointPay, TextView tvCostPoint,
      TextView tvCourseCoach, TextView tvCourseName, TextView tvCoursePrice,
      TextView tvOrderPrice, TextView tvPayAgainCountdown, TextView tvPayPrice,
      TextView tvPrivateHint, TextView tvReserverStudioName,
      TextView tvReserverStudioNtime, TextView tvReserverTime,
      TextView tvSelectCoupon, TextView tvSelectCouponTitle,
      TextView tvSelectPackage, TextView tvSelectPackageTitle,
      TextView tvTitle, TextView tvUserPoint, LinearLayout viewCountdown,
      FrameLayout viewOrderPrice, RelativeLayout viewPoint,
      ConstraintLayout viewSelectCoupon, ConstraintLayout viewSelectPackage,
      LinearLayout viewSelectPayWay, ConstraintLayout viewSelectStudioNTime,
      ConstraintLayout viewSelectTime) {
    this.rootView = rootView;
    this.activityReserverPrivateCourse = activityReserverPrivateCourse;
    this.btCancelOrder = btCancelOrder;
    this.btConfirmPay = btConfirmPay;
    this.btNavBack = btNavBack;
    this.clSelectStudioNTime = clSelectStudioNTime;
    this.lineSelectTime = lineSelectTime;
    this.rivPayType = rivPayType;
    this.rivReserverCourseImg = rivReserverCourseImg;
    this.switchPointPay = switchPointPay;
    this.tvCostPoint = tvCostPoint;
    this.tvCourseCoach = tvCourseCoach;
    this.tvCourseName = tvCourseName;
    this.tvCoursePrice = tvCoursePrice;
    this.tvOrderPrice = tvOrderPrice;
    this.tvPayAgainCountdown = tvPayAgainCountdown;
    this.tvPayPrice = tvPayPrice;
    this.tvPrivateHint = tvPrivateHint;
    this.tvReserverStudioName = tvReserverStudioName;
    this.tvReserverStudioNtime = tvReserverStudioNtime;
    this.tvReserverTime = tvReserverTime;
    this.tvSelectCoupon = tvSelectCoupon;
    this.tvSelectCouponTitle = tvSelectCouponTitle;
    this.tvSelectPackage = tvSelectPackage;
    this.tvSelectPackageTitle = tvSelectPackageTitle;
    this.tvTitle = tvTitle;
    this.tvUserPoint = tvUserPoint;
    this.viewCountdown = viewCountdown;
    this.viewOrderPrice = viewOrderPrice;
    this.viewPoint = viewPoint;
    this.viewSelectCoupon = viewSelectCoupon;
    this.viewSelectPackage = viewSelectPackage;
    this.viewSelectPayWay = viewSelectPayWay;
    this.viewSelectStudioNTime = viewSelectStudioNTime;
    this.viewSelectTime = viewSelectTime;
  }

  /**
   * Returns the LinearLayout passed to the constructor, narrowing the return type declared by
   * ViewBinding.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are not resolved against
   * any container.
   */
  public static ReserverActivityReserverPrivateCourseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then used for addView; with
   * a parent and attachToParent false, the root gets layout params from parent but is not added to
   * it.
   */
  public static ReserverActivityReserverPrivateCourseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns parent rather
    // than the new root, and bind would then be handed the wrong view; the root is added by hand
    // below.
    View root = inflater.inflate(R.layout.reserver_activity_reserver_private_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids, including one inflated elsewhere; rootView must
   * be a LinearLayout or the first cast throws ClassCastException before any lookup runs.
   */
  public static ReserverActivityReserverPrivateCourseBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it and skips the
    // constructor, so reaching the return means every lookup found its view.
    missingId: {
      // No lookup for this one; the root itself fills the field.
      LinearLayout activityReserverPrivateCourse = (LinearLayout) rootView;

      // Setting id before each lookup is what lets the throw report the right name. The checks run
      // in this order, so when several views are absent only the first is reported: with both
      // bt_cancel_order and tv_title missing, the message names bt_cancel_order.
      id = R.id.bt_cancel_order;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not with the missing-view error.
      Button btCancelOrder = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btCancelOrder == null) {
        break missingId;
      }

      id = R.id.bt_confirm_pay;
      Button btConfirmPay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btConfirmPay == null) {
        break missingId;
      }

      id = R.id.bt_navBack;
      IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

      id = R.id.cl_select_studio_n_time;
      ConstraintLayout clSelectStudioNTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSelectStudioNTime == null) {
        break missingId;
      }

      id = R.id.line_select_time;
      // No cast, to match the plain View field.
      View lineSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectTime == null) {
        break missingId;
      }

      id = R.id.riv_pay_type;
      RecyclerView rivPayType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rivPayType == null) {
        break missingId;
      }

      id = R.id.riv_reserver_course_img;
      RoundedImageView rivReserverCourseImg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivReserverCourseImg == null) {
        break missingId;
      }

      id = R.id.switch_pointPay;
      SwitchButton switchPointPay = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchPointPay == null) {
        break missingId;
      }

      id = R.id.tv_costPoint;
      TextView tvCostPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCostPoint == null) {
        break missingId;
      }

      id = R.id.tv_course_coach;
      TextView tvCourseCoach = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCoach == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_payAgain_countdown;
      TextView tvPayAgainCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayAgainCountdown == null) {
        break missingId;
      }

      id = R.id.tv_payPrice;
      TextView tvPayPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_private_hint;
      TextView tvPrivateHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateHint == null) {
        break missingId;
      }

      id = R.id.tv_reserver_studioName;
      TextView tvReserverStudioName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverStudioName == null) {
        break missingId;
      }

      id = R.id.tv_reserver_studioNtime;
      TextView tvReserverStudioNtime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverStudioNtime == null) {
        break missingId;
      }

      id = R.id.tv_reserver_time;
      TextView tvReserverTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverTime == null) {
        break missingId;
      }

      id = R.id.tv_select_coupon;
      TextView tvSelectCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCoupon == null) {
        break missingId;
      }

      id = R.id.tv_select_coupon_title;
      TextView tvSelectCouponTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_package;
      TextView tvSelectPackage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPackage == null) {
        break missingId;
      }

      id = R.id.tv_select_package_title;
      TextView tvSelectPackageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPackageTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_userPoint;
      TextView tvUserPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserPoint == null) {
        break missingId;
      }

      id = R.id.view_countdown;
      LinearLayout viewCountdown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewCountdown == null) {
        break missingId;
      }

      id = R.id.view_orderPrice;
      FrameLayout viewOrderPrice = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewOrderPrice == null) {
        break missingId;
      }

      id = R.id.view_point;
      RelativeLayout viewPoint = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewPoint == null) {
        break missingId;
      }

      id = R.id.view_select_coupon;
      ConstraintLayout viewSelectCoupon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSelectCoupon == null) {
        break missingId;
      }

      id = R.id.view_select_package;
      ConstraintLayout viewSelectPackage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSelectPackage == null) {
        break missingId;
      }

      id = R.id.view_select_payWay;
      LinearLayout viewSelectPayWay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSelectPayWay == null) {
        break missingId;
      }

      id = R.id.view_selectStudioNTime;
      ConstraintLayout viewSelectStudioNTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSelectStudioNTime == null) {
        break missingId;
      }

      id = R.id.view_select_time;
      ConstraintLayout viewSelectTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSelectTime == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the root is cast again here for
      // the rootView parameter.
      return new ReserverActivityReserverPrivateCourseBinding((LinearLayout) rootView,
          activityReserverPrivateCourse, btCancelOrder, btConfirmPay, btNavBack,
          clSelectStudioNTime, lineSelectTime, rivPayType, rivReserverCourseImg, switchPointPay,
          tvCostPoint, tvCourseCoach, tvCourseName, tvCoursePrice, tvOrderPrice,
          tvPayAgainCountdown, tvPayPrice, tvPrivateHint, tvReserverStudioName,
          tvReserverStudioNtime, tvReserverTime, tvSelectCoupon, tvSelectCouponTitle,
          tvSelectPackage, tvSelectPackageTitle, tvTitle, tvUserPoint, viewCountdown,
          viewOrderPrice, viewPoint, viewSelectCoupon, viewSelectPackage, viewSelectPayWay,
          viewSelectStudioNTime, viewSelectTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in package:type/entry form, for the message, and itself throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
