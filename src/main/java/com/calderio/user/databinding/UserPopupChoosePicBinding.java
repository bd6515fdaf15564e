/*
 * Binds the user_popup_choose_pic layout: a LinearLayout root holding three TextView children,
 * stored as final fields. The inflate methods inflate the layout and pass its root to bind, and
 * callers with an already inflated view call bind directly. bind finds every child before it
 * builds an instance, so it either returns a binding with all three views or throws.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserPopupChoosePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChooseByCamera;

  @NonNull
  public final TextView tvChooseByGallery;

  @NonNull
  public final TextView tvChooseCancel;

  private UserPopupChoosePicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChooseByCamera, @NonNull TextView tvChooseByGallery,
      @NonNull TextView tvChooseCancel) {
    this.rootView = rootView;
    this.tvChooseByCamera = tvChooseByCamera;
    this.tvChooseByGallery = tvChooseByGallery;
    this.tvChooseCancel = tvChooseCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopupChoosePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopupChoosePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent is passed only so its layout params apply
    // to the root, and the root is added by hand below. If attachToParent is true, parent must be
    // non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.user_popup_choose_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static UserPopupChoosePicBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so a break leaves id naming the first missing child.
    // For example, if tv_choose_by_camera is found but tv_choose_by_gallery is not, the message
    // names tv_choose_by_gallery and tv_choose_cancel is never searched.
    missingId: {
      id = R.id.tv_choose_by_camera;
      TextView tvChooseByCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseByCamera == null) {
        break missingId;
      }

      id = R.id.tv_choose_by_gallery;
      TextView tvChooseByGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseByGallery == null) {
        break missingId;
      }

      id = R.id.tv_choose_cancel;
      TextView tvChooseCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCancel == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new UserPopupChoosePicBinding((LinearLayout) rootView, tvChooseByCamera,
          tvChooseByGallery, tvChooseCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
