/*
 * Wraps the home_popup_share_hint layout, whose root is itself a TextView with no child views, so
 * binding only casts the root and getRoot returns it.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;

public final class HomePopupShareHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HomePopupShareHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePopupShareHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupShareHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_popup_share_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupShareHintBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException naming the parameter; a root that is not a
    // TextView fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomePopupShareHintBinding((TextView) rootView);
  }
}
