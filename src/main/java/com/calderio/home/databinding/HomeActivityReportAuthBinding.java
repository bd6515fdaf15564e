/*
 * Wraps a layout that has no bound children. inflate builds the tree, and bind only checks that
 * the root is non-null and casts it to ConstraintLayout, so the holder exposes nothing beyond
 * getRoot.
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

public final class HomeActivityReportAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HomeActivityReportAuthBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityReportAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityReportAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity_report_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityReportAuthBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds, so without it a holder with a null root
    // would be returned. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new HomeActivityReportAuthBinding((ConstraintLayout) rootView);
  }
}
