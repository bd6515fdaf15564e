/*
 * Binds the set-course screen's LinearLayout layout. inflate builds the tree, and bind finds a
 * toolbar include and a RecyclerView below the root. The toolbar is wrapped in its own
 * HomeToolbarBinding instead of being kept as a view. A missing view of either id ends the labeled
 * block with a NullPointerException naming that id.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivitySetCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeToolbarBinding homeToolbar;

  @NonNull
  public final RecyclerView rvSetCourse;

  private HomeActivitySetCourseBinding(@NonNull LinearLayout rootView,
      @NonNull HomeToolbarBinding homeToolbar, @NonNull RecyclerView rvSetCourse) {
    this.rootView = rootView;
    this.homeToolbar = homeToolbar;
    this.rvSetCourse = rvSetCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivitySetCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySetCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own top view for bind. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_activity_set_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivitySetCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_toolbar;
      View homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }
      // The nested bind runs before rv_setCourse is looked up, so any failure it raises comes
      // first.
      HomeToolbarBinding binding_homeToolbar = HomeToolbarBinding.bind(homeToolbar);

      id = R.id.rv_setCourse;
      RecyclerView rvSetCourse = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSetCourse == null) {
        break missingId;
      }

      return new HomeActivitySetCourseBinding((LinearLayout) rootView, binding_homeToolbar,
          rvSetCourse);
    }
    // For example, with the toolbar present and rv_setCourse absent, id still holds
    // R.id.rv_setCourse for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
