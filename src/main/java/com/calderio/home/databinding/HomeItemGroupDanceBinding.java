/*
 * Binds home_item_group_dance, a FrameLayout whose children include a reservation Button, an
 * IconButton for course state, a course image with a mask ImageView, and TextViews for prices,
 * time and tags. It also holds a bottom LinearLayout and a ConstraintLayout content area. bind
 * resolves all fifteen children one after another, stops at the first missing ID, and hands the
 * views and the root to the private constructor. The inflate overloads only create the view tree
 * and then delegate to bind. The binding keeps no state beyond these final references.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemGroupDanceBinding implements ViewBinding {
  /**
   * rootView is private and reached only through getRoot, which narrows the ViewBinding return
   * type to FrameLayout.
   */
  private final FrameLayout rootView;

  public final Button btCourseReservation;

  public final IconButton icBtCourseState;

  public final ImageView ivCourseImgMask;

  public final LinearLayout llGroupdanceItemBottom;

  public final LazRoundImageView rivCourseImg;

  public final TextView tvAfterClassTag;

  public final TextView tvAfterCouponPrice;

  public final LazText tvCourseCoach;

  public final LazText tvCourseName;

  public final TextView tvCourseOldPrice;

  public final TextView tvCoursePrice;

  public final TextView tvCourseTagsNew;

  public final TextView tvCourseTime;

  public final TextView tvGroupDanceRedLabel;

  public final ConstraintLayout viewContent;

  /**
   * Parameter order must match the argument order in bind's single call. Several parameters share
   * the TextView type, so a swap would still compile but would wire the wrong views.
   */
  private HomeItemGroupDanceBinding(FrameLayout rootView, Button btCourseReservation,
      IconButton icBtCourseState, ImageView ivCourseImgMask, LinearLayout llGroupdanceItemBottom,
      LazRoundImageView rivCourseImg, TextView tvAfterClassTag, TextView tvAfterCouponPrice,
      LazText tvCourseCoach, LazText tvCourseName, TextView tvCourseOldPrice,
      TextView tvCoursePrice, TextView tvCourseTagsNew, TextView tvCourseTime,
      TextView tvGroupDanceRedLabel, ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.btCourseReservation = btCourseReservation;
    this.icBtCourseState = icBtCourseState;
    this.ivCourseImgMask = ivCourseImgMask;
    this.llGroupdanceItemBottom = llGroupdanceItemBottom;
    this.rivCourseImg = rivCourseImg;
    this.tvAfterClassTag = tvAfterClassTag;
    this.tvAfterCouponPrice = tvAfterCouponPrice;
    this.tvCourseCoach = tvCourseCoach;
    this.tvCourseName = tvCourseName;
    this.tvCourseOldPrice = tvCourseOldPrice;
    this.tvCoursePrice = tvCoursePrice;
    this.tvCourseTagsNew = tvCourseTagsNew;
    this.tvCourseTime = tvCourseTime;
    this.tvGroupDanceRedLabel = tvGroupDanceRedLabel;
    this.viewContent = viewContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeItemGroupDanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attaching with false lets the root receive layout params from that
   * parent. The returned binding still wraps the item's own root rather than the parent.
   */
  public static HomeItemGroupDanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_group_dance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain all fifteen IDs below it. findChildViewById searches the root's
   * children, not the root view itself.
   */
  public static HomeItemGroupDanceBinding bind(View rootView) {
    int id;
    // If tv_course_name is missing, the eight lookups before it succeed, id is left at that ID,
    // and the break sends control to the error path below.
    missingId: {
      id = R.id.bt_course_reservation;
      Button btCourseReservation = ViewBindings.findChildViewById(rootView, id);
      if (btCourseReservation == null) {
        break missingId;
      }

      id = R.id.icBt_course_state;
      IconButton icBtCourseState = ViewBindings.findChildViewById(rootView, id);
      if (icBtCourseState == null) {
        break missingId;
      }

      id = R.id.iv_courseImgMask;
      ImageView ivCourseImgMask = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImgMask == null) {
        break missingId;
      }

      id = R.id.ll_groupdance_item_bottom;
      LinearLayout llGroupdanceItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (llGroupdanceItemBottom == null) {
        break missingId;
      }

      id = R.id.riv_courseImg;
      LazRoundImageView rivCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (rivCourseImg == null) {
        break missingId;
      }

      id = R.id.tv_after_class_tag;
      TextView tvAfterClassTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterClassTag == null) {
        break missingId;
      }

      id = R.id.tv_after_coupon_price;
      TextView tvAfterCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_course_coach;
      // findChildViewById returns whatever view carries this ID. If that view is not a LazText,
      // the assignment throws ClassCastException instead of reaching the null check.
      LazText tvCourseCoach = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCoach == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      LazText tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_oldPrice;
      TextView tvCourseOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_course_tags_new;
      TextView tvCourseTagsNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTagsNew == null) {
        break missingId;
      }

      id = R.id.tv_course_time;
      TextView tvCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTime == null) {
        break missingId;
      }

      id = R.id.tv_groupDance_red_label;
      TextView tvGroupDanceRedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDanceRedLabel == null) {
        break missingId;
      }

      // viewContent is looked up last, so it is reported missing only when all fourteen earlier
      // views were found.
      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup succeeds, so a root of another type
      // gets past all the ID checks and then throws ClassCastException here.
      return new HomeItemGroupDanceBinding((FrameLayout) rootView, btCourseReservation, icBtCourseState, ivCourseImgMask, llGroupdanceItemBottom, rivCourseImg, tvAfterClassTag, tvAfterCouponPrice, tvCourseCoach, tvCourseName, tvCourseOldPrice, tvCoursePrice, tvCourseTagsNew, tvCourseTime, tvGroupDanceRedLabel, viewContent);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "+missingId);
  }
}
