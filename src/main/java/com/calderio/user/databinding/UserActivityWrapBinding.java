/*
 * Binds the user_activity_wrap layout, which exposes only its ConstraintLayout root and no child
 * views. Both inflate methods end in bind, which looks nothing up and only checks and casts the
 * root.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;

public final class UserActivityWrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private UserActivityWrapBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserActivityWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityWrapBinding bind(View rootView) {
    // Casting null would succeed, so without this check getRoot could return null despite its
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new UserActivityWrapBinding((ConstraintLayout) rootView);
  }
}
