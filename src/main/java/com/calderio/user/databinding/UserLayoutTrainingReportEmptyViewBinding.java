/*
 * Binds the user_layout_training_report_empty_view layout: an ImageView and a TextView are found
 * by ID under a LinearLayout root, and the root is also handed out as llContentLoginOrNull. Any
 * missing child aborts bind with a NullPointerException naming its resource.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.user.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UserLayoutTrainingReportEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContentLoginOrNull;

  /**
   * Holds the root itself rather than a child, so it is identical to the value getRoot returns.
   */
  @NonNull
  public final LinearLayout llContentLoginOrNull;

  @NonNull
  public final TextView tvNoReserver;

  private UserLayoutTrainingReportEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContentLoginOrNull, @NonNull LinearLayout llContentLoginOrNull,
      @NonNull TextView tvNoReserver) {
    this.rootView = rootView;
    this.ivContentLoginOrNull = ivContentLoginOrNull;
    this.llContentLoginOrNull = llContentLoginOrNull;
    this.tvNoReserver = tvNoReserver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutTrainingReportEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutTrainingReportEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_training_report_empty_view, parent, false);
    // attachToParent true with a null parent throws on addView; pass a parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutTrainingReportEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_content_login_or_null;
      // findChildViewById returns null when no view below rootView has this ID, which sends
      // control to the exception code.
      ImageView ivContentLoginOrNull = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContentLoginOrNull == null) {
        break missingId;
      }

      // The root layout itself is the login-or-null container.
      LinearLayout llContentLoginOrNull = (LinearLayout) rootView;

      // Reached only once the image was found and the root cast succeeded; a missing text view now
      // reports tv_no_reserver.
      id = R.id.tv_no_reserver;
      TextView tvNoReserver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoReserver == null) {
        break missingId;
      }

      return new UserLayoutTrainingReportEmptyViewBinding((LinearLayout) rootView,
          ivContentLoginOrNull, llContentLoginOrNull, tvNoReserver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
