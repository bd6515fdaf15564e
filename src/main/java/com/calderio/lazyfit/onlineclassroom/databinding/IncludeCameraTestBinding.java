/*
 * Wraps the camera-test layout so callers get its root ConstraintLayout and seven typed child
 * views through final fields instead of repeated lookups. Either inflate overload creates the view
 * tree and passes its root to bind, which finds each child by resource id and builds the instance.
 * Calling bind directly on a tree that is already inflated skips inflation. The fields are set
 * once in the private constructor, so an instance always describes a single tree.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.onlineclassroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeCameraTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFinder;

  @NonNull
  public final LinearLayout llVideoCallManager;

  @NonNull
  public final TextView tvCheckVideoContentOne;

  @NonNull
  public final TextView tvCheckVideoTitle;

  @NonNull
  public final TextView tvVideoCheckNext;

  /**
   * Same object as the root view, exposed under the layout's own id name alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout viewCameraTest;

  /**
   * Camera preview surface from the CameraX view library.
   */
  @NonNull
  public final PreviewView viewFinder;

  private IncludeCameraTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFinder, @NonNull LinearLayout llVideoCallManager,
      @NonNull TextView tvCheckVideoContentOne, @NonNull TextView tvCheckVideoTitle,
      @NonNull TextView tvVideoCheckNext, @NonNull ConstraintLayout viewCameraTest,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.flFinder = flFinder;
    this.llVideoCallManager = llVideoCallManager;
    this.tvCheckVideoContentOne = tvCheckVideoContentOne;
    this.tvCheckVideoTitle = tvCheckVideoTitle;
    this.tvVideoCheckNext = tvVideoCheckNext;
    this.viewCameraTest = viewCameraTest;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCameraTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCameraTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; attaching happens below only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_camera_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCameraTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its resource id in id, so a break out of this block leaves id
    // naming the first child that was not found, in lookup order.
    missingId: {
      id = R.id.fl_finder;
      FrameLayout flFinder = ViewBindings.findChildViewById(rootView, id);
      if (flFinder == null) {
        break missingId;
      }

      id = R.id.ll_video_call_manager;
      LinearLayout llVideoCallManager = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCallManager == null) {
        break missingId;
      }

      id = R.id.tv_check_video_content_one;
      TextView tvCheckVideoContentOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVideoContentOne == null) {
        break missingId;
      }

      id = R.id.tv_check_video_title;
      TextView tvCheckVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_check_next;
      TextView tvVideoCheckNext = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCheckNext == null) {
        break missingId;
      }

      // The root element comes from a cast rather than a lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      ConstraintLayout viewCameraTest = (ConstraintLayout) rootView;

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new IncludeCameraTestBinding((ConstraintLayout) rootView, flFinder, llVideoCallManager,
          tvCheckVideoContentOne, tvCheckVideoTitle, tvVideoCheckNext, viewCameraTest, viewFinder);
    }
    // Turns the recorded id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
