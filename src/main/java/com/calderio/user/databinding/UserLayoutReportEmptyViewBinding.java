/*
 * Wraps the user_layout_report_empty_view layout, whose LinearLayout root holds an ImageView and a
 * TextView. bind looks both up by ID and also exposes the root a second time as
 * llContentLoginOrNull, so that field and getRoot return one and the same object.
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

public final class UserLayoutReportEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContentLoginOrNull;

  /**
   * Not looked up by ID: bind assigns the root view itself, so changes made through this field
   * apply to getRoot() as well.
   */
  @NonNull
  public final LinearLayout llContentLoginOrNull;

  @NonNull
  public final TextView tvNoReserver;

  private UserLayoutReportEmptyViewBinding(@NonNull LinearLayout rootView,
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
  public static UserLayoutReportEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutReportEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_report_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutReportEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so if both the image and the text are absent the exception
      // names iv_content_login_or_null.
      id = R.id.iv_content_login_or_null;
      ImageView ivContentLoginOrNull = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContentLoginOrNull == null) {
        break missingId;
      }

      // The root layout itself is the login-or-null container.
      LinearLayout llContentLoginOrNull = (LinearLayout) rootView;

      id = R.id.tv_no_reserver;
      TextView tvNoReserver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoReserver == null) {
        break missingId;
      }

      // This repeated cast cannot fail, because the same cast above already succeeded for
      // llContentLoginOrNull.
      return new UserLayoutReportEmptyViewBinding((LinearLayout) rootView, ivContentLoginOrNull,
          llContentLoginOrNull, tvNoReserver);
    }
    // getResourceName may itself throw Resources.NotFoundException if id is not defined in
    // rootView's resources, in which case that exception replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
