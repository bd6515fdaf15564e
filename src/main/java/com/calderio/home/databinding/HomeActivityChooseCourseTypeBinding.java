/*
 * Binds the home_activity_choose_course_type layout, a FrameLayout root holding eight typed child
 * views including a TabLayout, a ViewPager and a RecyclerView. Inflation goes through the
 * three-argument inflate into bind, which finds each child by id and throws naming the first id it
 * cannot find. One child view carries the id rootView, so the actual layout root is held under the
 * name rootView_ instead.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calderio.basicres.widget.navigationHeader.NavigationHeader;
import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityChooseCourseTypeBinding implements ViewBinding {
  /**
   * The layout root, named with a trailing underscore because the public field rootView belongs to
   * a child view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ConstraintLayout clNavBg;

  @NonNull
  public final ImageView ivNavBackground;

  @NonNull
  public final NavigationHeader navHeader;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * A child found by id rootView, not the layout root; getRoot returns rootView_, not this field.
   */
  @NonNull
  public final RootView rootView;

  @NonNull
  public final RecyclerView rvCourseTypeList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vp;

  /**
   * Here rootView_ is the root FrameLayout and rootView the RootView child, the reverse of the
   * local names inside bind.
   */
  private HomeActivityChooseCourseTypeBinding(@NonNull FrameLayout rootView_,
      @NonNull ConstraintLayout clNavBg, @NonNull ImageView ivNavBackground,
      @NonNull NavigationHeader navHeader, @NonNull ProgressBar progressCircular,
      @NonNull RootView rootView, @NonNull RecyclerView rvCourseTypeList,
      @NonNull TabLayout tabLayout, @NonNull ViewPager vp) {
    this.rootView_ = rootView_;
    this.clNavBg = clNavBg;
    this.ivNavBackground = ivNavBackground;
    this.navHeader = navHeader;
    this.progressCircular = progressCircular;
    this.rootView = rootView;
    this.rvCourseTypeList = rvCourseTypeList;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static HomeActivityChooseCourseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityChooseCourseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the returned view is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.home_activity_choose_course_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding or throws NullPointerException; it never returns null despite the
   * annotation.
   */
  @Nullable
  public static HomeActivityChooseCourseTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_nav_bg;
      ConstraintLayout clNavBg = ViewBindings.findChildViewById(rootView, id);
      if (clNavBg == null) {
        break missingId;
      }

      id = R.id.iv_navBackground;
      ImageView ivNavBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBackground == null) {
        break missingId;
      }

      id = R.id.navHeader;
      NavigationHeader navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // Inside bind the names are swapped: the parameter rootView is the layout root, while this
      // local rootView_ holds the child with id rootView.
      id = R.id.rootView;
      RootView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv_courseTypeList;
      RecyclerView rvCourseTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseTypeList == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Argument order matters: the cast parameter becomes the root field rootView_, and the local
      // rootView_ fills the public rootView field.
      return new HomeActivityChooseCourseTypeBinding((FrameLayout) rootView, clNavBg,
          ivNavBackground, navHeader, progressCircular, rootView_, rvCourseTypeList, tabLayout, vp);
    }
    // Only the first missing id in lookup order reaches this message, even if later views are
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
