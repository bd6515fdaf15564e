/*
 * Wraps the face_popup_error layout: its RoundFrameLayout root and ten required children. inflate
 * builds the view tree and passes it to bind, which resolves each child by ID and fails at once if
 * any is absent. bind can also be called directly on a root inflated elsewhere. Fields are final,
 * so each inflated tree needs a new binding.
 */
package com.calderio.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.basicres.widget.roundFrameLayout.RoundFrameLayout;
import com.calderio.face.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FacePopupErrorBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final LinearLayout llFaceErrorCall;

  @NonNull
  public final LinearLayout llFaceErrorService;

  @NonNull
  public final TextView tvFaceErrorCallNum;

  @NonNull
  public final TextView tvFaceErrorCallTitle;

  @NonNull
  public final TextView tvFaceErrorContent;

  @NonNull
  public final TextView tvFaceErrorOk;

  @NonNull
  public final TextView tvFaceErrorService;

  @NonNull
  public final TextView tvFaceErrorServiceTitle;

  @NonNull
  public final TextView tvFaceErrorTitle;

  @NonNull
  public final View vLine;

  private FacePopupErrorBinding(@NonNull RoundFrameLayout rootView,
      @NonNull LinearLayout llFaceErrorCall, @NonNull LinearLayout llFaceErrorService,
      @NonNull TextView tvFaceErrorCallNum, @NonNull TextView tvFaceErrorCallTitle,
      @NonNull TextView tvFaceErrorContent, @NonNull TextView tvFaceErrorOk,
      @NonNull TextView tvFaceErrorService, @NonNull TextView tvFaceErrorServiceTitle,
      @NonNull TextView tvFaceErrorTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.llFaceErrorCall = llFaceErrorCall;
    this.llFaceErrorService = llFaceErrorService;
    this.tvFaceErrorCallNum = tvFaceErrorCallNum;
    this.tvFaceErrorCallTitle = tvFaceErrorCallTitle;
    this.tvFaceErrorContent = tvFaceErrorContent;
    this.tvFaceErrorOk = tvFaceErrorOk;
    this.tvFaceErrorService = tvFaceErrorService;
    this.tvFaceErrorServiceTitle = tvFaceErrorServiceTitle;
    this.tvFaceErrorTitle = tvFaceErrorTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacePopupErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacePopupErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the popup's root rather than parent. Attaching
    // is done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.face_popup_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacePopupErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_face_error_call;
      LinearLayout llFaceErrorCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFaceErrorCall == null) {
        break missingId;
      }

      id = R.id.ll_face_error_service;
      LinearLayout llFaceErrorService = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFaceErrorService == null) {
        break missingId;
      }

      id = R.id.tv_face_error_call_num;
      TextView tvFaceErrorCallNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaceErrorCallNum == null) {
        break missingId;
      }

      id = R.id.tv_face_error_call_title;
      TextView tvFaceErrorCallTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaceErrorCallTitle == null) {
        break missingId;
      }

      id = R.id.tv_face_error_content;
      TextView tvFaceErrorContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaceErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_face_error_ok;
      TextView tvFaceErrorOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaceErrorOk == null) {
        break missingId;
      }

      id = R.id.tv_face_error_service;
      TextView tvFaceErrorService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaceErrorService == null) {
        break missingId;
      }

      id = R.id.tv_face_error_service_title;
      TextView tvFaceErrorServiceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaceErrorServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_face_error_title;
      TextView tvFaceErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaceErrorTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // No cast here; only presence is checked.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new FacePopupErrorBinding((RoundFrameLayout) rootView, llFaceErrorCall,
          llFaceErrorService, tvFaceErrorCallNum, tvFaceErrorCallTitle, tvFaceErrorContent,
          tvFaceErrorOk, tvFaceErrorService, tvFaceErrorServiceTitle, tvFaceErrorTitle, vLine);
    }
    // Example: if tv_face_error_ok is missing, the first five lookups succeed, id is
    // R.id.tv_face_error_ok, and the NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
