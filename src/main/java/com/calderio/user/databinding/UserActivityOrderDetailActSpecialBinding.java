/*
 * Binds the user_activity_order_detail_act_special layout in the same way as the plain detail-act
 * binding, except for a different back button id and a different mid include. inflate produces a
 * ConstraintLayout root and passes it to bind. bind looks up eight views and two includes, and
 * turns each include into its own nested binding object. Several R.id constants here, such as
 * btn_cancel, btn_to_pay, readyToPay and rl_toolbar, are the same ones the other detail bindings
 * use. Each lookup only searches the root it is given, so these shared ids do not collide. Any
 * absent id aborts with an exception naming it.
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

public final class UserActivityOrderDetailActSpecialBinding implements ViewBinding {
  /**
   * Root of this layout's tree, handed out by getRoot and set from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOrderAgain;

  @NonNull
  public final TextView btnToPay;

  @NonNull
  public final ConstraintLayout clReadyToPay;

  /**
   * Found by ib_nav_back_order_detail_act_special, the only plain view id that differs from the
   * non-special detail-act binding.
   */
  @NonNull
  public final ImageButton ibNavBackOrderDetailActSpecial;

  @NonNull
  public final ConstraintLayout readyToPay;

  @NonNull
  public final TextView requestDropOrderAct;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Nested binding for the special mid include, built by that class's own bind from the included
   * view.
   */
  @NonNull
  public final UserIncludeOrderDetailActSpecialMidBinding userIncludeOrderDetailActSpecialMid;

  /**
   * Bottom section binding of the same type that the other detail bindings use for their bottom
   * include.
   */
  @NonNull
  public final UserIncludeOrderDetailBottomBinding userIncludeOrderDetailBottom;

  private UserActivityOrderDetailActSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOrderAgain, @NonNull TextView btnToPay,
      @NonNull ConstraintLayout clReadyToPay, @NonNull ImageButton ibNavBackOrderDetailActSpecial,
      @NonNull ConstraintLayout readyToPay, @NonNull TextView requestDropOrderAct,
      @NonNull RelativeLayout rlToolbar,
      @NonNull UserIncludeOrderDetailActSpecialMidBinding userIncludeOrderDetailActSpecialMid,
      @NonNull UserIncludeOrderDetailBottomBinding userIncludeOrderDetailBottom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOrderAgain = btnOrderAgain;
    this.btnToPay = btnToPay;
    this.clReadyToPay = clReadyToPay;
    this.ibNavBackOrderDetailActSpecial = ibNavBackOrderDetailActSpecial;
    this.readyToPay = readyToPay;
    this.requestDropOrderAct = requestDropOrderAct;
    this.rlToolbar = rlToolbar;
    this.userIncludeOrderDetailActSpecialMid = userIncludeOrderDetailActSpecialMid;
    this.userIncludeOrderDetailBottom = userIncludeOrderDetailBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static UserActivityOrderDetailActSpecialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static UserActivityOrderDetailActSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater returning this layout's root rather than the parent.
    // That matters because bind casts and searches the returned view. The parent is still passed
    // so the root gets matching layout params.
    View root = inflater.inflate(R.layout.user_activity_order_detail_act_special, parent, false);
    if (attachToParent) {
      // Dereferences parent unchecked, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static UserActivityOrderDetailActSpecialBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is reported below.
    int id;
    missingId: {
      // Lookups run in source order and stop at the first gap. For example, if cl_readyToPay is
      // missing, btn_cancel, btnOrderAgain and btn_to_pay have already been found, and
      // cl_readyToPay is the id reported.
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

      id = R.id.ib_nav_back_order_detail_act_special;
      ImageButton ibNavBackOrderDetailActSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackOrderDetailActSpecial == null) {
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

      id = R.id.user_include_order_detail_act_special_mid;
      // The include is checked for null before it is wrapped, so a missing include is reported
      // under its include id from this method.
      View userIncludeOrderDetailActSpecialMid = ViewBindings.findChildViewById(rootView, id);
      UserIncludeOrderDetailActSpecialMidBinding binding_userIncludeOrderDetailActSpecialMid;
      if (userIncludeOrderDetailActSpecialMid == null) {
        break missingId;
      } else {
        // Only a non-null included view reaches the nested bind, which builds the section binding
        // from that view.
        binding_userIncludeOrderDetailActSpecialMid = UserIncludeOrderDetailActSpecialMidBinding.bind(userIncludeOrderDetailActSpecialMid);
      }

      id = R.id.user_include_order_detail_bottom;
      // Looked up after the mid include, so if both includes are absent, only the mid include id
      // is reported.
      View userIncludeOrderDetailBottom = ViewBindings.findChildViewById(rootView, id);
      UserIncludeOrderDetailBottomBinding binding_userIncludeOrderDetailBottom;
      if (userIncludeOrderDetailBottom == null) {
        break missingId;
      } else {
        binding_userIncludeOrderDetailBottom = UserIncludeOrderDetailBottomBinding.bind(userIncludeOrderDetailBottom);
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type, after all lookups have succeeded.
      return new UserActivityOrderDetailActSpecialBinding((ConstraintLayout) rootView, btnCancel,
          btnOrderAgain, btnToPay, clReadyToPay, ibNavBackOrderDetailActSpecial, readyToPay,
          requestDropOrderAct, rlToolbar, binding_userIncludeOrderDetailActSpecialMid,
          binding_userIncludeOrderDetailBottom);
    }
    // Because each break comes right after its own assignment, id names the missing view,
    // formatted by getResourceName as a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
