/*
 * Gives typed access to the views of the InBody layout, which include a child whose ID is
 * rootView. That child takes the public field name rootView, so the layout's own root is kept in
 * rootView_, and bind uses the local rootView2 for the child because its parameter already has
 * that name. As in the other holders, inflate passes the new root to bind, which finds each child
 * by ID in order and throws naming the first missing one.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityInbodyBinding implements ViewBinding {
  /**
   * Outer LinearLayout returned by getRoot; the trailing underscore frees the name rootView for
   * the child field below.
   */
  private final LinearLayout rootView_;

  public final ImageButton ibNavBack;

  public final ImageView ivInbodyPhoto;

  public final RelativeLayout rlBindTitleToolbar;

  /**
   * Child view found under R.id.rootView, of the custom RootView type; it is not the layout root,
   * which getRoot returns.
   */
  public final RootView rootView;

  public final TextView tvInBodyStep1;

  public final TextView tvInBodyStep2;

  public final TextView tvInBodyStep3;

  public final TextView tvInBodyStep4;

  public final TextView tvScanQRCodeOrSyncInbody;

  public final TextView tvSyncToCoach;

  public final LinearLayout viewSyncToCoach;

  private UserActivityInbodyBinding(LinearLayout rootView_, ImageButton ibNavBack,
      ImageView ivInbodyPhoto, RelativeLayout rlBindTitleToolbar, RootView rootView,
      TextView tvInBodyStep1, TextView tvInBodyStep2, TextView tvInBodyStep3, TextView tvInBodyStep4,
      TextView tvScanQRCodeOrSyncInbody, TextView tvSyncToCoach, LinearLayout viewSyncToCoach) {
    this.rootView_ = rootView_;
    this.ibNavBack = ibNavBack;
    this.ivInbodyPhoto = ivInbodyPhoto;
    this.rlBindTitleToolbar = rlBindTitleToolbar;
    this.rootView = rootView;
    this.tvInBodyStep1 = tvInBodyStep1;
    this.tvInBodyStep2 = tvInBodyStep2;
    this.tvInBodyStep3 = tvInBodyStep3;
    this.tvInBodyStep4 = tvInBodyStep4;
    this.tvScanQRCodeOrSyncInbody = tvScanQRCodeOrSyncInbody;
    this.tvSyncToCoach = tvSyncToCoach;
    this.viewSyncToCoach = viewSyncToCoach;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static UserActivityInbodyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityInbodyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so the view passed to bind is the
    // layout root whatever attachToParent is; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_inbody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityInbodyBinding bind(View rootView) {
    int id;
    // Any null lookup jumps to the throw with id still set to that lookup's ID; reaching the
    // return means all eleven children exist.
    missingId: {
      id = R.id.ib_navBack;
      ImageButton ibNavBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBack == null) {
        break missingId;
      }

      id = R.id.iv_inbody_photo;
      ImageView ivInbodyPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInbodyPhoto == null) {
        break missingId;
      }

      id = R.id.rl_bind_title_toolbar;
      RelativeLayout rlBindTitleToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBindTitleToolbar == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView2 because the parameter is rootView; this child goes into the constructor's
      // rootView argument, while the parameter itself becomes rootView_.
      RootView rootView2 = (RootView) ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.tv_inBody_step1;
      TextView tvInBodyStep1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInBodyStep1 == null) {
        break missingId;
      }

      id = R.id.tv_inBody_step2;
      TextView tvInBodyStep2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInBodyStep2 == null) {
        break missingId;
      }

      id = R.id.tv_inBody_step3;
      TextView tvInBodyStep3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInBodyStep3 == null) {
        break missingId;
      }

      id = R.id.tv_inBody_step4;
      TextView tvInBodyStep4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInBodyStep4 == null) {
        break missingId;
      }

      id = R.id.tv_scanQRCodeOrSyncInbody;
      TextView tvScanQRCodeOrSyncInbody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanQRCodeOrSyncInbody == null) {
        break missingId;
      }

      id = R.id.tv_syncToCoach;
      TextView tvSyncToCoach = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncToCoach == null) {
        break missingId;
      }

      id = R.id.view_syncToCoach;
      LinearLayout viewSyncToCoach = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSyncToCoach == null) {
        break missingId;
      }

      // Argument order matches the constructor: the cast parameter comes first as rootView_, and
      // rootView2 sits in the fifth slot as the child field.
      return new UserActivityInbodyBinding((LinearLayout) rootView, ibNavBack, ivInbodyPhoto,
          rlBindTitleToolbar, rootView2, tvInBodyStep1, tvInBodyStep2, tvInBodyStep3, tvInBodyStep4,
          tvScanQRCodeOrSyncInbody, tvSyncToCoach, viewSyncToCoach);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing R.id.rootView child, the message names that ID in package:id/entry form, for
    // example "com.calderio.user:id/rootView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
