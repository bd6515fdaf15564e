/*
 * Wraps a layout whose root is a ConstraintLayout and which exposes no child views, so bind only
 * checks for null and casts, and getRoot returns that root.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;

public final class HomeActivityFoodBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private HomeActivityFoodBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeActivityFoodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityFoodBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeActivityFoodBinding bind(View rootView) {
    // There is no ID lookup here. A null root is rejected with a NullPointerException whose
    // message is just "rootView", and a root of any other type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeActivityFoodBinding((ConstraintLayout) rootView);
  }
}
