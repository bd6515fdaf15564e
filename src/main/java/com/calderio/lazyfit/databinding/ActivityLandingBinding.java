/*
 * Binds the landing screen's layout: a ConstraintLayout root holding a ViewPager and the
 * CircleIndicator that tracks its pages. inflate builds the tree without attaching it, optionally
 * adds it to the parent, then hands it to bind. bind resolves both children by ID and throws
 * before construction if either is missing.
 */
package com.calderio.lazyfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.calderio.lazyfit.R;

import me.relex.circleindicator.CircleIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator mIndicator;

  @NonNull
  public final ViewPager mViewPager;

  private ActivityLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator mIndicator, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mIndicator = mIndicator;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params without adding it twice; a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mIndicator;
      CircleIndicator mIndicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (mIndicator == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      return new ActivityLandingBinding((ConstraintLayout) rootView, mIndicator, mViewPager);
    }
    // id is set before each lookup, so after a break it names the first absent view, checking
    // mIndicator before mViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
