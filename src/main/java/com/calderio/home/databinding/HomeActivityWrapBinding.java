/*
 * Binds a layout whose root is a ConstraintLayout and which exposes no child views. inflate
 * produces the view, bind only wraps it, and getRoot is the single way back to it.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;

public final class HomeActivityWrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HomeActivityWrapBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityWrapBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the per-ID lookups of the other bindings, so a null
    // root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new HomeActivityWrapBinding((ConstraintLayout) rootView);
  }
}
