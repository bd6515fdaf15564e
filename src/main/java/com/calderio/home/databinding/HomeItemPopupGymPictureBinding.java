/*
 * Binds the home_item_popup_gym_picture layout, whose root view is itself a PhotoView. Because the
 * root is the only view bound, bind makes no id lookups and cannot fail on a missing child.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemPopupGymPictureBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  /**
   * This field holds the same PhotoView object as rootView.
   */
  @NonNull
  public final PhotoView photoView;

  private HomeItemPopupGymPictureBinding(@NonNull PhotoView rootView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPopupGymPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPopupGymPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_popup_gym_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPopupGymPictureBinding bind(@NonNull View rootView) {
    // This explicit check turns a null view into a NullPointerException with the message
    // "rootView", despite the @NonNull annotation on the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a PhotoView.
    PhotoView photoView = (PhotoView) rootView;
    return new HomeItemPopupGymPictureBinding((PhotoView) rootView, photoView);
  }
}
