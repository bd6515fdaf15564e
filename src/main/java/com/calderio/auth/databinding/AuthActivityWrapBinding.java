/*
 * Wraps the auth_activity_wrap layout, exposing only its ConstraintLayout root; inflate builds the
 * tree and bind checks the root and stores it, with no child lookups.
 */
package com.calderio.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.auth.R;

import androidx.viewbinding.ViewBinding;

public final class AuthActivityWrapBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private AuthActivityWrapBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AuthActivityWrapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AuthActivityWrapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned, and attaching happens below only
    // when requested.
    View root = inflater.inflate(R.layout.auth_activity_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthActivityWrapBinding bind(View rootView) {
    // With no children to find, a null root is the only checked failure; a non-ConstraintLayout
    // root fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AuthActivityWrapBinding((ConstraintLayout) rootView);
  }
}
