/*
 * Exposes the FrameLayout root of the empty-order layout and looks up no child views, so binding
 * only checks the root for null and casts it.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.food.R;

import androidx.viewbinding.ViewBinding;

public final class RecyclerOrderNullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RecyclerOrderNullBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerOrderNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerOrderNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads, the parent only supplies layout params here, and when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.recycler_order_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerOrderNullBinding bind(@NonNull View rootView) {
    // Checks for null explicitly because no child lookup runs that would otherwise fail on a null
    // root; a root that is not a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RecyclerOrderNullBinding((FrameLayout) rootView);
  }
}
