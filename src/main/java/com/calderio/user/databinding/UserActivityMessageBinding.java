/*
 * Collects the views of the user_activity_message layout into typed final fields, so callers reach
 * the list, its refresh container and the content and error views without searching again. The
 * inflate overloads create the tree and pass it to bind. bind checks seven child ids in order and
 * builds the binding only if all of them exist. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityMessageBinding implements ViewBinding {
  /**
   * Here the field named rootView is the top of the tree itself, returned by getRoot, while
   * rtErrorView is a separate RootView child.
   */
  private final LinearLayout rootView;

  public final ImageButton ibNavBackUserMessage;

  public final ImageView ivContentLoginOrNull;

  public final LinearLayout llContentLoginOrNull;

  public final RootView rtErrorView;

  public final RecyclerView rvMessageContent;

  public final SmartRefreshLayout srlMessageContent;

  public final TextView tvNoReserver;

  /**
   * Private: only bind calls it, after every lookup has returned non-null.
   */
  private UserActivityMessageBinding(LinearLayout rootView,
      ImageButton ibNavBackUserMessage, ImageView ivContentLoginOrNull,
      LinearLayout llContentLoginOrNull, RootView rtErrorView,
      RecyclerView rvMessageContent, SmartRefreshLayout srlMessageContent,
      TextView tvNoReserver) {
    this.rootView = rootView;
    this.ibNavBackUserMessage = ibNavBackUserMessage;
    this.ivContentLoginOrNull = ivContentLoginOrNull;
    this.llContentLoginOrNull = llContentLoginOrNull;
    this.rtErrorView = rtErrorView;
    this.rvMessageContent = rvMessageContent;
    this.srlMessageContent = srlMessageContent;
    this.tvNoReserver = tvNoReserver;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserActivityMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional parent only supplies layout params. Attachment,
    // when requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, and each child found is cast to its field's type, so a view
   * of another type under a required id throws ClassCastException.
   */
  public static UserActivityMessageBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it set to the id of the first missing
    // view in this order.
    missingId: {
      id = R.id.ib_nav_back_user_message;
      ImageButton ibNavBackUserMessage = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackUserMessage == null) {
        break missingId;
      }

      id = R.id.iv_content_login_or_null;
      ImageView ivContentLoginOrNull = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContentLoginOrNull == null) {
        break missingId;
      }

      id = R.id.ll_content_login_or_null;
      LinearLayout llContentLoginOrNull = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContentLoginOrNull == null) {
        break missingId;
      }

      id = R.id.rt_error_view;
      RootView rtErrorView = (RootView) ViewBindings.findChildViewById(rootView, id);
      if (rtErrorView == null) {
        break missingId;
      }

      id = R.id.rv_message_content;
      RecyclerView rvMessageContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMessageContent == null) {
        break missingId;
      }

      id = R.id.srl_message_content;
      SmartRefreshLayout srlMessageContent = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_no_reserver;
      TextView tvNoReserver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoReserver == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded; the root, cast to LinearLayout,
      // becomes the top-level view.
      return new UserActivityMessageBinding((LinearLayout) rootView, ibNavBackUserMessage,
          ivContentLoginOrNull, llContentLoginOrNull, rtErrorView, rvMessageContent,
          srlMessageContent, tvNoReserver);
    }
    // Resolves the leftover id to its resource name, so the exception message names the layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
