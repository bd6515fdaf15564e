/*
 * Gives typed access to the views of the InBody detail layout, whose root is a ConstraintLayout
 * rather than the LinearLayout of the other holders. inflate creates the layout and passes its
 * root to bind, which looks up each child by ID in order and throws naming the first one missing,
 * so only a fully populated holder is ever returned.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.rebellion.widget.dsbridge.DWebView;
import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityInbodyDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so another root type fails
   * with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final IconButton iconBtNavBack;

  public final ProgressBar progressWeb;

  public final TextView tvTitle;

  public final FrameLayout viewToolbar;

  public final DWebView webView;

  private UserActivityInbodyDetailBinding(ConstraintLayout rootView, IconButton iconBtNavBack,
      ProgressBar progressWeb, TextView tvTitle, FrameLayout viewToolbar, DWebView webView) {
    this.rootView = rootView;
    this.iconBtNavBack = iconBtNavBack;
    this.progressWeb = progressWeb;
    this.tvTitle = tvTitle;
    this.viewToolbar = viewToolbar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserActivityInbodyDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityInbodyDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false and the root is added by hand, so bind always receives the layout root; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.user_activity_inbody_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityInbodyDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iconBt_navBack;
      IconButton iconBtNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (iconBtNavBack == null) {
        break missingId;
      }

      id = R.id.progressWeb;
      ProgressBar progressWeb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressWeb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_toolbar;
      FrameLayout viewToolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      // The view with this ID must be a DWebView or a subclass of it, or the cast throws
      // ClassCastException before the null check.
      DWebView webView = (DWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, passed in the same order as
      // the constructor's parameters.
      return new UserActivityInbodyDetailBinding((ConstraintLayout) rootView, iconBtNavBack,
          progressWeb, tvTitle, viewToolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
