/*
 * Binds the user_activity_order_detail_act layout. inflate creates the tree and passes its
 * ConstraintLayout root to bind. bind resolves eight directly declared views plus two included
 * sub-layouts. For each include, bind finds the included view by its include id and hands it to
 * that sub-layout's own binding class. As a result, the mid and bottom sections are exposed as
 * nested binding objects rather than flat views. All references are final and set once, and an
 * absent id stops binding with an exception that names it.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityOrderDetailActBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOrderAgain;

  @NonNull
  public final TextView btnToPay;

  /**
   * Bound from the id cl_readyToPay. It is a separate view from readyToPay below, which uses its
   * own id, so the two must not be swapped when editing the layout.
   */
  @NonNull
  public final ConstraintLayout clReadyToPay;

  @NonNull
  public final ImageButton ibNavBackOrderDetailAct;

  @NonNull
  public final ConstraintLayout readyToPay;

  @NonNull
  public final TextView requestDropOrderAct;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Nested binding for the mid include, produced by that class's bind from the included view
   * rather than by a lookup of its inner views here.
   */
  @NonNull
  public final UserIncludeOrderDetailActMidBinding userIncludeOrderDetailActMid;

  /**
   * Nested binding for the bottom include, built the same way as the mid one.
   */
  @NonNull
  public final UserIncludeOrderDetailBottomBinding userIncludeOrderDetailBottom;

  private UserActivityOrderDetailActBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOrderAgain, @NonNull TextView btnToPay,
      @NonNull ConstraintLayout clReadyToPay, @NonNull ImageButton ibNavBackOrderDetailAct,
      @NonNull ConstraintLayout readyToPay, @NonNull TextView requestDropOrderAct,
      @NonNull RelativeLayout rlToolbar,
      @NonNull UserIncludeOrderDetailActMidBinding userIncludeOrderDetailActMid,
      @NonNull UserIncludeOrderDetailBottomBinding userIncludeOrderDetailBottom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOrderAgain = btnOrderAgain;
    this.btnToPay = btnToPay;
    this.clReadyToPay = clReadyToPay;
    this.ibNavBackOrderDetailAct = ibNavBackOrderDetailAct;
    this.readyToPay = readyToPay;
    this.requestDropOrderAct = requestDropOrderAct;
    this.rlToolbar = rlToolbar;
    this.userIncludeOrderDetailActMid = userIncludeOrderDetailActMid;
    this.userIncludeOrderDetailBottom = userIncludeOrderDetailBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static UserActivityOrderDetailActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static UserActivityOrderDetailActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. Otherwise the inflater would return the
    // parent instead of this layout's root, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.user_activity_order_detail_act, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static UserActivityOrderDetailActBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is reported below.
    int id;
    missingId: {
      // The lookups run in this fixed order, and only the first absent id is reported. If both
      // btn_cancel and btn_to_pay were missing, the message would name btn_cancel alone.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOrderAgain;
      TextView btnOrderAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderAgain == null) {
        break missingId;
      }

      id = R.id.btn_to_pay;
      TextView btnToPay = ViewBindings.findChildViewById(rootView, id);
      if (btnToPay == null) {
        break missingId;
      }

      id = R.id.cl_readyToPay;
      ConstraintLayout clReadyToPay = ViewBindings.findChildViewById(rootView, id);
      if (clReadyToPay == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_order_detail_act;
      ImageButton ibNavBackOrderDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackOrderDetailAct == null) {
        break missingId;
      }

      id = R.id.readyToPay;
      ConstraintLayout readyToPay = ViewBindings.findChildViewById(rootView, id);
      if (readyToPay == null) {
        break missingId;
      }

      id = R.id.requestDropOrder_act;
      TextView requestDropOrderAct = ViewBindings.findChildViewById(rootView, id);
      if (requestDropOrderAct == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.user_include_order_detail_act_mid;
      // The include is fetched as a plain View and null-checked before it reaches the nested bind.
      // A missing include is therefore reported with its include id from this method.
      View userIncludeOrderDetailActMid = ViewBindings.findChildViewById(rootView, id);
      UserIncludeOrderDetailActMidBinding binding_userIncludeOrderDetailActMid;
      if (userIncludeOrderDetailActMid == null) {
        break missingId;
      } else {
        binding_userIncludeOrderDetailActMid = UserIncludeOrderDetailActMidBinding.bind(userIncludeOrderDetailActMid);
      }

      id = R.id.user_include_order_detail_bottom;
      // The bottom include is bound only after the mid include has been found and bound.
      View userIncludeOrderDetailBottom = ViewBindings.findChildViewById(rootView, id);
      UserIncludeOrderDetailBottomBinding binding_userIncludeOrderDetailBottom;
      if (userIncludeOrderDetailBottom == null) {
        break missingId;
      } else {
        binding_userIncludeOrderDetailBottom = UserIncludeOrderDetailBottomBinding.bind(userIncludeOrderDetailBottom);
      }

      // All nine lookups succeeded. The cast requires a ConstraintLayout root and throws
      // ClassCastException for any other root type.
      return new UserActivityOrderDetailActBinding((ConstraintLayout) rootView, btnCancel,
          btnOrderAgain, btnToPay, clReadyToPay, ibNavBackOrderDetailAct, readyToPay,
          requestDropOrderAct, rlToolbar, binding_userIncludeOrderDetailActMid,
          binding_userIncludeOrderDetailBottom);
    }
    // id still holds the lookup that broke out, and getResourceName renders it as a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
