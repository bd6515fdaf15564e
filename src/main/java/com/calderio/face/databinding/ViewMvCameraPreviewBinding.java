/*
 * Binds the view_mv_camera_preview layout: a FrameLayout root holding an error TextView, a
 * FrameLayout container and a CameraPreview. Inflation goes through bind, which resolves the three
 * children in order and throws an exception naming the first missing one.
 */
package com.calderio.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.face.R;
import com.calderio.face.facetrack.camera.CameraPreview;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMvCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final FrameLayout faceContainer;

  /**
   * CameraPreview is an app view class; the layout must declare that class under preview, or
   * bind's cast throws ClassCastException.
   */
  @NonNull
  public final CameraPreview preview;

  private ViewMvCameraPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView errorMessage, @NonNull FrameLayout faceContainer,
      @NonNull CameraPreview preview) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.faceContainer = faceContainer;
    this.preview = preview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMvCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMvCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_mv_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMvCameraPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.face_container;
      FrameLayout faceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (faceContainer == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraPreview preview = (CameraPreview) ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      return new ViewMvCameraPreviewBinding((FrameLayout) rootView, errorMessage, faceContainer,
          preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
