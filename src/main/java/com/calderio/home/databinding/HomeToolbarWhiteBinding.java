/*
 * Binds the home_toolbar_white layout to typed fields for its back and share icon buttons,
 * share-course container, red-packet button, collection image and title. Callers inflate through
 * either inflate overload or call bind on an existing view. bind checks the six required children
 * in a fixed order and builds the binding only if all of them exist; otherwise it throws. The
 * binding holds references only, so the views remain part of the hierarchy they came from.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeToolbarWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconButton btNavBack;

  @NonNull
  public final ConstraintLayout btShareCourse;

  @NonNull
  public final Button btnRedPacket;

  @NonNull
  public final IconButton ibShare;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final TextView tvTitle;

  private HomeToolbarWhiteBinding(@NonNull FrameLayout rootView, @NonNull IconButton btNavBack,
      @NonNull ConstraintLayout btShareCourse, @NonNull Button btnRedPacket,
      @NonNull IconButton ibShare, @NonNull ImageView ivCollection, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNavBack = btNavBack;
    this.btShareCourse = btShareCourse;
    this.btnRedPacket = btnRedPacket;
    this.ibShare = ibShare;
    this.ivCollection = ivCollection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static HomeToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent after inflation, so a null parent is
   * only allowed when attachToParent is false; the one-argument overload passes null and false for
   * that reason.
   */
  @Nullable
  public static HomeToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_toolbar_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static HomeToolbarWhiteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null breaks out here with id naming it. For
    // example, if bt_navBack and bt_share_course resolve but btn_red_packet does not, the
    // exception names btn_red_packet and the later ids are never checked.
    missingId: {
      id = R.id.bt_navBack;
      IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

      id = R.id.bt_share_course;
      ConstraintLayout btShareCourse = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btShareCourse == null) {
        break missingId;
      }

      id = R.id.btn_red_packet;
      Button btnRedPacket = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRedPacket == null) {
        break missingId;
      }

      id = R.id.ib_share;
      IconButton ibShare = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, so a layout whose root is another type
      // fails with ClassCastException rather than the missing-id exception.
      return new HomeToolbarWhiteBinding((FrameLayout) rootView, btNavBack, btShareCourse,
          btnRedPacket, ibShare, ivCollection, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
