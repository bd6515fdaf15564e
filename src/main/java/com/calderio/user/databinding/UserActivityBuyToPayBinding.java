/*
 * Wraps an inflated user_activity_buy_to_pay tree in an object whose final fields point at its
 * nine required child views. The inflate overloads create the tree and hand it to bind, and bind
 * can also be used on a tree inflated elsewhere. bind resolves the ids in the order of its steps
 * and either returns a fully filled binding or throws naming the first missing id, so callers
 * never receive a partly filled instance. The root is not stored in any public field; only getRoot
 * returns it.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityBuyToPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibNavBackBuyToPay;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * No adapter or layout manager is set here, so the code that owns this binding must supply both
   * before the list can show any items.
   */
  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final Button toPayBtn;

  @NonNull
  public final TextView tvOrderNameTitle;

  @NonNull
  public final TextView tvPayTypeTitle;

  @NonNull
  public final TextView txLeftPayTime;

  @NonNull
  public final TextView txOrderName;

  @NonNull
  public final TextView txOrderSummary;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * view has been found.
   */
  private UserActivityBuyToPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibNavBackBuyToPay, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvPayType, @NonNull Button toPayBtn,
      @NonNull TextView tvOrderNameTitle, @NonNull TextView tvPayTypeTitle,
      @NonNull TextView txLeftPayTime, @NonNull TextView txOrderName,
      @NonNull TextView txOrderSummary) {
    this.rootView = rootView;
    this.ibNavBackBuyToPay = ibNavBackBuyToPay;
    this.rlToolbar = rlToolbar;
    this.rvPayType = rvPayType;
    this.toPayBtn = toPayBtn;
    this.tvOrderNameTitle = tvOrderNameTitle;
    this.tvPayTypeTitle = tvPayTypeTitle;
    this.txLeftPayTime = txLeftPayTime;
    this.txOrderName = txOrderName;
    this.txOrderSummary = txOrderSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBuyToPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBuyToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params for the root. Attaching is done
    // separately below, so the object handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.user_activity_buy_to_pay, parent, false);
    // When attachToParent is true, a null parent would fail at addView, so callers must pass a
    // real ViewGroup in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBuyToPayBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Each failed lookup breaks out of this block to the exception below, and id still names the
    // view that was not found.
    missingId: {
      id = R.id.ib_nav_back_buy_to_pay;
      ImageButton ibNavBackBuyToPay = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackBuyToPay == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rv_pay_type;
      RecyclerView rvPayType = ViewBindings.findChildViewById(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.toPayBtn;
      Button toPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (toPayBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_name_title;
      TextView tvOrderNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_title;
      TextView tvPayTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeTitle == null) {
        break missingId;
      }

      id = R.id.tx_left_pay_time;
      TextView txLeftPayTime = ViewBindings.findChildViewById(rootView, id);
      if (txLeftPayTime == null) {
        break missingId;
      }

      id = R.id.tx_order_name;
      TextView txOrderName = ViewBindings.findChildViewById(rootView, id);
      if (txOrderName == null) {
        break missingId;
      }

      id = R.id.tx_order_summary;
      TextView txOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (txOrderSummary == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point. A root of another type passes
      // every lookup and then fails here with ClassCastException.
      return new UserActivityBuyToPayBinding((ConstraintLayout) rootView, ibNavBackBuyToPay,
          rlToolbar, rvPayType, toPayBtn, tvOrderNameTitle, tvPayTypeTitle, txLeftPayTime,
          txOrderName, txOrderSummary);
    }
    // Only a break reaches this line, so id is the first missing id in lookup order. For example,
    // if rv_pay_type and toPayBtn are both absent, only rv_pay_type is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
