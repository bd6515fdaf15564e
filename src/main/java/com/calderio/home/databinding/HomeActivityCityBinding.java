/*
 * Binds the home_activity_city layout: a LinearLayout root, a RootView child, a RecyclerView and
 * an included toolbar that gets its own HomeToolbarBinding. bind finds each view by id in turn,
 * binds the toolbar as soon as it is found, and throws naming the first missing id. As in the
 * other bindings, the child with id rootView forces the root field to be called rootView_.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * A nested binding for the included toolbar layout rather than a plain view, so its own children
   * are reached through this object.
   */
  @NonNull
  public final HomeToolbarBinding homeToolbar;

  @NonNull
  public final RootView rootView;

  @NonNull
  public final RecyclerView rvStudioList;

  private HomeActivityCityBinding(@NonNull LinearLayout rootView_,
      @NonNull HomeToolbarBinding homeToolbar, @NonNull RootView rootView,
      @NonNull RecyclerView rvStudioList) {
    this.rootView_ = rootView_;
    this.homeToolbar = homeToolbar;
    this.rootView = rootView;
    this.rvStudioList = rvStudioList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static HomeActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static HomeActivityCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included layout is fetched as a plain View, since only the nested binding knows its
      // inner structure.
      id = R.id.home_toolbar;
      View homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }
      // Binding happens before the remaining lookups, so any failure inside
      // HomeToolbarBinding.bind occurs before rootView and rv_studioList are checked.
      HomeToolbarBinding binding_homeToolbar = HomeToolbarBinding.bind(homeToolbar);

      id = R.id.rootView;
      // The local rootView_ is the RootView child; the parameter rootView is the layout root
      // searched here.
      RootView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv_studioList;
      RecyclerView rvStudioList = ViewBindings.findChildViewById(rootView, id);
      if (rvStudioList == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and the local rootView_ fills the public rootView
      // field.
      return new HomeActivityCityBinding((LinearLayout) rootView, binding_homeToolbar, rootView_,
          rvStudioList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
