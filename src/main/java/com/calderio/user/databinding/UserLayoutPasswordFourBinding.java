/*
 * Binds the user_layout_password_four layout: a LinearLayout root with four ImageView children and
 * four TextView children, imgPass1 to imgPass4 and tvPass1 to tvPass4. Callers either inflate
 * through one of the inflate overloads, both of which finish in bind, or pass an existing root to
 * bind, which checks each child and builds the binding in one step.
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

public final class UserLayoutPasswordFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPass1;

  @NonNull
  public final ImageView imgPass2;

  @NonNull
  public final ImageView imgPass3;

  @NonNull
  public final ImageView imgPass4;

  @NonNull
  public final TextView tvPass1;

  @NonNull
  public final TextView tvPass2;

  @NonNull
  public final TextView tvPass3;

  @NonNull
  public final TextView tvPass4;

  /**
   * Only bind calls this, and only after each of the eight lookups returned a view.
   */
  private UserLayoutPasswordFourBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPass1, @NonNull ImageView imgPass2, @NonNull ImageView imgPass3,
      @NonNull ImageView imgPass4, @NonNull TextView tvPass1, @NonNull TextView tvPass2,
      @NonNull TextView tvPass3, @NonNull TextView tvPass4) {
    this.rootView = rootView;
    this.imgPass1 = imgPass1;
    this.imgPass2 = imgPass2;
    this.imgPass3 = imgPass3;
    this.imgPass4 = imgPass4;
    this.tvPass1 = tvPass1;
    this.tvPass2 = tvPass2;
    this.tvPass3 = tvPass3;
    this.tvPass4 = tvPass4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutPasswordFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and no
    // LayoutParams taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutPasswordFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_password_four, parent, false);
    // Adding the view here, rather than through the inflater, keeps the result a binding for the
    // inflated root instead of for the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutPasswordFourBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the exception code below with id
    // still set to the missing view's ID; if tv_pass2 is the first absent view, the message names
    // tv_pass2 even when tv_pass3 is also absent.
    missingId: {
      id = R.id.img_pass1;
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

      return new UserLayoutPasswordFourBinding((LinearLayout) rootView, imgPass1, imgPass2, imgPass3,
          imgPass4, tvPass1, tvPass2, tvPass3, tvPass4);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its resource name so the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
