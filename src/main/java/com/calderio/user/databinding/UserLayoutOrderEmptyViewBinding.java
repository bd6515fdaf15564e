/*
 * Binds R.layout.user_layout_order_empty_view to typed references for an image, the LinearLayout
 * root and a text. inflate builds the tree and hands it to bind, which looks up two children,
 * reuses the root for the middle field and constructs the binding, or throws with the id of the
 * first missing view.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserLayoutOrderEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContentLoginOrNull;

  /**
   * Refers to the root itself: bind assigns the cast rootView here rather than searching for it.
   */
  @NonNull
  public final LinearLayout llContentLoginOrNull;

  @NonNull
  public final TextView tvNoReserver;

  private UserLayoutOrderEmptyViewBinding(@NonNull LinearLayout rootView,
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
  public static UserLayoutOrderEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout attributes are not resolved against a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutOrderEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater, so with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.user_layout_order_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutOrderEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_content_login_or_null;
      ImageView ivContentLoginOrNull = ViewBindings.findChildViewById(rootView, id);
      if (ivContentLoginOrNull == null) {
        break missingId;
      }

      // Taken from the cast root, since findChildViewById searches only descendants; a root of
      // another type throws ClassCastException here.
      LinearLayout llContentLoginOrNull = (LinearLayout) rootView;

      id = R.id.tv_no_reserver;
      TextView tvNoReserver = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReserver == null) {
        break missingId;
      }

      return new UserLayoutOrderEmptyViewBinding((LinearLayout) rootView, ivContentLoginOrNull,
          llContentLoginOrNull, tvNoReserver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
