/*
 * Binds the main activity layout, a ConstraintLayout root that is itself exposed as activityMain
 * and contains a custom FragmentLayout. inflate creates the root, optionally adds it to a parent
 * and delegates to bind, which requires the fragmentLayout child and throws if it is absent.
 */
package com.calderio.lazyfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.R;
import com.calderio.lazyfit.main.widget.FragmentLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final FragmentLayout fragmentLayout;

  private AppActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull FragmentLayout fragmentLayout) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attachToParent decides that below and
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.app_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityMainBinding bind(@NonNull View rootView) {
    // The root view itself is the main activity layout.
    ConstraintLayout activityMain = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.fragmentLayout;
      FragmentLayout fragmentLayout = (FragmentLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // rootView is passed both as the root and as activityMain, so getRoot() and activityMain
      // return the same instance.
      return new AppActivityMainBinding((ConstraintLayout) rootView, activityMain, fragmentLayout);
    }
    // Only fragmentLayout is looked up, so this message can name no other view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
