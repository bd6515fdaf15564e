/*
 * View binding for the activity_good_order_detail layout, holding the ConstraintLayout root and
 * twenty child views as final public fields. inflate builds the tree from the layout and passes it
 * to bind. bind looks up each child by id in a fixed order and calls the private constructor only
 * when all of them are found. A missing child ends the lookup and throws a NullPointerException
 * naming the first absent id. Callers therefore never hold a binding with a null field, and they
 * reach the views through the fields rather than searching by id themselves.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.food.R;
import com.calderio.food.widgets.MyToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGoodOrderDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the cast in bind requires a
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button btBuyAgain;

  public final Button btOrderCancel;

  public final FrameLayout frameLayoutRoutingCoupon;

  public final FrameLayout frameLayoutRoutingSummary;

  public final LinearLayout llGoodContainer;

  public final LinearLayout llOrderInfo;

  public final LinearLayout llPayType;

  public final MyToolBar tbGoodDetail;

  public final TextView tvBuyTrialCourseCoupon;

  public final TextView txDeliveringNum;

  public final TextView txDeliveringPrompt;

  public final TextView txOrderCreateTime;

  public final TextView txOrderNumber;

  public final TextView txOrderPayStyle;

  public final TextView txOrderPrompt;

  public final TextView txOrderStatus;

  public final TextView txOrderTablewareCount;

  public final TextView txOrderTablewareNotes;

  public final TextView txTotalSummary;

  /**
   * Kept as a plain View, so no cast is applied to it in bind and any view type with that id is
   * accepted.
   */
  public final View viewPayType;

  /**
   * Private: bind is the only caller, and it passes only non-null views, which is what makes every
   * field safe to read without a null check.
   */
  private ActivityGoodOrderDetailBinding(ConstraintLayout rootView,
      Button btBuyAgain, Button btOrderCancel,
      FrameLayout frameLayoutRoutingCoupon,
      FrameLayout frameLayoutRoutingSummary, LinearLayout llGoodContainer,
      LinearLayout llOrderInfo, LinearLayout llPayType,
      MyToolBar tbGoodDetail, TextView tvBuyTrialCourseCoupon,
      TextView txDeliveringNum, TextView txDeliveringPrompt,
      TextView txOrderCreateTime, TextView txOrderNumber,
      TextView txOrderPayStyle, TextView txOrderPrompt,
      TextView txOrderStatus, TextView txOrderTablewareCount,
      TextView txOrderTablewareNotes, TextView txTotalSummary,
      View viewPayType) {
    this.rootView = rootView;
    this.btBuyAgain = btBuyAgain;
    this.btOrderCancel = btOrderCancel;
    this.frameLayoutRoutingCoupon = frameLayoutRoutingCoupon;
    this.frameLayoutRoutingSummary = frameLayoutRoutingSummary;
    this.llGoodContainer = llGoodContainer;
    this.llOrderInfo = llOrderInfo;
    this.llPayType = llPayType;
    this.tbGoodDetail = tbGoodDetail;
    this.tvBuyTrialCourseCoupon = tvBuyTrialCourseCoupon;
    this.txDeliveringNum = txDeliveringNum;
    this.txDeliveringPrompt = txDeliveringPrompt;
    this.txOrderCreateTime = txOrderCreateTime;
    this.txOrderNumber = txOrderNumber;
    this.txOrderPayStyle = txOrderPayStyle;
    this.txOrderPrompt = txOrderPrompt;
    this.txOrderStatus = txOrderStatus;
    this.txOrderTablewareCount = txOrderTablewareCount;
    this.txOrderTablewareNotes = txOrderTablewareNotes;
    this.txTotalSummary = txTotalSummary;
    this.viewPayType = viewPayType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityGoodOrderDetailBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false means the root is attached nowhere and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityGoodOrderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root itself; bind needs that
    // root, not the parent. Adding it by hand afterwards needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_good_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGoodOrderDetailBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the return with id still set to the
    // failing id. The first missing view decides the message. For example, if both tx_order_number
    // and view_pay_type are absent, the message names tx_order_number, because it is checked
    // first.
    missingId: {
      // Lookups run in field declaration order. Each cast throws ClassCastException instead of
      // returning null when a view with the id exists but has another type.
      id = R.id.bt_buy_again;
      Button btBuyAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btBuyAgain == null) {
        break missingId;
      }

      id = R.id.bt_order_cancel;
      Button btOrderCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btOrderCancel == null) {
        break missingId;
      }

      id = R.id.frameLayout_routing_coupon;
      FrameLayout frameLayoutRoutingCoupon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRoutingCoupon == null) {
        break missingId;
      }

      id = R.id.frameLayout_routing_summary;
      FrameLayout frameLayoutRoutingSummary = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRoutingSummary == null) {
        break missingId;
      }

      id = R.id.ll_good_container;
      LinearLayout llGoodContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGoodContainer == null) {
        break missingId;
      }

      id = R.id.ll_order_info;
      LinearLayout llOrderInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfo == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayout llPayType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPayType == null) {
        break missingId;
      }

      // The toolbar must be a MyToolBar; a plain toolbar under this id fails the cast rather than
      // the null check.
      id = R.id.tb_good_detail;
      MyToolBar tbGoodDetail = (MyToolBar) ViewBindings.findChildViewById(rootView, id);
      if (tbGoodDetail == null) {
        break missingId;
      }

      // Only this text view uses the tv prefix; the rest use tx. The ids are matched exactly as
      // written in the layout.
      id = R.id.tv_buy_trial_course_coupon;
      TextView tvBuyTrialCourseCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTrialCourseCoupon == null) {
        break missingId;
      }

      id = R.id.tx_delivering_num;
      TextView txDeliveringNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txDeliveringNum == null) {
        break missingId;
      }

      id = R.id.tx_delivering_prompt;
      TextView txDeliveringPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txDeliveringPrompt == null) {
        break missingId;
      }

      id = R.id.tx_order_create_time;
      TextView txOrderCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txOrderCreateTime == null) {
        break missingId;
      }

      id = R.id.tx_order_number;
      TextView txOrderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txOrderNumber == null) {
        break missingId;
      }

      id = R.id.tx_order_pay_style;
      TextView txOrderPayStyle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txOrderPayStyle == null) {
        break missingId;
      }

      id = R.id.tx_order_prompt;
      TextView txOrderPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txOrderPrompt == null) {
        break missingId;
      }

      id = R.id.tx_order_status;
      TextView txOrderStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txOrderStatus == null) {
        break missingId;
      }

      id = R.id.tx_order_tableware_count;
      TextView txOrderTablewareCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txOrderTablewareCount == null) {
        break missingId;
      }

      id = R.id.tx_order_tableware_notes;
      TextView txOrderTablewareNotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txOrderTablewareNotes == null) {
        break missingId;
      }

      id = R.id.tx_total_summary;
      TextView txTotalSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txTotalSummary == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all twenty views were found.
      id = R.id.view_pay_type;
      View viewPayType = ViewBindings.findChildViewById(rootView, id);
      if (viewPayType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share the TextView type, so
      // swapping two of them would still compile but bind the wrong views.
      return new ActivityGoodOrderDetailBinding((ConstraintLayout) rootView, btBuyAgain,
          btOrderCancel, frameLayoutRoutingCoupon, frameLayoutRoutingSummary, llGoodContainer,
          llOrderInfo, llPayType, tbGoodDetail, tvBuyTrialCourseCoupon, txDeliveringNum,
          txDeliveringPrompt, txOrderCreateTime, txOrderNumber, txOrderPayStyle, txOrderPrompt,
          txOrderStatus, txOrderTablewareCount, txOrderTablewareNotes, txTotalSummary, viewPayType);
    }
    // Reached only through a break, so id names the missing view. getResourceName expands it to
    // the full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
