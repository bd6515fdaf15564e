/*
 * Binds the user_activity_order_detail layout. inflate builds the tree and bind collects seven
 * plain views and two includes from under its ConstraintLayout root. The includes are turned into
 * nested binding objects for the bottom and mid sections, which are looked up in that order. bind
 * either returns a fully populated, immutable binding or throws an exception naming the first id
 * it could not find.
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

public final class UserActivityOrderDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot, taken from the view passed to bind by a cast.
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
   * Bound from cl_readyToPay, which is a different view from readyToPay below; the two ids are
   * resolved separately.
   */
  @NonNull
  public final ConstraintLayout clReadyToPay;

  @NonNull
  public final ImageButton ibNavBackOrderDetail;

  @NonNull
  public final ConstraintLayout readyToPay;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Nested binding produced from the bottom include view by that class's bind.
   */
  @NonNull
  public final UserIncludeOrderDetailBottomBinding userIncludeOrderDetailBottom;

  /**
   * Nested binding produced from the mid include view; it is resolved after the bottom include.
   */
  @NonNull
  public final UserIncludeOrderDetailMidBinding userIncludeOrderDetailMid;

  private UserActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOrderAgain, @NonNull TextView btnToPay,
      @NonNull ConstraintLayout clReadyToPay, @NonNull ImageButton ibNavBackOrderDetail,
      @NonNull ConstraintLayout readyToPay, @NonNull RelativeLayout rlToolbar,
      @NonNull UserIncludeOrderDetailBottomBinding userIncludeOrderDetailBottom,
      @NonNull UserIncludeOrderDetailMidBinding userIncludeOrderDetailMid) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOrderAgain = btnOrderAgain;
    this.btnToPay = btnToPay;
    this.clReadyToPay = clReadyToPay;
    this.ibNavBackOrderDetail = ibNavBackOrderDetail;
    this.readyToPay = readyToPay;
    this.rlToolbar = rlToolbar;
    this.userIncludeOrderDetailBottom = userIncludeOrderDetailBottom;
    this.userIncludeOrderDetailMid = userIncludeOrderDetailMid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static UserActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static UserActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is always this layout's root,
    // which bind then casts and searches.
    View root = inflater.inflate(R.layout.user_activity_order_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static UserActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is reported below.
    int id;
    missingId: {
      // The first absent id in this sequence is the one reported. If btn_cancel and rl_toolbar
      // were both missing, only btn_cancel would appear in the message.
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

      id = R.id.ib_nav_back_order_detail;
      ImageButton ibNavBackOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackOrderDetail == null) {
        break missingId;
      }

      id = R.id.readyToPay;
      ConstraintLayout readyToPay = ViewBindings.findChildViewById(rootView, id);
      if (readyToPay == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.user_include_order_detail_bottom;
      // Here the bottom include is resolved before the mid one. If both are missing, the bottom
      // include id is reported.
      View userIncludeOrderDetailBottom = ViewBindings.findChildViewById(rootView, id);
      UserIncludeOrderDetailBottomBinding binding_userIncludeOrderDetailBottom;
      if (userIncludeOrderDetailBottom == null) {
        break missingId;
      } else {
        // Reached only with a non-null included view, which the nested bind wraps into the section
        // binding.
        binding_userIncludeOrderDetailBottom = UserIncludeOrderDetailBottomBinding.bind(userIncludeOrderDetailBottom);
      }

      id = R.id.user_include_order_detail_mid;
      View userIncludeOrderDetailMid = ViewBindings.findChildViewById(rootView, id);
      UserIncludeOrderDetailMidBinding binding_userIncludeOrderDetailMid;
      if (userIncludeOrderDetailMid == null) {
        break missingId;
      } else {
        binding_userIncludeOrderDetailMid = UserIncludeOrderDetailMidBinding.bind(userIncludeOrderDetailMid);
      }

      // The constructor takes the bottom binding before the mid one, matching the lookup order.
      // The cast requires a ConstraintLayout root.
      return new UserActivityOrderDetailBinding((ConstraintLayout) rootView, btnCancel,
          btnOrderAgain, btnToPay, clReadyToPay, ibNavBackOrderDetail, readyToPay, rlToolbar,
          binding_userIncludeOrderDetailBottom, binding_userIncludeOrderDetailMid);
    }
    // id holds the failed lookup, because every break directly follows the assignment of its own
    // id; getResourceName formats it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
