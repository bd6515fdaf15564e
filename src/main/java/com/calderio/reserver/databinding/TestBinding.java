/*
 * Binds the test layout, which exposes no child views, so binding only checks the root and casts
 * it to FrameLayout.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;

public final class TestBinding implements ViewBinding {
  private final FrameLayout rootView;

  private TestBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TestBinding bind(View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected here directly;
    // a root that is not a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TestBinding((FrameLayout) rootView);
  }
}
