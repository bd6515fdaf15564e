/*
 * Binds the user_item_order layout, whose LinearLayout root holds 27 child views, to typed public
 * fields that callers use to fill an order row. inflate builds the tree without attaching it
 * during inflation and hands it to bind. bind looks up each child in a fixed order, stops at the
 * first one that is absent and throws with that view's resource name. On success it passes every
 * found view to the private constructor, so each field is set once and is never null.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserItemOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  private final LinearLayout rootView;

  public final LazText coach;

  public final RelativeLayout coachVenueInfo;

  public final FrameLayout frameLayoutContent;

  public final LinearLayout llDiscount;

  public final LinearLayout llLeft;

  public final LinearLayout llMoney;

  public final LinearLayout llOrderCancelPay;

  public final LinearLayout llRefund;

  public final LinearLayout openingOrderInfo;

  public final TextView tvCourseCount;

  public final LazText tvCourseVenue;

  public final LazText tvOrderCoursePrice;

  public final LazText tvOrderDate;

  public final LazText tvOrderDiscount;

  public final LazText tvOrderDiscountTitle;

  public final LazText tvOrderMoney;

  public final LazText tvOrderMoneyTitle;

  public final TextView tvOrderRefund;

  public final LazText tvOrderStatus;

  public final LazText tvOrderTitle;

  public final TextView tvOrderToCancel;

  public final TextView tvOrderToPay;

  public final TextView tvRefundTitle;

  public final TextView tvRewardDesc;

  /**
   * The three line views are held as plain View because bind does not cast them, so any view class
   * carrying these IDs is accepted.
   */
  public final View vLineOne;

  public final View vLineThree;

  public final View vLineTwo;

  /**
   * Parameters follow the field declaration order, and bind is the only caller in this class. Many
   * parameters share a type (LinearLayout, LazText, TextView), so two of them swapped in the call
   * would still compile, and the order must be kept by hand.
   */
  private UserItemOrderBinding(LinearLayout rootView, LazText coach,
      RelativeLayout coachVenueInfo, FrameLayout frameLayoutContent,
      LinearLayout llDiscount, LinearLayout llLeft,
      LinearLayout llMoney, LinearLayout llOrderCancelPay,
      LinearLayout llRefund, LinearLayout openingOrderInfo,
      TextView tvCourseCount, LazText tvCourseVenue,
      LazText tvOrderCoursePrice, LazText tvOrderDate,
      LazText tvOrderDiscount, LazText tvOrderDiscountTitle,
      LazText tvOrderMoney, LazText tvOrderMoneyTitle,
      TextView tvOrderRefund, LazText tvOrderStatus,
      LazText tvOrderTitle, TextView tvOrderToCancel,
      TextView tvOrderToPay, TextView tvRefundTitle,
      TextView tvRewardDesc, View vLineOne, View vLineThree,
      View vLineTwo) {
    this.rootView = rootView;
    this.coach = coach;
    this.coachVenueInfo = coachVenueInfo;
    this.frameLayoutContent = frameLayoutContent;
    this.llDiscount = llDiscount;
    this.llLeft = llLeft;
    this.llMoney = llMoney;
    this.llOrderCancelPay = llOrderCancelPay;
    this.llRefund = llRefund;
    this.openingOrderInfo = openingOrderInfo;
    this.tvCourseCount = tvCourseCount;
    this.tvCourseVenue = tvCourseVenue;
    this.tvOrderCoursePrice = tvOrderCoursePrice;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderDiscount = tvOrderDiscount;
    this.tvOrderDiscountTitle = tvOrderDiscountTitle;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderMoneyTitle = tvOrderMoneyTitle;
    this.tvOrderRefund = tvOrderRefund;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderToCancel = tvOrderToCancel;
    this.tvOrderToPay = tvOrderToPay;
    this.tvRefundTitle = tvRefundTitle;
    this.tvRewardDesc = tvRewardDesc;
    this.vLineOne = vLineOne;
    this.vLineThree = vLineThree;
    this.vLineTwo = vLineTwo;
  }

  /**
   * Returns the exact view that was passed to bind, narrowed to LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the returned root has no parent and no
   * layout params taken from one.
   */
  public static UserItemOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the parent only supplies layout params and any
   * attaching is done later by addView. This keeps the value handed to bind the inflated root
   * rather than the parent. With attachToParent true, parent must be non-null, or addView throws.
   */
  public static UserItemOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is looked up under rootView and cast to the declared widget class. A view that has the
   * right ID but a different class fails with ClassCastException instead of the missing-view
   * message.
   */
  public static UserItemOrderBinding bind(View rootView) {
    int id;
    // Every successful path returns from inside this labeled block, so the code after it runs only
    // after a break.
    missingId: {
      // Assigning id before each lookup leaves it holding the failing ID when a break leaves the
      // block. For example, if ll_money is absent, id equals R.id.ll_money after the five earlier
      // lookups have succeeded.
      id = R.id.coach;
      LazText coach = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (coach == null) {
        break missingId;
      }

      id = R.id.coach_venue_info;
      RelativeLayout coachVenueInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (coachVenueInfo == null) {
        break missingId;
      }

      id = R.id.frameLayout_content;
      FrameLayout frameLayoutContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.ll_order_cancel_pay;
      LinearLayout llOrderCancelPay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOrderCancelPay == null) {
        break missingId;
      }

      id = R.id.ll_refund;
      LinearLayout llRefund = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRefund == null) {
        break missingId;
      }

      id = R.id.opening_order_info;
      LinearLayout openingOrderInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (openingOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_course_count;
      TextView tvCourseCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCount == null) {
        break missingId;
      }

      id = R.id.tv_course_venue;
      LazText tvCourseVenue = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseVenue == null) {
        break missingId;
      }

      id = R.id.tv_order_course_price;
      LazText tvOrderCoursePrice = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      LazText tvOrderDate = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_order_discount;
      LazText tvOrderDiscount = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_discount_title;
      LazText tvOrderDiscountTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      LazText tvOrderMoney = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_money_title;
      LazText tvOrderMoneyTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_refund;
      TextView tvOrderRefund = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRefund == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      LazText tvOrderStatus = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      LazText tvOrderTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_to_cancel;
      TextView tvOrderToCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderToCancel == null) {
        break missingId;
      }

      id = R.id.tv_order_to_pay;
      TextView tvOrderToPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderToPay == null) {
        break missingId;
      }

      id = R.id.tv_refund_title;
      TextView tvRefundTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      TextView tvRewardDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDesc == null) {
        break missingId;
      }

      // From here on the results are not cast, which matches the View-typed fields.
      id = R.id.v_line_one;
      View vLineOne = ViewBindings.findChildViewById(rootView, id);
      if (vLineOne == null) {
        break missingId;
      }

      id = R.id.v_line_three;
      View vLineThree = ViewBindings.findChildViewById(rootView, id);
      if (vLineThree == null) {
        break missingId;
      }

      id = R.id.v_line_two;
      View vLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (vLineTwo == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child is found. A root of another class
      // therefore throws ClassCastException, and only when all 27 children are present.
      return new UserItemOrderBinding((LinearLayout) rootView, coach, coachVenueInfo,
          frameLayoutContent, llDiscount, llLeft, llMoney, llOrderCancelPay, llRefund,
          openingOrderInfo, tvCourseCount, tvCourseVenue, tvOrderCoursePrice, tvOrderDate,
          tvOrderDiscount, tvOrderDiscountTitle, tvOrderMoney, tvOrderMoneyTitle, tvOrderRefund,
          tvOrderStatus, tvOrderTitle, tvOrderToCancel, tvOrderToPay, tvRefundTitle, tvRewardDesc,
          vLineOne, vLineThree, vLineTwo);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form that Resources
    // returns, so the message names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers of inflate or bind see that
    // type, not a layout or resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
