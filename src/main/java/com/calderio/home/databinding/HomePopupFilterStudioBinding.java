/*
 * Binds the home_popup_filter_studio layout, whose root is itself a RecyclerView with no id-tagged
 * children, so the binding holds only that root.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;

public final class HomePopupFilterStudioBinding implements ViewBinding {
  private final RecyclerView rootView;

  private HomePopupFilterStudioBinding(RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static HomePopupFilterStudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomePopupFilterStudioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_popup_filter_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomePopupFilterStudioBinding bind(View rootView) {
    // Without this check a null root would pass the cast below, since casting null succeeds, and
    // would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with ClassCastException.
    return new HomePopupFilterStudioBinding((RecyclerView) rootView);
  }
}
