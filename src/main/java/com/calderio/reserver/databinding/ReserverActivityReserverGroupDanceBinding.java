/*
 * Gives screen code typed, non-null references to the views of one layout resource. Callers either
 * inflate that layout through one of the two inflate factories, which both end in bind, or pass an
 * already inflated root straight to bind. bind casts the root to LinearLayout, looks up each
 * required child by resource ID in a fixed order, and stops at the first one that is absent,
 * throwing an exception that carries that ID's resource name. Only when every lookup succeeds does
 * it call the private constructor, so any binding that exists holds no null view, and its final
 * fields never change after construction.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.reserver.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind, because the constructor is private. Each public field is a
 * final reference taken once at bind time, so a binding stays tied to the one view tree it was
 * built from. Inflating the layout again needs a new binding, since the old fields would still
 * point into the earlier tree.
 */
public final class ReserverActivityReserverGroupDanceBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same root object twice, so this field and
   * activityReserverPrivateCourse refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike every other field, this one is not looked up by ID. bind takes it by casting the root
   * itself, so it is identical to the object that getRoot returns.
   */
  @NonNull
  public final LinearLayout activityReserverPrivateCourse;

  @NonNull
  public final Button btCancelOrder;

  @NonNull
  public final Button btConfirmPay;

  /**
   * Typed as the IconButton widget from the com.calderio.basicres module, not a platform Button.
   * The runtime view under this ID must be that class or a subclass of it, or the generic lookup
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final IconButton btNavBack;

  @NonNull
  public final ConstraintLayout clLkvipTip;

  @NonNull
  public final ImageView ivDismissLkvipTip;

  @NonNull
  public final ImageView ivLkvipInfo;

  @NonNull
  public final LinearLayout llBusinessCoin;

  @NonNull
  public final LinearLayout llSendCoinNum;

  /**
   * Typed as RoundedImageView from the com.makeramen library. The layout must declare that exact
   * class or a subclass of it for bind to assign it here.
   */
  @NonNull
  public final RoundedImageView rivReserverCourseImg;

  @NonNull
  public final RelativeLayout rlPayPriceLayout;

  /**
   * The three switch fields use the SwitchButton class from the com.kyleduo library, not the
   * platform Switch. Code that reads or sets their checked state goes through that library's API.
   */
  @NonNull
  public final SwitchButton switchBusinessPay;

  @NonNull
  public final SwitchButton switchCoinPay;

  @NonNull
  public final SwitchButton switchLkvipPay;

  @NonNull
  public final TextView tvBusinessEnough;

  @NonNull
  public final TextView tvBusinessTotalNum;

  @NonNull
  public final TextView tvBusinessUse;

  @NonNull
  public final TextView tvClassIntensity;

  @NonNull
  public final TextView tvCoinBusiness;

  @NonNull
  public final TextView tvCoinDeduct;

  @NonNull
  public final TextView tvCoinTotalNum;

  @NonNull
  public final TextView tvCoinUse;

  @NonNull
  public final TextView tvCostBalance;

  @NonNull
  public final TextView tvCostLkvip;

  @NonNull
  public final TextView tvCourseCoach;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvCourseStudio;

  @NonNull
  public final TextView tvGroupdanceHint;

  @NonNull
  public final TextView tvLkvipTip;

  @NonNull
  public final TextView tvLockSeatCountdown;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvPayAgainCountdown;

  @NonNull
  public final TextView tvPayLeft;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayRight;

  @NonNull
  public final TextView tvReserverCourseTime;

  @NonNull
  public final TextView tvReserverSeat;

  @NonNull
  public final TextView tvSelectCoupon;

  @NonNull
  public final TextView tvSelectCouponTitle;

  @NonNull
  public final TextView tvSelectPackage;

  @NonNull
  public final TextView tvSelectPackageTitle;

  @NonNull
  public final TextView tvSelectPlan;

  @NonNull
  public final TextView tvSelectPlanTitle;

  @NonNull
  public final TextView tvSendCoinNum;

  @NonNull
  public final TextView tvSendCoinTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserLkvip;

  /**
   * Held only as a plain View. The lookup in bind fixes no narrower type, so any view class under
   * this ID will bind, but callers get no subclass methods.
   */
  @NonNull
  public final View viewBusinessCoin;

  @NonNull
  public final FrameLayout viewCoinBusiness;

  @NonNull
  public final FrameLayout viewCoinDeduct;

  @NonNull
  public final FrameLayout viewCostBalance;

  @NonNull
  public final LinearLayout viewCountdown;

  @NonNull
  public final RelativeLayout viewLkvip;

  @NonNull
  public final FrameLayout viewOrderPrice;

  @NonNull
  public final ConstraintLayout viewSelectCoupon;

  @NonNull
  public final ConstraintLayout viewSelectPackage;

  @NonNull
  public final ConstraintLayout viewSelectPlan;

  @NonNull
  public final LinearLayout viewSendCoin;

  /**
   * Despite the view prefix that the layout groups use, this reference is a TextView. The generic
   * lookup in bind returns whatever type the target variable declares.
   */
  @NonNull
  public final TextView viewSendCoinNum;

  @NonNull
  public final LinearLayout viewUseBusiness;

  @NonNull
  public final LinearLayout viewUseCoin;

  /**
   * Only bind calls this constructor, after it has checked every argument for null. The parameters
   * come in the same order as the fields, and bind's final call must pass them in that order too.
   * Adding a view therefore means changing the field, this parameter list, these assignments and
   * bind together.
   */
  private ReserverActivityReserverGroupDanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityReserverPrivateCourse, @NonNull Button btCancelOrder,
      @NonNull Button btConfirmPay, @NonNull IconButton btNavBack,
      @NonNull ConstraintLayout clLkvipTip, @NonNull ImageView ivDismissLkvipTip,
      @NonNull ImageView ivLkvipInfo, @NonNull LinearLayout llBusinessCoin,
      @NonNull LinearLayout llSendCoinNum, @NonNull RoundedImageView rivReserverCourseImg,
      @NonNull RelativeLayout rlPayPriceLayout, @NonNull SwitchButton switchBusinessPay,
      @NonNull SwitchButton switchCoinPay, @NonNull SwitchButton switchLkvipPay,
      @NonNull TextView tvBusinessEnough, @NonNull TextView tvBusinessTotalNum,
      @NonNull TextView tvBusinessUse, @NonNull TextView tvClassIntensity,
      @NonNull TextView tvCoinBusiness, @NonNull TextView tvCoinDeduct,
      @NonNull TextView tvCoinTotalNum, @NonNull TextView tvCoinUse,
      @NonNull TextView tvCostBalance, @NonNull TextView tvCostLkvip,
      @NonNull TextView tvCourseCoach, @NonNull TextView tvCourseName,
      @NonNull TextView tvCoursePrice, @NonNull TextView tvCourseStudio,
      @NonNull TextView tvGroupdanceHint, @NonNull TextView tvLkvipTip,
      @NonNull TextView tvLockSeatCountdown, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvPayAgainCountdown, @NonNull TextView tvPayLeft,
      @NonNull TextView tvPayPrice, @NonNull TextView tvPayRight,
      @NonNull TextView tvReserverCourseTime, @NonNull TextView tvReserverSeat,
      @NonNull TextView tvSelectCoupon, @NonNull TextView tvSelectCouponTitle,
      @NonNull TextView tvSelectPackage, @NonNull TextView tvSelectPackageTitle,
      @NonNull TextView tvSelectPlan, @NonNull TextView tvSelectPlanTitle,
      @NonNull TextView tvSendCoinNum, @NonNull TextView tvSendCoinTip, @NonNull TextView tvTitle,
      @NonNull TextView tvUserLkvip, @NonNull View viewBusinessCoin,
      @NonNull FrameLayout viewCoinBusiness, @NonNull FrameLayout viewCoinDeduct,
      @NonNull FrameLayout viewCostBalance, @NonNull LinearLayout viewCountdown,
      @NonNull RelativeLayout viewLkvip, @NonNull FrameLayout viewOrderPrice,
      @NonNull ConstraintLayout viewSelectCoupon, @NonNull ConstraintLayout viewSelectPackage,
      @NonNull ConstraintLayout viewSelectPlan, @NonNull LinearLayout viewSendCoin,
      @NonNull TextView viewSendCoinNum, @NonNull LinearLayout viewUseBusiness,
      @NonNull LinearLayout viewUseCoin) {
    // Plain assignments with no checks or copies. The non-null guarantee rests entirely on bind
    // having stopped at any missing view first.
    this.rootView = rootView;
    this.activityReserverPrivateCourse = activityReserverPrivateCourse;
    this.btCancelOrder = btCancelOrder;
    this.btConfirmPay = btConfirmPay;
    this.btNavBack = btNavBack;
    this.clLkvipTip = clLkvipTip;
    this.ivDismissLkvipTip = ivDismissLkvipTip;
    this.ivLkvipInfo = ivLkvipInfo;
    this.llBusinessCoin = llBusinessCoin;
    this.llSendCoinNum = llSendCoinNum;
    this.rivReserverCourseImg = rivReserverCourseImg;
    this.rlPayPriceLayout = rlPayPriceLayout;
    this.switchBusinessPay = switchBusinessPay;
    this.switchCoinPay = switchCoinPay;
    this.switchLkvipPay = switchLkvipPay;
    this.tvBusinessEnough = tvBusinessEnough;
    this.tvBusinessTotalNum = tvBusinessTotalNum;
    this.tvBusinessUse = tvBusinessUse;
    this.tvClassIntensity = tvClassIntensity;
    this.tvCoinBusiness = tvCoinBusiness;
    this.tvCoinDeduct = tvCoinDeduct;
    this.tvCoinTotalNum = tvCoinTotalNum;
    this.tvCoinUse = tvCoinUse;
    this.tvCostBalance = tvCostBalance;
    this.tvCostLkvip = tvCostLkvip;
    this.tvCourseCoach = tvCourseCoach;
    this.tvCourseName = tvCourseName;
    this.tvCoursePrice = tvCoursePrice;
    this.tvCourseStudio = tvCourseStudio;
    this.tvGroupdanceHint = tvGroupdanceHint;
    this.tvLkvipTip = tvLkvipTip;
    this.tvLockSeatCountdown = tvLockSeatCountdown;
    this.tvOrderPrice = tvOrderPrice;
    this.tvPayAgainCountdown = tvPayAgainCountdown;
    this.tvPayLeft = tvPayLeft;
    this.tvPayPrice = tvPayPrice;
    this.tvPayRight = tvPayRight;
    this.tvReserverCourseTime = tvReserverCourseTime;
    this.tvReserverSeat = tvReserverSeat;
    this.tvSelectCoupon = tvSelectCoupon;
    this.tvSelectCouponTitle = tvSelectCouponTitle;
    this.tvSelectPackage = tvSelectPackage;
    this.tvSelectPackageTitle = tvSelectPackageTitle;
    this.tvSelectPlan = tvSelectPlan;
    this.tvSelectPlanTitle = tvSelectPlanTitle;
    this.tvSendCoinNum = tvSendCoinNum;
    this.tvSendCoinTip = tvSendCoinTip;
    this.tvTitle = tvTitle;
    this.tvUserLkvip = tvUserLkvip;
    this.viewBusinessCoin = viewBusinessCoin;
    this.viewCoinBusiness = viewCoinBusiness;
    this.viewCoinDeduct = viewCoinDeduct;
    this.viewCostBalance = viewCostBalance;
    this.viewCountdown = viewCountdown;
    this.viewLkvip = viewLkvip;
    this.viewOrderPrice = viewOrderPrice;
    this.viewSelectCoupon = viewSelectCoupon;
    this.viewSelectPackage = viewSelectPackage;
    this.viewSelectPlan = viewSelectPlan;
    this.viewSendCoin = viewSendCoin;
    this.viewSendCoinNum = viewSendCoinNum;
    this.viewUseBusiness = viewUseBusiness;
    this.viewUseCoin = viewUseCoin;
  }

  /**
   * Implements ViewBinding with a covariant LinearLayout return, so callers get the layout's root
   * type without a cast. The returned object is the same view as activityReserverPrivateCourse.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent and without attaching.
   */
  @NonNull
  public static ReserverActivityReserverGroupDanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from. The root's
    // own layout_width and layout_height attributes are then not turned into LayoutParams until
    // some later container adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the addView call below
   * dereferences null and throws a NullPointerException before bind ever runs.
   */
  @NonNull
  public static ReserverActivityReserverGroupDanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false here. The parent is passed only so that
    // LayoutInflater can build matching LayoutParams for the root. Attaching is done separately
    // below, so inflate hands bind the layout's own root rather than the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.reserver_activity_reserver_group_dance, parent, false);
    // Attaches after inflation, so the root joins the parent with the params that were built from
    // the parent. For example, inflate(inflater, container, true) adds the new LinearLayout as
    // container's last child and then binds it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs even when the view was just attached. If a required child is missing, the
    // exception comes after addView, and the parent keeps the newly added root.
    return bind(root);
  }

  /**
   * Accepts any inflated view, not only one from the inflate methods. The root must be a
   * LinearLayout, or the first cast throws a ClassCastException before any ID is checked. Each
   * required child must also exist under the root with a class that fits its field.
   */
  @NonNull
  public static ReserverActivityReserverGroupDanceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. The code sets it before every search, so at any
    // break it names exactly the view that was not found.
    int id;
    // Labeled block used as a single exit for failures. Each break missingId jumps past the return
    // to the error code below, which avoids repeating the throw at every check.
    missingId: {
      // Unchecked cast of the root, which also serves as the first binding. A root of another
      // class fails here with a ClassCastException, not with the missing-ID error below.
      LinearLayout activityReserverPrivateCourse = (LinearLayout) rootView;

      // Lookups run in a fixed order, starting with this ID. If several views are missing, only
      // the first one in this order is reported.
      id = R.id.bt_cancel_order;
      // ViewBindings.findChildViewById searches below the root and returns null when no view has
      // the ID. Its generic return type is inferred from the declared variable type, so a view of
      // an incompatible class under this ID throws a ClassCastException rather than breaking out.
      Button btCancelOrder = ViewBindings.findChildViewById(rootView, id);
      // Every view in this layout is required. A null here ends binding at once, and the later
      // lookups never run.
      if (btCancelOrder == null) {
        break missingId;
      }

      id = R.id.bt_confirm_pay;
      Button btConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmPay == null) {
        break missingId;
      }

      id = R.id.bt_navBack;
      IconButton btNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

      id = R.id.cl_lkvip_tip;
      ConstraintLayout clLkvipTip = ViewBindings.findChildViewById(rootView, id);
      if (clLkvipTip == null) {
        break missingId;
      }

      id = R.id.iv_dismiss_lkvip_tip;
      ImageView ivDismissLkvipTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissLkvipTip == null) {
        break missingId;
      }

      id = R.id.iv_lkvip_info;
      ImageView ivLkvipInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivLkvipInfo == null) {
        break missingId;
      }

      id = R.id.ll_business_coin;
      LinearLayout llBusinessCoin = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessCoin == null) {
        break missingId;
      }

      id = R.id.ll_send_coin_num;
      LinearLayout llSendCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (llSendCoinNum == null) {
        break missingId;
      }

      id = R.id.riv_reserver_course_img;
      RoundedImageView rivReserverCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (rivReserverCourseImg == null) {
        break missingId;
      }

      id = R.id.rl_payPrice_layout;
      RelativeLayout rlPayPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPayPriceLayout == null) {
        break missingId;
      }

      // The three switch lookups below follow the same pattern as the rest. A layout that drops
      // any one of them makes bind fail for the whole screen, not just for that payment option.
      id = R.id.switch_businessPay;
      SwitchButton switchBusinessPay = ViewBindings.findChildViewById(rootView, id);
      if (switchBusinessPay == null) {
        break missingId;
      }

      id = R.id.switch_coinPay;
      SwitchButton switchCoinPay = ViewBindings.findChildViewById(rootView, id);
      if (switchCoinPay == null) {
        break missingId;
      }

      id = R.id.switch_lkvip_pay;
      SwitchButton switchLkvipPay = ViewBindings.findChildViewById(rootView, id);
      if (switchLkvipPay == null) {
        break missingId;
      }

      id = R.id.tv_business_enough;
      TextView tvBusinessEnough = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessEnough == null) {
        break missingId;
      }

      id = R.id.tv_business_totalNum;
      TextView tvBusinessTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_business_use;
      TextView tvBusinessUse = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessUse == null) {
        break missingId;
      }

      id = R.id.tv_class_intensity;
      TextView tvClassIntensity = ViewBindings.findChildViewById(rootView, id);
      if (tvClassIntensity == null) {
        break missingId;
      }

      id = R.id.tv_coin_business;
      TextView tvCoinBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBusiness == null) {
        break missingId;
      }

      id = R.id.tv_coin_deduct;
      TextView tvCoinDeduct = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDeduct == null) {
        break missingId;
      }

      id = R.id.tv_coin_totalNum;
      TextView tvCoinTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_coin_use;
      TextView tvCoinUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinUse == null) {
        break missingId;
      }

      id = R.id.tv_cost_balance;
      TextView tvCostBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCostBalance == null) {
        break missingId;
      }

      id = R.id.tv_cost_lkvip;
      TextView tvCostLkvip = ViewBindings.findChildViewById(rootView, id);
      if (tvCostLkvip == null) {
        break missingId;
      }

      id = R.id.tv_course_coach;
      TextView tvCourseCoach = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCoach == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_course_studio;
      TextView tvCourseStudio = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStudio == null) {
        break missingId;
      }

      id = R.id.tv_groupdance_hint;
      TextView tvGroupdanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupdanceHint == null) {
        break missingId;
      }

      id = R.id.tv_lkvip_tip;
      TextView tvLkvipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLkvipTip == null) {
        break missingId;
      }

      id = R.id.tv_lockSeat_countdown;
      TextView tvLockSeatCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvLockSeatCountdown == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_payAgain_countdown;
      TextView tvPayAgainCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAgainCountdown == null) {
        break missingId;
      }

      id = R.id.tv_payLeft;
      TextView tvPayLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLeft == null) {
        break missingId;
      }

      id = R.id.tv_payPrice;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_payRight;
      TextView tvPayRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRight == null) {
        break missingId;
      }

      id = R.id.tv_reserver_course_time;
      TextView tvReserverCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverCourseTime == null) {
        break missingId;
      }

      id = R.id.tv_reserver_seat;
      TextView tvReserverSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverSeat == null) {
        break missingId;
      }

      id = R.id.tv_select_coupon;
      TextView tvSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCoupon == null) {
        break missingId;
      }

      id = R.id.tv_select_coupon_title;
      TextView tvSelectCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_package;
      TextView tvSelectPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPackage == null) {
        break missingId;
      }

      id = R.id.tv_select_package_title;
      TextView tvSelectPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPackageTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_plan;
      TextView tvSelectPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPlan == null) {
        break missingId;
      }

      id = R.id.tv_select_plan_title;
      TextView tvSelectPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPlanTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_coin_num;
      TextView tvSendCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_send_coin_tip;
      TextView tvSendCoinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCoinTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_lkvip;
      TextView tvUserLkvip = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLkvip == null) {
        break missingId;
      }

      // Because the target type is plain View, this check catches only an absent ID, never a wrong
      // widget class.
      id = R.id.view_business_coin;
      View viewBusinessCoin = ViewBindings.findChildViewById(rootView, id);
      if (viewBusinessCoin == null) {
        break missingId;
      }

      id = R.id.view_coinBusiness;
      FrameLayout viewCoinBusiness = ViewBindings.findChildViewById(rootView, id);
      if (viewCoinBusiness == null) {
        break missingId;
      }

      id = R.id.view_coinDeduct;
      FrameLayout viewCoinDeduct = ViewBindings.findChildViewById(rootView, id);
      if (viewCoinDeduct == null) {
        break missingId;
      }

      id = R.id.view_costBalance;
      FrameLayout viewCostBalance = ViewBindings.findChildViewById(rootView, id);
      if (viewCostBalance == null) {
        break missingId;
      }

      id = R.id.view_countdown;
      LinearLayout viewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (viewCountdown == null) {
        break missingId;
      }

      id = R.id.view_lkvip;
      RelativeLayout viewLkvip = ViewBindings.findChildViewById(rootView, id);
      if (viewLkvip == null) {
        break missingId;
      }

      id = R.id.view_orderPrice;
      FrameLayout viewOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderPrice == null) {
        break missingId;
      }

      id = R.id.view_select_coupon;
      ConstraintLayout viewSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectCoupon == null) {
        break missingId;
      }

      id = R.id.view_select_package;
      ConstraintLayout viewSelectPackage = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectPackage == null) {
        break missingId;
      }

      id = R.id.view_select_plan;
      ConstraintLayout viewSelectPlan = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectPlan == null) {
        break missingId;
      }

      id = R.id.view_send_coin;
      LinearLayout viewSendCoin = ViewBindings.findChildViewById(rootView, id);
      if (viewSendCoin == null) {
        break missingId;
      }

      // The variable type here is TextView even though the ID has a view prefix, so the element
      // under this ID must be a TextView or a subclass.
      id = R.id.view_send_coin_num;
      TextView viewSendCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (viewSendCoinNum == null) {
        break missingId;
      }

      id = R.id.view_useBusiness;
      LinearLayout viewUseBusiness = ViewBindings.findChildViewById(rootView, id);
      if (viewUseBusiness == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all the IDs were found and cast.
      id = R.id.view_useCoin;
      LinearLayout viewUseCoin = ViewBindings.findChildViewById(rootView, id);
      if (viewUseCoin == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as the rootView field and once as
      // activityReserverPrivateCourse. The argument order must match the constructor's parameter
      // list exactly. Swapping two arguments of the same type would still compile but would wire
      // the wrong views.
      return new ReserverActivityReserverGroupDanceBinding((LinearLayout) rootView,
          activityReserverPrivateCourse, btCancelOrder, btConfirmPay, btNavBack, clLkvipTip,
          ivDismissLkvipTip, ivLkvipInfo, llBusinessCoin, llSendCoinNum, rivReserverCourseImg,
          rlPayPriceLayout, switchBusinessPay, switchCoinPay, switchLkvipPay, tvBusinessEnough,
          tvBusinessTotalNum, tvBusinessUse, tvClassIntensity, tvCoinBusiness, tvCoinDeduct,
          tvCoinTotalNum, tvCoinUse, tvCostBalance, tvCostLkvip, tvCourseCoach, tvCourseName,
          tvCoursePrice, tvCourseStudio, tvGroupdanceHint, tvLkvipTip, tvLockSeatCountdown,
          tvOrderPrice, tvPayAgainCountdown, tvPayLeft, tvPayPrice, tvPayRight,
          tvReserverCourseTime, tvReserverSeat, tvSelectCoupon, tvSelectCouponTitle,
          tvSelectPackage, tvSelectPackageTitle, tvSelectPlan, tvSelectPlanTitle, tvSendCoinNum,
          tvSendCoinTip, tvTitle, tvUserLkvip, viewBusinessCoin, viewCoinBusiness, viewCoinDeduct,
          viewCostBalance, viewCountdown, viewLkvip, viewOrderPrice, viewSelectCoupon,
          viewSelectPackage, viewSelectPlan, viewSendCoin, viewSendCoinNum, viewUseBusiness,
          viewUseCoin);
    }
    // Reached only through a break. id holds the failing ID, and getResourceName turns it into its
    // full package:type/entry form for a readable message. If that ID were absent from the
    // resources, getResources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a checked exception, so callers need no try block, and
    // a broken layout fails at bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
