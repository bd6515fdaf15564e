/*
 * Wraps the inflated user_activity_order layout. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up nine required child views by id and stores
 * them, together with the root, in final fields. Because every field is set once in the private
 * constructor, a binding always reflects the single tree it was bound to. If any id is absent,
 * bind throws instead of producing a partial binding.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityOrderBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the inflated tree, returned by getRoot. It is a different view
   * from the public rootView field, which is a RootView child found by the id rootView.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageButton ibNavBackOrder;

  @NonNull
  public final RadioButton rbToAllOrder;

  @NonNull
  public final RadioButton rbToClose;

  @NonNull
  public final RadioButton rbToPay;

  @NonNull
  public final RadioButton rbToPayed;

  @NonNull
  public final RadioGroup rgUserOrderTopTab;

  /**
   * A child looked up by R.id.rootView, not the layout root itself.
   */
  @NonNull
  public final RootView rootView;

  @NonNull
  public final RecyclerView rvOrderContent;

  @NonNull
  public final SmartRefreshLayout srlOrderContent;

  /**
   * The parameter names are crossed relative to the fields. The rootView parameter is the
   * LinearLayout root stored in rootView_, and the rootView_ parameter is the RootView child
   * stored in rootView, as the first and seventh assignments show.
   */
  private UserActivityOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibNavBackOrder, @NonNull RadioButton rbToAllOrder,
      @NonNull RadioButton rbToClose, @NonNull RadioButton rbToPay,
      @NonNull RadioButton rbToPayed, @NonNull RadioGroup rgUserOrderTopTab,
      @NonNull RootView rootView_, @NonNull RecyclerView rvOrderContent,
      @NonNull SmartRefreshLayout srlOrderContent) {
    this.rootView_ = rootView;
    this.ibNavBackOrder = ibNavBackOrder;
    this.rbToAllOrder = rbToAllOrder;
    this.rbToClose = rbToClose;
    this.rbToPay = rbToPay;
    this.rbToPayed = rbToPayed;
    this.rgUserOrderTopTab = rgUserOrderTopTab;
    this.rootView = rootView_;
    this.rvOrderContent = rvOrderContent;
    this.srlOrderContent = srlOrderContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @Nullable
  public static UserActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static UserActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for attachment. It
    // would otherwise return the parent rather than the layout root, and bind would then search
    // and cast the wrong view. Passing parent still lets the root pick up layout params.
    View root_ = inflater.inflate(R.layout.user_activity_order, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with a NullPointerException, since parent is
      // used without a check.
      parent.addView(root_);
    }
    return bind(root_);
  }

  /**
   * Returns a binding built from all nine views or throws; no path through the method returns
   * null.
   */
  @Nullable
  public static UserActivityOrderBinding bind(@NonNull View rootView_) {
    // Each lookup breaks out on the first missing view, whose id is reported below.
    int id;
    missingId: {
      // For example, if rb_to_pay is the first absent id, id still holds R.id.rb_to_pay when the
      // break fires, the message names that resource, and the later ids are never looked up.
      id = R.id.ib_nav_back_order;
      ImageButton ibNavBackOrder = ViewBindings.findChildViewById(rootView_, id);
      if (ibNavBackOrder == null) {
        break missingId;
      }

      id = R.id.rb_to_all_order;
      RadioButton rbToAllOrder = ViewBindings.findChildViewById(rootView_, id);
      if (rbToAllOrder == null) {
        break missingId;
      }

      id = R.id.rb_to_close;
      RadioButton rbToClose = ViewBindings.findChildViewById(rootView_, id);
      if (rbToClose == null) {
        break missingId;
      }

      id = R.id.rb_to_pay;
      RadioButton rbToPay = ViewBindings.findChildViewById(rootView_, id);
      if (rbToPay == null) {
        break missingId;
      }

      id = R.id.rb_to_payed;
      RadioButton rbToPayed = ViewBindings.findChildViewById(rootView_, id);
      if (rbToPayed == null) {
        break missingId;
      }

      id = R.id.rg_user_order_top_tab;
      RadioGroup rgUserOrderTopTab = ViewBindings.findChildViewById(rootView_, id);
      if (rgUserOrderTopTab == null) {
        break missingId;
      }

      id = R.id.rootView;
      RootView rootView = ViewBindings.findChildViewById(rootView_, id);
      if (rootView == null) {
        break missingId;
      }

      id = R.id.rv_order_content;
      RecyclerView rvOrderContent = ViewBindings.findChildViewById(rootView_, id);
      if (rvOrderContent == null) {
        break missingId;
      }

      id = R.id.srl_order_content;
      SmartRefreshLayout srlOrderContent = ViewBindings.findChildViewById(rootView_, id);
      if (srlOrderContent == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout. Any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new UserActivityOrderBinding((LinearLayout) rootView_, ibNavBackOrder, rbToAllOrder,
          rbToClose, rbToPay, rbToPayed, rgUserOrderTopTab, rootView, rvOrderContent,
          srlOrderContent);
    }
    // id is always the missing one, because each break directly follows its own assignment.
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView_.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
