/*
 * Gives typed access to the eight id-tagged child views of the home_order_sure_view layout, whose
 * root is a RelativeLayout. The inflate overloads build the tree and pass it to bind. bind is the
 * only route to the private constructor, so every field of a returned binding is non-null. A
 * failed lookup aborts the whole bind with a NullPointerException that names the absent id.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeOrderSureViewBinding implements ViewBinding {
  /**
   * Unlike some bindings in this package, the root is not also exposed as a public field; callers
   * reach it only through getRoot.
   */
  private final RelativeLayout rootView;

  public final TextView btnOrderCancel;

  public final TextView btnOrderSure;

  public final ImageView ivOrderClose;

  public final RelativeLayout rlBottomLayout;

  public final RelativeLayout rlMoreOrder;

  public final TextView tvMoreOrderBtn;

  public final TextView tvMoreOrderTip;

  public final TextView tvOrderSure;

  private HomeOrderSureViewBinding(RelativeLayout rootView,
      TextView btnOrderCancel, TextView btnOrderSure,
      ImageView ivOrderClose, RelativeLayout rlBottomLayout,
      RelativeLayout rlMoreOrder, TextView tvMoreOrderBtn,
      TextView tvMoreOrderTip, TextView tvOrderSure) {
    this.rootView = rootView;
    this.btnOrderCancel = btnOrderCancel;
    this.btnOrderSure = btnOrderSure;
    this.ivOrderClose = ivOrderClose;
    this.rlBottomLayout = rlBottomLayout;
    this.rlMoreOrder = rlMoreOrder;
    this.tvMoreOrderBtn = tvMoreOrderBtn;
    this.tvMoreOrderTip = tvMoreOrderTip;
    this.tvOrderSure = tvOrderSure;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HomeOrderSureViewBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result is detached, and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static HomeOrderSureViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. The actual attach happens in the next step,
    // where a null parent combined with attachToParent true fails.
    View root = inflater.inflate(R.layout.home_order_sure_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. The cast happens only after all lookups, so a wrongly typed
   * root whose children are all present throws ClassCastException rather than the missing-view
   * error.
   */
  public static HomeOrderSureViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_order_cancel is checked first, so it is the id reported when the layout holds none of
      // the expected children.
      id = R.id.btn_order_cancel;
      TextView btnOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderCancel == null) {
        break missingId;
      }

      id = R.id.btn_order_sure;
      TextView btnOrderSure = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSure == null) {
        break missingId;
      }

      id = R.id.iv_order_close;
      ImageView ivOrderClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderClose == null) {
        break missingId;
      }

      id = R.id.rl_bottom_layout;
      RelativeLayout rlBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_more_order;
      RelativeLayout rlMoreOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreOrder == null) {
        break missingId;
      }

      id = R.id.tv_more_order_btn;
      TextView tvMoreOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOrderBtn == null) {
        break missingId;
      }

      id = R.id.tv_more_order_tip;
      TextView tvMoreOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOrderTip == null) {
        break missingId;
      }

      id = R.id.tv_order_sure;
      TextView tvOrderSure = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSure == null) {
        break missingId;
      }

      return new HomeOrderSureViewBinding((RelativeLayout) rootView, btnOrderCancel, btnOrderSure,
          ivOrderClose, rlBottomLayout, rlMoreOrder, tvMoreOrderBtn, tvMoreOrderTip, tvOrderSure);
    }
    // Converts the remembered int id into its resource name, so the message shows a name instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
