/*
 * Binds the views of the include_activity_privatecourse_header layout to public final fields so
 * callers can reach them without their own id lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds each required child by id, stops at the first one
 * that is absent, and otherwise passes all fourteen to the private constructor. Each field is set
 * once there, so every field is non-null for the life of the instance.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The layout root is private and reached only through getRoot; it is typed ConstraintLayout
 * because bind casts the view it is given to that class.
 */
public final class IncludeActivityPrivatecourseHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btRedPointReport;

  public final ConstraintLayout clOpenService;

  public final ImageView ibService;

  public final ImageView ivCourseImg;

  public final TextView tvCourseCoach;

  public final TextView tvCourseDesc;

  public final TextView tvCoursePrice;

  public final TextView tvCourseReservationRules;

  public final TextView tvCourseSuitableCrowd;

  public final TextView tvFitCycle;

  public final TextView tvPcDiscountPrice;

  public final TextView tvPcNewUserTag;

  public final TextView tvPcPriceTitle;

  public final TextView tvToReservationRules;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null. The
   * arguments are positional and ten of them are TextView, so two swapped in this list or in
   * bind's call still compile but bind the wrong views.
   */
  private IncludeActivityPrivatecourseHeaderBinding(ConstraintLayout rootView,
      Button btRedPointReport, ConstraintLayout clOpenService,
      ImageView ibService, ImageView ivCourseImg, TextView tvCourseCoach,
      TextView tvCourseDesc, TextView tvCoursePrice,
      TextView tvCourseReservationRules, TextView tvCourseSuitableCrowd,
      TextView tvFitCycle, TextView tvPcDiscountPrice,
      TextView tvPcNewUserTag, TextView tvPcPriceTitle,
      TextView tvToReservationRules) {
    this.rootView = rootView;
    this.btRedPointReport = btRedPointReport;
    this.clOpenService = clOpenService;
    this.ibService = ibService;
    this.ivCourseImg = ivCourseImg;
    this.tvCourseCoach = tvCourseCoach;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCoursePrice = tvCoursePrice;
    this.tvCourseReservationRules = tvCourseReservationRules;
    this.tvCourseSuitableCrowd = tvCourseSuitableCrowd;
    this.tvFitCycle = tvFitCycle;
    this.tvPcDiscountPrice = tvPcDiscountPrice;
    this.tvPcNewUserTag = tvPcNewUserTag;
    this.tvPcPriceTitle = tvPcPriceTitle;
    this.tvToReservationRules = tvToReservationRules;
  }

  /**
   * Returns the view that was inflated or passed to bind; every public field was found below it.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params built for a
   * parent; the caller must add getRoot() to a container itself.
   */
  public static IncludeActivityPrivatecourseHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it below.
   */
  public static IncludeActivityPrivatecourseHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that inflate returns the layout's own root, not parent,
    // which is the view bind needs; parent is still passed so LayoutInflater can build layout
    // params of the parent's type for that root.
    View root = inflater.inflate(R.layout.include_activity_privatecourse_header, parent, false);
    // Attaching by hand after inflation means the same root view is both added to parent and
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeActivityPrivatecourseHeaderBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id still
    // holding the id that failed. A full pass returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.bt_red_point_report;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself. Because of
      // the cast, a view found with this id but of another class fails with ClassCastException
      // instead of the missing-view message.
      Button btRedPointReport = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btRedPointReport == null) {
        break missingId;
      }

      id = R.id.cl_open_service;
      ConstraintLayout clOpenService = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOpenService == null) {
        break missingId;
      }

      id = R.id.ib_service;
      ImageView ibService = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibService == null) {
        break missingId;
      }

      id = R.id.iv_courseImg;
      ImageView ivCourseImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImg == null) {
        break missingId;
      }

      id = R.id.tv_course_coach;
      TextView tvCourseCoach = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCoach == null) {
        break missingId;
      }

      id = R.id.tv_course_desc;
      TextView tvCourseDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDesc == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_course_reservationRules;
      TextView tvCourseReservationRules = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseReservationRules == null) {
        break missingId;
      }

      id = R.id.tv_course_suitableCrowd;
      TextView tvCourseSuitableCrowd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSuitableCrowd == null) {
        break missingId;
      }

      // Example: if only tv_fitCycle is absent, the nine lookups before it succeed and this one
      // breaks out with id equal to R.id.tv_fitCycle, so the message ends in "id/tv_fitCycle"; the
      // four lookups after it never run.
      id = R.id.tv_fitCycle;
      TextView tvFitCycle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFitCycle == null) {
        break missingId;
      }

      id = R.id.tv_pc_discount_price;
      TextView tvPcDiscountPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPcDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_pc_new_user_tag;
      TextView tvPcNewUserTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPcNewUserTag == null) {
        break missingId;
      }

      id = R.id.tv_pc_price_title;
      TextView tvPcPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPcPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_toReservationRules;
      TextView tvToReservationRules = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToReservationRules == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen children were found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new IncludeActivityPrivatecourseHeaderBinding((ConstraintLayout) rootView,
          btRedPointReport, clOpenService, ibService, ivCourseImg, tvCourseCoach, tvCourseDesc,
          tvCoursePrice, tvCourseReservationRules, tvCourseSuitableCrowd, tvFitCycle,
          tvPcDiscountPrice, tvPcNewUserTag, tvPcPriceTitle, tvToReservationRules);
    }
    // getResourceName turns the numeric id into the "package:id/name" form, so the message names
    // the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
