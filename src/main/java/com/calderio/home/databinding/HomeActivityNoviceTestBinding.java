/*
 * Binds the home_activity_novice_test layout: a ConstraintLayout root with a back IconButton, a
 * ProgressBar, a title TextView, a FrameLayout toolbar and a DWebView. inflate creates the tree
 * and passes the root to bind. bind looks the five children up in that order and stops at the
 * first absent id with a NullPointerException naming it. Otherwise it builds an immutable holder
 * with every field set.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.rebellion.widget.dsbridge.DWebView;
import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityNoviceTestBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the layout root, not a child lookup.
   */
  private final ConstraintLayout rootView;

  public final IconButton iconBtNavBack;

  public final ProgressBar progressWeb;

  public final TextView tvTitle;

  public final FrameLayout viewToolbar;

  public final DWebView webView;

  /**
   * Private so that only bind, after all lookups pass, can create instances.
   */
  private HomeActivityNoviceTestBinding(ConstraintLayout rootView, IconButton iconBtNavBack,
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

  public static HomeActivityNoviceTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityNoviceTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false. It is added to parent only
    // on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_activity_novice_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides the error: with both tv_title and webView missing, the break
   * happens at tv_title and only that id is reported.
   */
  public static HomeActivityNoviceTestBinding bind(View rootView) {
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
      // view_toolbar must be a FrameLayout; a view of another class with this id fails the cast
      // rather than the null check.
      FrameLayout viewToolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      DWebView webView = (DWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new HomeActivityNoviceTestBinding((ConstraintLayout) rootView, iconBtNavBack,
          progressWeb, tvTitle, viewToolbar, webView);
    }
    // getResourceName turns the stored id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
