/*
 * Maps the home_item_course_process layout onto its ConstraintLayout root, an IconButton and an
 * ImageView. Both inflate overloads end in bind, which finds ib_process and then iv_pic_process by
 * id. Only when both exist does it call the private constructor, so every instance holds non-null
 * views.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemCourseProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton ibProcess;

  @NonNull
  public final ImageView ivPicProcess;

  private HomeItemCourseProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton ibProcess, @NonNull ImageView ivPicProcess) {
    this.rootView = rootView;
    this.ibProcess = ibProcess;
    this.ivPicProcess = ivPicProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: a null parent and nothing attached, so the root carries no layout params
   * from a container.
   */
  public static HomeItemCourseProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemCourseProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_course_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemCourseProcessBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // A missing ib_process stops the block before iv_pic_process is searched, so at most one id is
    // reported per call.
    missingId: {
      id = R.id.ib_process;
      IconButton ibProcess = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibProcess == null) {
        break missingId;
      }

      id = R.id.iv_pic_process;
      ImageView ivPicProcess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPicProcess == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new HomeItemCourseProcessBinding((ConstraintLayout) rootView, ibProcess, ivPicProcess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
