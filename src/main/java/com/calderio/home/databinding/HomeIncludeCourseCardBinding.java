/*
 * Binds a course card layout whose root ConstraintLayout is also exposed as clCourseCard,
 * alongside fourteen required children: five ImageViews, a RecyclerView, seven TextViews and a
 * plain View. Both inflate overloads route through bind. bind takes the root by cast, then looks
 * up the fourteen children by ID in a fixed order and stops at the first absent one. On success
 * the private constructor stores every reference in a final field. On failure bind throws with the
 * missing ID's resource name, so no binding with a null field can be built.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeIncludeCourseCardBinding implements ViewBinding {
  /**
   * Holds the same object as clCourseCard; both come from the single view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the fields below, this is not found by ID but taken from the root itself. So
   * clCourseCard and getRoot() always return the same object, and a change made through one shows
   * through the other.
   */
  @NonNull
  public final ConstraintLayout clCourseCard;

  @NonNull
  public final ImageView ivCourseCardQrCode;

  @NonNull
  public final ImageView ivCourseCardTutorialTag;

  @NonNull
  public final ImageView ivCoursePic;

  @NonNull
  public final ImageView ivCourseTag;

  @NonNull
  public final ImageView ivLogoLeft;

  @NonNull
  public final RecyclerView rvCourseCardCoach;

  @NonNull
  public final TextView tvCourseCardBottomRight;

  @NonNull
  public final TextView tvCourseCardDesc;

  @NonNull
  public final TextView tvCourseCardName;

  @NonNull
  public final TextView tvCourseCardStudioLocation;

  @NonNull
  public final TextView tvCourseCardTime;

  @NonNull
  public final TextView tvCourseFuture;

  @NonNull
  public final TextView tvShareCardCourseType;

  @NonNull
  public final View vLine;

  /**
   * bind, the only caller, passes rootView twice: once as the root and once as clCourseCard.
   */
  private HomeIncludeCourseCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCourseCard, @NonNull ImageView ivCourseCardQrCode,
      @NonNull ImageView ivCourseCardTutorialTag, @NonNull ImageView ivCoursePic,
      @NonNull ImageView ivCourseTag, @NonNull ImageView ivLogoLeft,
      @NonNull RecyclerView rvCourseCardCoach, @NonNull TextView tvCourseCardBottomRight,
      @NonNull TextView tvCourseCardDesc, @NonNull TextView tvCourseCardName,
      @NonNull TextView tvCourseCardStudioLocation, @NonNull TextView tvCourseCardTime,
      @NonNull TextView tvCourseFuture, @NonNull TextView tvShareCardCourseType,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clCourseCard = clCourseCard;
    this.ivCourseCardQrCode = ivCourseCardQrCode;
    this.ivCourseCardTutorialTag = ivCourseCardTutorialTag;
    this.ivCoursePic = ivCoursePic;
    this.ivCourseTag = ivCourseTag;
    this.ivLogoLeft = ivLogoLeft;
    this.rvCourseCardCoach = rvCourseCardCoach;
    this.tvCourseCardBottomRight = tvCourseCardBottomRight;
    this.tvCourseCardDesc = tvCourseCardDesc;
    this.tvCourseCardName = tvCourseCardName;
    this.tvCourseCardStudioLocation = tvCourseCardStudioLocation;
    this.tvCourseCardTime = tvCourseCardTime;
    this.tvCourseFuture = tvCourseFuture;
    this.tvShareCardCourseType = tvShareCardCourseType;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeIncludeCourseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIncludeCourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching guarantees the returned view is the card's root, not parent.
    // parent only shapes the root's LayoutParams before the manual addView below.
    View root = inflater.inflate(R.layout.home_include_course_card, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView, so parent is
    // required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeIncludeCourseCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast up front instead of being searched for, because findChildViewById looks
      // only among rootView's children and would not return rootView itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any lookup runs.
      ConstraintLayout clCourseCard = (ConstraintLayout) rootView;

      // From here on, each lookup records its ID first, so a break leaves id naming the first
      // missing view. Example: if the QR code view is found but iv_course_card_tutorial_tag is
      // not, the exception message ends in id/iv_course_card_tutorial_tag.
      id = R.id.iv_course_card_qr_code;
      // A view under this ID that is not an ImageView fails with ClassCastException at this
      // assignment, not with the missing-ID error.
      ImageView ivCourseCardQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCardQrCode == null) {
        break missingId;
      }

      id = R.id.iv_course_card_tutorial_tag;
      ImageView ivCourseCardTutorialTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCardTutorialTag == null) {
        break missingId;
      }

      id = R.id.iv_course_pic;
      ImageView ivCoursePic = ViewBindings.findChildViewById(rootView, id);
      if (ivCoursePic == null) {
        break missingId;
      }

      id = R.id.iv_course_tag;
      ImageView ivCourseTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseTag == null) {
        break missingId;
      }

      id = R.id.iv_logo_left;
      ImageView ivLogoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLeft == null) {
        break missingId;
      }

      // The RecyclerView is only located here; any adapter or layout manager for it has to be set
      // by whoever uses the binding.
      id = R.id.rv_course_card_coach;
      RecyclerView rvCourseCardCoach = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseCardCoach == null) {
        break missingId;
      }

      id = R.id.tv_course_card_bottom_right;
      TextView tvCourseCardBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCardBottomRight == null) {
        break missingId;
      }

      id = R.id.tv_course_card_desc;
      TextView tvCourseCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_course_card_name;
      TextView tvCourseCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCardName == null) {
        break missingId;
      }

      id = R.id.tv_course_card_studioLocation;
      TextView tvCourseCardStudioLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCardStudioLocation == null) {
        break missingId;
      }

      id = R.id.tv_course_card_time;
      TextView tvCourseCardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCardTime == null) {
        break missingId;
      }

      id = R.id.tv_course_future;
      TextView tvCourseFuture = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseFuture == null) {
        break missingId;
      }

      id = R.id.tv_share_card_course_type;
      TextView tvShareCardCourseType = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCardCourseType == null) {
        break missingId;
      }

      // Last of the fourteen lookups; passing it means all required children exist.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // This cast repeats the one made on the same object at the top of the block, so once control
      // gets here it cannot fail.
      return new HomeIncludeCourseCardBinding((ConstraintLayout) rootView, clCourseCard,
          ivCourseCardQrCode, ivCourseCardTutorialTag, ivCoursePic, ivCourseTag, ivLogoLeft,
          rvCourseCardCoach, tvCourseCardBottomRight, tvCourseCardDesc, tvCourseCardName,
          tvCourseCardStudioLocation, tvCourseCardTime, tvCourseFuture, tvShareCardCourseType,
          vLine);
    }
    // Only reached through a break. The resource name gives the package, type and entry of the
    // absent view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever receiving a card binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
