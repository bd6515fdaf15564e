/*
 * Binds an update dialog layout: a FrameLayout root containing a title, a message, positive and
 * negative button TextViews, and two plain Views named for a top line and a center element. bind
 * looks the six children up in a fixed order, from center through top line, and builds the binding
 * only when every one is found, so callers can use all six fields without null checks. Both
 * inflate overloads feed their inflated root into bind.
 */
package com.calderio.lazyfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.lazyfit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAppUpdataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View appUpdataCenter;

  @NonNull
  public final TextView appUpdataMessage;

  @NonNull
  public final TextView appUpdataNegativeButton;

  @NonNull
  public final TextView appUpdataPositiveButton;

  @NonNull
  public final TextView appUpdataTitle;

  @NonNull
  public final View appUpdataTopLine;

  private DialogAppUpdataBinding(@NonNull FrameLayout rootView, @NonNull View appUpdataCenter,
      @NonNull TextView appUpdataMessage, @NonNull TextView appUpdataNegativeButton,
      @NonNull TextView appUpdataPositiveButton, @NonNull TextView appUpdataTitle,
      @NonNull View appUpdataTopLine) {
    this.rootView = rootView;
    this.appUpdataCenter = appUpdataCenter;
    this.appUpdataMessage = appUpdataMessage;
    this.appUpdataNegativeButton = appUpdataNegativeButton;
    this.appUpdataPositiveButton = appUpdataPositiveButton;
    this.appUpdataTitle = appUpdataTitle;
    this.appUpdataTopLine = appUpdataTopLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView below gives the same result as attaching in
    // one step, but the method requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_updata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdataBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_updata_center;
      // This view is stored as a plain View with no cast, so any view class carrying this ID is
      // accepted, unlike the TextView lookups that follow.
      View appUpdataCenter = ViewBindings.findChildViewById(rootView, id);
      if (appUpdataCenter == null) {
        break missingId;
      }

      id = R.id.app_updata_message;
      TextView appUpdataMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appUpdataMessage == null) {
        break missingId;
      }

      id = R.id.app_updata_negativeButton;
      TextView appUpdataNegativeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appUpdataNegativeButton == null) {
        break missingId;
      }

      id = R.id.app_updata_positiveButton;
      TextView appUpdataPositiveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appUpdataPositiveButton == null) {
        break missingId;
      }

      id = R.id.app_updata_title;
      TextView appUpdataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appUpdataTitle == null) {
        break missingId;
      }

      id = R.id.app_updata_top_line;
      // This is the same untyped lookup as appUpdataCenter and the last check, so reaching the
      // return below means all six views exist.
      View appUpdataTopLine = ViewBindings.findChildViewById(rootView, id);
      if (appUpdataTopLine == null) {
        break missingId;
      }

      return new DialogAppUpdataBinding((FrameLayout) rootView, appUpdataCenter, appUpdataMessage,
          appUpdataNegativeButton, appUpdataPositiveButton, appUpdataTitle, appUpdataTopLine);
    }
    // id is reassigned before every lookup, so after a break it identifies the first missing view;
    // if only app_updata_title is absent, the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
