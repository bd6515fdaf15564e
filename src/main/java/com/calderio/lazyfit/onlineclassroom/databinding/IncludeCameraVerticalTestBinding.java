/*
 * Wraps a layout whose only exposed view is its ConstraintLayout root. Because bind does no child
 * lookups, any ConstraintLayout passes, and inflate simply hands the inflated root to bind.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.onlineclassroom.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeCameraVerticalTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private IncludeCameraVerticalTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCameraVerticalTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCameraVerticalTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching happens only below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_camera_vertical_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCameraVerticalTestBinding bind(@NonNull View rootView) {
    // The explicit null check throws an exception that names the argument; a root that is not a
    // ConstraintLayout fails on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeCameraVerticalTestBinding((ConstraintLayout) rootView);
  }
}
