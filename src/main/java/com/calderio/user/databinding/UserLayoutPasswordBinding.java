/*
 * Keeps typed references to the views of the user_layout_password layout: a LinearLayout root
 * holding six ImageView and six TextView children numbered 1 to 6. Both inflate overloads end in
 * bind, and bind can also be called on a view inflated elsewhere. bind resolves each child by ID
 * once and hands them all to the private constructor, so callers reach the views through the
 * public final fields without further lookups.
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

public final class UserLayoutPasswordBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * imgPass1 to imgPass6 and tvPass1 to tvPass6 are assigned once from bind, which rejects any
   * null, so they stay non-null for the life of the binding.
   */
  @NonNull
  public final ImageView imgPass1;

  @NonNull
  public final ImageView imgPass2;

  @NonNull
  public final ImageView imgPass3;

  @NonNull
  public final ImageView imgPass4;

  @NonNull
  public final ImageView imgPass5;

  @NonNull
  public final ImageView imgPass6;

  @NonNull
  public final TextView tvPass1;

  @NonNull
  public final TextView tvPass2;

  @NonNull
  public final TextView tvPass3;

  @NonNull
  public final TextView tvPass4;

  @NonNull
  public final TextView tvPass5;

  @NonNull
  public final TextView tvPass6;

  /**
   * Private so that instances are built only by bind, after every view has passed its null check.
   */
  private UserLayoutPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPass1,
      @NonNull ImageView imgPass2, @NonNull ImageView imgPass3, @NonNull ImageView imgPass4,
      @NonNull ImageView imgPass5, @NonNull ImageView imgPass6, @NonNull TextView tvPass1,
      @NonNull TextView tvPass2, @NonNull TextView tvPass3, @NonNull TextView tvPass4,
      @NonNull TextView tvPass5, @NonNull TextView tvPass6) {
    this.rootView = rootView;
    this.imgPass1 = imgPass1;
    this.imgPass2 = imgPass2;
    this.imgPass3 = imgPass3;
    this.imgPass4 = imgPass4;
    this.imgPass5 = imgPass5;
    this.imgPass6 = imgPass6;
    this.tvPass1 = tvPass1;
    this.tvPass2 = tvPass2;
    this.tvPass3 = tvPass3;
    this.tvPass4 = tvPass4;
    this.tvPass5 = tvPass5;
    this.tvPass6 = tvPass6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can derive the root's LayoutParams
    // from it; attaching is then done by the explicit addView.
    View root = inflater.inflate(R.layout.user_layout_password, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutPasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found. For
    // example, with img_pass1 to img_pass3 present and img_pass4 absent, the break leaves id at
    // R.id.img_pass4 and the message names that resource.
    int id;
    missingId: {
      id = R.id.img_pass1;
      // A view carrying this ID but of another type fails the cast with ClassCastException before
      // the null check is reached.
      ImageView imgPass1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass1 == null) {
        break missingId;
      }

      id = R.id.img_pass2;
      ImageView imgPass2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass2 == null) {
        break missingId;
      }

      id = R.id.img_pass3;
      ImageView imgPass3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass3 == null) {
        break missingId;
      }

      id = R.id.img_pass4;
      ImageView imgPass4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass4 == null) {
        break missingId;
      }

      id = R.id.img_pass5;
      ImageView imgPass5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass5 == null) {
        break missingId;
      }

      id = R.id.img_pass6;
      ImageView imgPass6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass6 == null) {
        break missingId;
      }

      id = R.id.tv_pass1;
      TextView tvPass1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass1 == null) {
        break missingId;
      }

      id = R.id.tv_pass2;
      TextView tvPass2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass2 == null) {
        break missingId;
      }

      id = R.id.tv_pass3;
      TextView tvPass3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass3 == null) {
        break missingId;
      }

      id = R.id.tv_pass4;
      TextView tvPass4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass4 == null) {
        break missingId;
      }

      id = R.id.tv_pass5;
      TextView tvPass5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass5 == null) {
        break missingId;
      }

      id = R.id.tv_pass6;
      TextView tvPass6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass6 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws even when all twelve children
      // were found.
      return new UserLayoutPasswordBinding((LinearLayout) rootView, imgPass1, imgPass2, imgPass3,
          imgPass4, imgPass5, imgPass6, tvPass1, tvPass2, tvPass3, tvPass4, tvPass5, tvPass6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
