/*
 * Wraps the views of the user_activity_web layout in one object whose fields are set once in the
 * constructor. Both inflate methods end in bind, and bind can also be given a view tree that was
 * inflated elsewhere. bind finds the back button, toolbar frame, title text, progress bar and
 * DWebView by id and throws at the first one that is absent, so any binding it returns has every
 * field filled.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.rebellion.widget.dsbridge.DWebView;
import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityWebBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton btNavBackUserWeb;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final DWebView webView;

  /**
   * Private, so an instance exists only after every lookup in bind has succeeded.
   */
  private UserActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton btNavBackUserWeb, @NonNull FrameLayout toolbar,
      @NonNull TextView tvTitle, @NonNull ProgressBar webProgressBar, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.btNavBackUserWeb = btNavBackUserWeb;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webProgressBar = webProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from that
    // parent while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.user_activity_web, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityWebBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the id that was
    // not found.
    missingId: {
      id = R.id.bt_navBack_user_web;
      IconButton btNavBackUserWeb = ViewBindings.findChildViewById(rootView, id);
      if (btNavBackUserWeb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webProgressBar;
      ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UserActivityWebBinding((ConstraintLayout) rootView, btNavBackUserWeb, toolbar,
          tvTitle, webProgressBar, webView);
    }
    // getResourceName turns the numeric id into its full name; if the toolbar lookup failed, id is
    // R.id.toolbar and the message names the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
