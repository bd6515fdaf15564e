/*
 * Gives typed, non-null access to the views of the activity_good_pay layout. Both inflate
 * overloads build the view tree and pass its root to bind, which can also be called on a tree
 * inflated elsewhere. bind looks up the twelve required children by id in a fixed order and only
 * then calls the private constructor. If any lookup comes back empty, no binding is created and a
 * NullPointerException names the first missing id. After construction the object never changes,
 * and getRoot hands out the outer ConstraintLayout.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.food.R;
import com.calderio.food.widgets.MyToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGoodPayBinding implements ViewBinding {
  /**
   * Outer view of the layout, reached only through getRoot; bind casts the given root to this
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View devider;

  @NonNull
  public final ConstraintLayout itemLeft;

  @NonNull
  public final TextView payChoice;

  @NonNull
  public final RadioGroup payRadioGroup;

  @NonNull
  public final RadioButton payWithAliPay;

  @NonNull
  public final RadioButton payWithWechat;

  @NonNull
  public final Button toPayBtn;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final TextView txLeft;

  @NonNull
  public final TextView txLeftPayTime;

  @NonNull
  public final TextView txOrderSummary;

  @NonNull
  public final View viewDevider;

  private ActivityGoodPayBinding(@NonNull ConstraintLayout rootView, @NonNull View devider,
      @NonNull ConstraintLayout itemLeft, @NonNull TextView payChoice,
      @NonNull RadioGroup payRadioGroup, @NonNull RadioButton payWithAliPay,
      @NonNull RadioButton payWithWechat, @NonNull Button toPayBtn, @NonNull MyToolBar toolbar,
      @NonNull TextView txLeft, @NonNull TextView txLeftPayTime, @NonNull TextView txOrderSummary,
      @NonNull View viewDevider) {
    this.rootView = rootView;
    this.devider = devider;
    this.itemLeft = itemLeft;
    this.payChoice = payChoice;
    this.payRadioGroup = payRadioGroup;
    this.payWithAliPay = payWithAliPay;
    this.payWithWechat = payWithWechat;
    this.toPayBtn = toPayBtn;
    this.toolbar = toolbar;
    this.txLeft = txLeft;
    this.txLeftPayTime = txLeftPayTime;
    this.txOrderSummary = txOrderSummary;
    this.viewDevider = viewDevider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container, so the
    // caller must place getRoot() itself, e.g. via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the parent only supplies layout params and
    // the view is added below; root is therefore always the layout's own top view and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_good_pay, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so when several views are missing the message names the
      // earliest, e.g. devider before toolbar.
      id = R.id.devider;
      View devider = ViewBindings.findChildViewById(rootView, id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.item_left;
      // Each cast assumes the view with that id has the declared class; a mismatch throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout itemLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.payChoice;
      TextView payChoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payChoice == null) {
        break missingId;
      }

      id = R.id.payRadioGroup;
      RadioGroup payRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (payRadioGroup == null) {
        break missingId;
      }

      id = R.id.payWithAliPay;
      RadioButton payWithAliPay = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (payWithAliPay == null) {
        break missingId;
      }

      id = R.id.payWithWechat;
      RadioButton payWithWechat = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (payWithWechat == null) {
        break missingId;
      }

      id = R.id.toPayBtn;
      Button toPayBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (toPayBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolBar toolbar = (MyToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tx_left;
      TextView txLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txLeft == null) {
        break missingId;
      }

      id = R.id.tx_left_pay_time;
      TextView txLeftPayTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txLeftPayTime == null) {
        break missingId;
      }

      id = R.id.tx_order_summary;
      TextView txOrderSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txOrderSummary == null) {
        break missingId;
      }

      id = R.id.view_devider;
      View viewDevider = ViewBindings.findChildViewById(rootView, id);
      if (viewDevider == null) {
        break missingId;
      }

      // Casting the root requires the layout's outer element to be a ConstraintLayout.
      return new ActivityGoodPayBinding((ConstraintLayout) rootView, devider, itemLeft, payChoice,
          payRadioGroup, payWithAliPay, payWithWechat, toPayBtn, toolbar, txLeft, txLeftPayTime,
          txOrderSummary, viewDevider);
    }
    // getResourceName turns the int id back into its package:type/entry form, so a failed toPayBtn
    // lookup yields a message ending in id/toPayBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
