/*
 * Binds the reserver_include_empty_reserve_list layout: a LinearLayout root with one ImageView and
 * one TextView found by id. inflate builds the tree and calls bind. bind resolves the two ids in
 * order and throws a NullPointerException naming the first one that is missing; only then does it
 * cast the root and construct the instance. There is no public field for the root, so callers
 * reach it through getRoot.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverIncludeEmptyReserveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so bind rejects a view with this id of any other type through a
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivContentLoginOrNull;

  @NonNull
  public final TextView tvReserverEmptyToReserve;

  /**
   * Private; bind calls it only once both lookups have succeeded, which is what keeps both fields
   * non-null.
   */
  private ReserverIncludeEmptyReserveListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContentLoginOrNull, @NonNull TextView tvReserverEmptyToReserve) {
    this.rootView = rootView;
    this.ivContentLoginOrNull = ivContentLoginOrNull;
    this.tvReserverEmptyToReserve = tvReserverEmptyToReserve;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserverIncludeEmptyReserveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverIncludeEmptyReserveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the next step controls attaching; the parent, if present, only
    // supplies LayoutParams.
    @NonNull View root = inflater.inflate(R.layout.reserver_include_empty_reserve_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverIncludeEmptyReserveListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error report below when a required view is missing.
    int id;
    missingId: {
      // iv_content_login_or_null is looked up first, so if both ids are missing, the error names
      // this one.
      id = R.id.iv_content_login_or_null;
      ImageView ivContentLoginOrNull = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContentLoginOrNull == null) {
        break missingId;
      }

      id = R.id.tv_reserver_empty_to_reserve;
      TextView tvReserverEmptyToReserve = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverEmptyToReserve == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both children are found, so a root of
      // another type throws a ClassCastException at this point.
      return new ReserverIncludeEmptyReserveListBinding((LinearLayout) rootView, ivContentLoginOrNull,
          tvReserverEmptyToReserve);
    }
    // id still holds whichever of the two lookups failed, so the message reports that one in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
