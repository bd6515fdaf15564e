/*
 * Binds user_item_studio_contact to public final fields: a ConstraintLayout root with a
 * LazRoundImageView, an ImageView and three LazText views. bind checks the five children in
 * declaration order. The first missing one ends the search with a NullPointerException carrying
 * its resource name; when all five exist, the private constructor stores them with the root.
 * inflate builds the tree from the layout and calls bind, so fresh and existing views go through
 * the same checks.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserItemStudioContactBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LazRoundImageView ivStudioPic;

  /**
   * Only the reference is held here; this class sets no click handling on it.
   */
  public final ImageView ivToCall;

  public final LazText tvStudioDutyTime;

  public final LazText tvStudioName;

  public final LazText tvStudioTelNum;

  private UserItemStudioContactBinding(ConstraintLayout rootView,
      LazRoundImageView ivStudioPic, ImageView ivToCall,
      LazText tvStudioDutyTime, LazText tvStudioName,
      LazText tvStudioTelNum) {
    this.rootView = rootView;
    this.ivStudioPic = ivStudioPic;
    this.ivToCall = ivToCall;
    this.tvStudioDutyTime = tvStudioDutyTime;
    this.tvStudioName = tvStudioName;
    this.tvStudioTelNum = tvStudioTelNum;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserItemStudioContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false during inflation even when attaching, and the view is added afterward.
   * This way bind always receives the inflated root itself rather than the parent.
   */
  public static UserItemStudioContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_studio_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserItemStudioContactBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_studio_pic;
      // If the layout uses another class for this ID, the cast fails with ClassCastException, not
      // with the missing-view message.
      LazRoundImageView ivStudioPic = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStudioPic == null) {
        break missingId;
      }

      id = R.id.iv_to_call;
      ImageView ivToCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToCall == null) {
        break missingId;
      }

      id = R.id.tv_studio_duty_time;
      LazText tvStudioDutyTime = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioDutyTime == null) {
        break missingId;
      }

      id = R.id.tv_studio_name;
      LazText tvStudioName = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tv_studio_tel_num;
      LazText tvStudioTelNum = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioTelNum == null) {
        break missingId;
      }

      return new UserItemStudioContactBinding((ConstraintLayout) rootView, ivStudioPic, ivToCall,
          tvStudioDutyTime, tvStudioName, tvStudioTelNum);
    }
    // The ID held here is the last one assigned before the break. For example, if only
    // tv_studio_tel_num is absent, the four lookups before it succeed and the message names that
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
