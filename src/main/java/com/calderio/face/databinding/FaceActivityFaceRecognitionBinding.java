/*
 * Gives typed fields for the views of the face_activity_face_recognition layout, so callers need
 * no findViewById. Both inflate overloads inflate the layout and hand the root to bind; bind also
 * accepts a root inflated elsewhere. bind looks up every required view and the private constructor
 * stores them. Fields are final, so each inflated tree needs its own binding, and getRoot returns
 * the ConstraintLayout root to set as content or add to a parent.
 */
package com.calderio.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.face.R;
import com.calderio.face.facetrack.camera.MVCameraPreview;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FaceActivityFaceRecognitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFaceCancel;

  @NonNull
  public final Button btnFaceConfirm;

  @NonNull
  public final Button btnPhotoChange;

  @NonNull
  public final Button btnTakePhoto;

  /**
   * MVCameraPreview is an app view class; the layout must declare that class under cameraPreview,
   * or bind's cast throws ClassCastException.
   */
  @NonNull
  public final MVCameraPreview cameraPreview;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageButton imgBtArrowBack;

  @NonNull
  public final ImageButton imgBtFaceDetail;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ConstraintLayout llBottom1;

  @NonNull
  public final LinearLayout llReminds;

  @NonNull
  public final ConstraintLayout rlFaceRecord;

  @NonNull
  public final FrameLayout tbFace;

  private FaceActivityFaceRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFaceCancel, @NonNull Button btnFaceConfirm, @NonNull Button btnPhotoChange,
      @NonNull Button btnTakePhoto, @NonNull MVCameraPreview cameraPreview,
      @NonNull ConstraintLayout clPreview, @NonNull FrameLayout flBottom,
      @NonNull ImageButton imgBtArrowBack, @NonNull ImageButton imgBtFaceDetail,
      @NonNull LinearLayout llBottom, @NonNull ConstraintLayout llBottom1,
      @NonNull LinearLayout llReminds, @NonNull ConstraintLayout rlFaceRecord,
      @NonNull FrameLayout tbFace) {
    this.rootView = rootView;
    this.btnFaceCancel = btnFaceCancel;
    this.btnFaceConfirm = btnFaceConfirm;
    this.btnPhotoChange = btnPhotoChange;
    this.btnTakePhoto = btnTakePhoto;
    this.cameraPreview = cameraPreview;
    this.clPreview = clPreview;
    this.flBottom = flBottom;
    this.imgBtArrowBack = imgBtArrowBack;
    this.imgBtFaceDetail = imgBtFaceDetail;
    this.llBottom = llBottom;
    this.llBottom1 = llBottom1;
    this.llReminds = llReminds;
    this.rlFaceRecord = rlFaceRecord;
    this.tbFace = tbFace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceActivityFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceActivityFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent rather than the
    // layout root, and bind needs the root. A non-null parent still supplies layout params.
    // Attaching is done by addView, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.face_activity_face_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceActivityFaceRecognitionBinding bind(@NonNull View rootView) {
    int id;
    // Every successful lookup falls through to the return, and any break jumps past it to the
    // exception.
    missingId: {
      id = R.id.btn_face_cancel;
      Button btnFaceCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnFaceCancel == null) {
        break missingId;
      }

      id = R.id.btn_face_confirm;
      Button btnFaceConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnFaceConfirm == null) {
        break missingId;
      }

      id = R.id.btn_photo_change;
      Button btnPhotoChange = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoChange == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      Button btnTakePhoto = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      MVCameraPreview cameraPreview = (MVCameraPreview) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.imgBt_arrow_back;
      ImageButton imgBtArrowBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imgBtArrowBack == null) {
        break missingId;
      }

      id = R.id.imgBt_face_detail;
      ImageButton imgBtFaceDetail = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imgBtFaceDetail == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom1;
      ConstraintLayout llBottom1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom1 == null) {
        break missingId;
      }

      id = R.id.ll_reminds;
      LinearLayout llReminds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReminds == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because findChildViewById searches the root's
      // children and not the root. This field and getRoot therefore refer to one view, and a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rlFaceRecord = (ConstraintLayout) rootView;

      id = R.id.tb_face;
      FrameLayout tbFace = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tbFace == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed, and the root cast here cannot fail once
      // the cast for rlFaceRecord has passed.
      return new FaceActivityFaceRecognitionBinding((ConstraintLayout) rootView, btnFaceCancel,
          btnFaceConfirm, btnPhotoChange, btnTakePhoto, cameraPreview, clPreview, flBottom,
          imgBtArrowBack, imgBtFaceDetail, llBottom, llBottom1, llReminds, rlFaceRecord, tbFace);
    }
    // For example, if tb_face is absent, every check through ll_reminds passes, id becomes
    // R.id.tb_face, and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
