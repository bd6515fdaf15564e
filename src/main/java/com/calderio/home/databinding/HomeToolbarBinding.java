/*
 * Wraps the home_toolbar layout so callers get typed references to its back button and title text.
 * The inflate overloads inflate the layout and pass the root to bind, which looks up each required
 * child by id and either builds the binding or throws, naming the first missing id.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btNavBack;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  private HomeToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btNavBack,
      @NonNull FrameLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNavBack = btNavBack;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false gives the root layout params from parent; attaching is
    // done separately, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id just tried,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.bt_navBack;
      ImageButton btNavBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so rootView and toolbar end up as the same
      // object.
      FrameLayout toolbar = (FrameLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeToolbarBinding(toolbar, btNavBack, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
