/*
 * Wraps one inflated layout so that each of its required child views can be reached through a
 * typed final field instead of a runtime lookup. Callers either use one of the two inflate
 * overloads, which inflate the layout and pass its root to bind, or call bind on a view tree they
 * already hold. bind looks up every child by resource id in a fixed order and casts each one to
 * its declared type. It then hands them all to the private constructor. If a child is absent, bind
 * stops at that id and throws a NullPointerException that carries the id's resource name.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.calderio.home.R;
import com.calderio.home.ui.course_detail.groupdance.VideoPlayer;
import com.calderio.home.widgets.avatargallery.AvatarGallery;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Every field therefore refers
 * to a view that bind found under the root. The object holds these references and keeps no other
 * state.
 */
public final class IncludeActivityGroupdanceHeaderNewBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's root element must be one.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor. bind passes a non-null view
   * of the declared type for every one, so callers need no null checks before using them.
   */
  public final AvatarGallery avatarGallery;

  public final Button btRedPointReport;

  public final ConstraintLayout clAvatarGallery;

  public final ConstraintLayout clDisclaimer;

  public final ConstraintLayout clHeader;

  public final ConstraintLayout clOpenService;

  public final ConstraintLayout clReserveCountHint;

  public final FlexboxLayout flCourseTags;

  public final FrameLayout frameLCourseCoachView;

  public final ImageView ivCourseImg;

  public final ImageView ivMoreAvatar;

  public final ImageView ivReserveCountHint;

  public final RoundedImageView rivCoachAv;

  public final RoundedImageView rivMoreCoachAV1;

  public final RoundedImageView rivMoreCoachAV2;

  public final RoundedImageView rivMoreCoachAV3;

  public final RecyclerView rvCourseProcess;

  /**
   * Declared as ImageView even though the name starts with tv. bind casts the view found for
   * tv_bg_triangle to ImageView, so changing the layout element to a TextView would throw
   * ClassCastException there.
   */
  public final ImageView tvBgTriangle;

  public final TextView tvCoachDesc;

  public final TextView tvCoachResPeopleCount;

  public final TextView tvCourseCoach;

  public final TextView tvCourseDesc;

  public final TextView tvCourseDisclaimer;

  public final TextView tvCourseIntroTitle;

  public final TextView tvCourseName;

  public final TextView tvCoursePrice;

  public final TextView tvCoursePriceDiscount;

  public final TextView tvCourseReservationRules;

  public final TextView tvCourseRulesTitle;

  public final TextView tvCourseStudioAddress;

  public final TextView tvCourseStudioLocation;

  public final TextView tvCourseTime;

  public final TextView tvDisclaimerTitle;

  public final TextView tvGroupDanceRules;

  public final TextView tvMoreCoach1;

  public final TextView tvMoreCoach2;

  public final TextView tvMoreCoach3;

  public final TextView tvReserveCountHint;

  public final TextView tvRules;

  public final TextView tvShareCourse;

  public final TextView tvShowGuide;

  public final TextView tvToDisclaimer;

  public final TextView tvToReservationRules;

  /**
   * Also an ImageView despite the tv prefix. The cast in bind for tv_tutorial_tag enforces this
   * type.
   */
  public final ImageView tvTutorialTag;

  /**
   * Typed as plain View, so any kind of view carrying v_line_one satisfies bind, which applies no
   * cast.
   */
  public final View vLineOne;

  /**
   * The type comes from the project's course detail package. The view with id videoPlayer must be
   * that class or a subclass for the cast in bind to succeed.
   */
  public final VideoPlayer videoPlayer;

  public final ConstraintLayout viewMoreCoach;

  public final ConstraintLayout viewOnlyCoach;

  /**
   * Takes every view as a separate parameter, and many of them share the TextView type. The call
   * in bind must therefore list arguments in exactly this order. Swapping two TextView arguments
   * would still compile but would wire the fields to the wrong views.
   */
  private IncludeActivityGroupdanceHeaderNewBinding(ConstraintLayout rootView,
      AvatarGallery avatarGallery, Button btRedPointReport,
      ConstraintLayout clAvatarGallery, ConstraintLayout clDisclaimer,
      ConstraintLayout clHeader, ConstraintLayout clOpenService,
      ConstraintLayout clReserveCountHint, FlexboxLayout flCourseTags,
      FrameLayout frameLCourseCoachView, ImageView ivCourseImg,
      ImageView ivMoreAvatar, ImageView ivReserveCountHint,
      RoundedImageView rivCoachAv, RoundedImageView rivMoreCoachAV1,
      RoundedImageView rivMoreCoachAV2, RoundedImageView rivMoreCoachAV3,
      RecyclerView rvCourseProcess, ImageView tvBgTriangle,
      TextView tvCoachDesc, TextView tvCoachResPeopleCount,
      TextView tvCourseCoach, TextView tvCourseDesc,
      TextView tvCourseDisclaimer, TextView tvCourseIntroTitle,
      TextView tvCourseName, TextView tvCoursePrice,
      TextView tvCoursePriceDiscount, TextView tvCourseReservationRules,
      TextView tvCourseRulesTitle, TextView tvCourseStudioAddress,
      TextView tvCourseStudioLocation, TextView tvCourseTime,
      TextView tvDisclaimerTitle, TextView tvGroupDanceRules,
      TextView tvMoreCoach1, TextView tvMoreCoach2,
      TextView tvMoreCoach3, TextView tvReserveCountHint,
      TextView tvRules, TextView tvShareCourse, TextView tvShowGuide,
      TextView tvToDisclaimer, TextView tvToReservationRules,
      ImageView tvTutorialTag, View vLineOne, VideoPlayer videoPlayer,
      ConstraintLayout viewMoreCoach, ConstraintLayout viewOnlyCoach) {
    // Stores each reference as given, one for one. Nothing is checked or copied here, because bind
    // has already rejected any missing view.
    this.rootView = rootView;
    this.avatarGallery = avatarGallery;
    this.btRedPointReport = btRedPointReport;
    this.clAvatarGallery = clAvatarGallery;
    this.clDisclaimer = clDisclaimer;
    this.clHeader = clHeader;
    this.clOpenService = clOpenService;
    this.clReserveCountHint = clReserveCountHint;
    this.flCourseTags = flCourseTags;
    this.frameLCourseCoachView = frameLCourseCoachView;
    this.ivCourseImg = ivCourseImg;
    this.ivMoreAvatar = ivMoreAvatar;
    this.ivReserveCountHint = ivReserveCountHint;
    this.rivCoachAv = rivCoachAv;
    this.rivMoreCoachAV1 = rivMoreCoachAV1;
    this.rivMoreCoachAV2 = rivMoreCoachAV2;
    this.rivMoreCoachAV3 = rivMoreCoachAV3;
    this.rvCourseProcess = rvCourseProcess;
    this.tvBgTriangle = tvBgTriangle;
    this.tvCoachDesc = tvCoachDesc;
    this.tvCoachResPeopleCount = tvCoachResPeopleCount;
    this.tvCourseCoach = tvCourseCoach;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseDisclaimer = tvCourseDisclaimer;
    this.tvCourseIntroTitle = tvCourseIntroTitle;
    this.tvCourseName = tvCourseName;
    this.tvCoursePrice = tvCoursePrice;
    this.tvCoursePriceDiscount = tvCoursePriceDiscount;
    this.tvCourseReservationRules = tvCourseReservationRules;
    this.tvCourseRulesTitle = tvCourseRulesTitle;
    this.tvCourseStudioAddress = tvCourseStudioAddress;
    this.tvCourseStudioLocation = tvCourseStudioLocation;
    this.tvCourseTime = tvCourseTime;
    this.tvDisclaimerTitle = tvDisclaimerTitle;
    this.tvGroupDanceRules = tvGroupDanceRules;
    this.tvMoreCoach1 = tvMoreCoach1;
    this.tvMoreCoach2 = tvMoreCoach2;
    this.tvMoreCoach3 = tvMoreCoach3;
    this.tvReserveCountHint = tvReserveCountHint;
    this.tvRules = tvRules;
    this.tvShareCourse = tvShareCourse;
    this.tvShowGuide = tvShowGuide;
    this.tvToDisclaimer = tvToDisclaimer;
    this.tvToReservationRules = tvToReservationRules;
    this.tvTutorialTag = tvTutorialTag;
    this.vLineOne = vLineOne;
    this.videoPlayer = videoPlayer;
    this.viewMoreCoach = viewMoreCoach;
    this.viewOnlyCoach = viewOnlyCoach;
  }

  /**
   * Implements ViewBinding, so generic code can get the root view without knowing this class.
   */
  @Override
  public ConstraintLayout getRoot() {
    // Returns the same root on every call. It is the view passed to bind, or the view produced by
    // inflate.
    return rootView;
  }

  /**
   * Convenience overload for a view with no parent yet. The caller must add the returned root to a
   * container itself.
   */
  public static IncludeActivityGroupdanceHeaderNewBinding inflate(
      LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent is consulted and no addView call
    // happens.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   * When attachToParent is false, parent may be null and is only passed through to the inflater.
   */
  public static IncludeActivityGroupdanceHeaderNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false. LayoutInflater returns the parent rather than the
    // new root when that flag is true, and bind needs the layout's own root. When a parent is
    // given, it still supplies layout params for the root.
    View root = inflater.inflate(R.layout.include_activity_groupdance_header_new, parent, false);
    // Attachment is done by hand after inflation, so the new root becomes the last child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a view is missing, the exception is thrown while the root
    // already sits inside parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout and which contains every
   * id looked up below. For example, it can be used on a view that came from an include in a
   * larger layout.
   */
  public static IncludeActivityGroupdanceHeaderNewBinding bind(View rootView) {
    // Always holds the id being looked up right now. After a break it names the view that was not
    // found, and that name is what the error path reports.
    int id;
    // Labelled block used as a single exit for failures. Each break skips the return at the end of
    // the block, so the code after the block runs only when a lookup failed.
    missingId: {
      // Lookups run in this fixed order, and the first missing one ends the search. If both
      // avatarGallery and cl_disclaimer were absent, the message would name avatarGallery only.
      id = R.id.avatarGallery;
      // A view found with this id but of a different class fails the cast with ClassCastException,
      // not with the missing-view NullPointerException.
      AvatarGallery avatarGallery = (AvatarGallery) ViewBindings.findChildViewById(rootView, id);
      if (avatarGallery == null) {
        break missingId;
      }

      id = R.id.bt_red_point_report;
      Button btRedPointReport = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btRedPointReport == null) {
        break missingId;
      }

      // Field names follow the resource ids with underscores removed and the next letter
      // upper-cased, so cl_avatarGallery becomes clAvatarGallery. Renaming an id in the layout
      // changes the R.id constant this line refers to.
      id = R.id.cl_avatarGallery;
      ConstraintLayout clAvatarGallery = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAvatarGallery == null) {
        break missingId;
      }

      id = R.id.cl_disclaimer;
      ConstraintLayout clDisclaimer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDisclaimer == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_open_service;
      ConstraintLayout clOpenService = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOpenService == null) {
        break missingId;
      }

      id = R.id.cl_reserve_count_hint;
      ConstraintLayout clReserveCountHint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReserveCountHint == null) {
        break missingId;
      }

      id = R.id.fl_course_tags;
      FlexboxLayout flCourseTags = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCourseTags == null) {
        break missingId;
      }

      // An example of the naming rule with mixed case: frameL_course_coachView becomes
      // frameLCourseCoachView.
      id = R.id.frameL_course_coachView;
      FrameLayout frameLCourseCoachView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLCourseCoachView == null) {
        break missingId;
      }

      id = R.id.iv_courseImg;
      ImageView ivCourseImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImg == null) {
        break missingId;
      }

      id = R.id.iv_more_avatar;
      ImageView ivMoreAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAvatar == null) {
        break missingId;
      }

      id = R.id.iv_reserve_count_hint;
      ImageView ivReserveCountHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReserveCountHint == null) {
        break missingId;
      }

      id = R.id.riv_coachAv;
      RoundedImageView rivCoachAv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivCoachAv == null) {
        break missingId;
      }

      id = R.id.riv_moreCoachAV1;
      RoundedImageView rivMoreCoachAV1 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivMoreCoachAV1 == null) {
        break missingId;
      }

      id = R.id.riv_moreCoachAV2;
      RoundedImageView rivMoreCoachAV2 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivMoreCoachAV2 == null) {
        break missingId;
      }

      id = R.id.riv_moreCoachAV3;
      RoundedImageView rivMoreCoachAV3 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivMoreCoachAV3 == null) {
        break missingId;
      }

      id = R.id.rv_course_process;
      RecyclerView rvCourseProcess = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCourseProcess == null) {
        break missingId;
      }

      id = R.id.tv_bg_triangle;
      // The cast to ImageView here is what fixes the type of the tvBgTriangle field.
      ImageView tvBgTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvBgTriangle == null) {
        break missingId;
      }

      id = R.id.tv_coachDesc;
      TextView tvCoachDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachDesc == null) {
        break missingId;
      }

      id = R.id.tv_coach_resPeopleCount;
      TextView tvCoachResPeopleCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachResPeopleCount == null) {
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

      id = R.id.tv_course_disclaimer;
      TextView tvCourseDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_course_intro_title;
      TextView tvCourseIntroTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseIntroTitle == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_course_price_discount;
      TextView tvCoursePriceDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_course_reservationRules;
      TextView tvCourseReservationRules = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseReservationRules == null) {
        break missingId;
      }

      id = R.id.tv_course_rules_title;
      TextView tvCourseRulesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseRulesTitle == null) {
        break missingId;
      }

      id = R.id.tv_course_studioAddress;
      TextView tvCourseStudioAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStudioAddress == null) {
        break missingId;
      }

      id = R.id.tv_course_studioLocation;
      TextView tvCourseStudioLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStudioLocation == null) {
        break missingId;
      }

      id = R.id.tv_course_time;
      TextView tvCourseTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTime == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_title;
      TextView tvDisclaimerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.tv_groupDance_rules;
      TextView tvGroupDanceRules = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDanceRules == null) {
        break missingId;
      }

      // The three tv_moreCoach ids are looked up separately and each one is required. A layout
      // that shows fewer of them must still contain all three views.
      id = R.id.tv_moreCoach1;
      TextView tvMoreCoach1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCoach1 == null) {
        break missingId;
      }

      id = R.id.tv_moreCoach2;
      TextView tvMoreCoach2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCoach2 == null) {
        break missingId;
      }

      id = R.id.tv_moreCoach3;
      TextView tvMoreCoach3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCoach3 == null) {
        break missingId;
      }

      id = R.id.tv_reserve_count_hint;
      TextView tvReserveCountHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserveCountHint == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_share_course;
      TextView tvShareCourse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareCourse == null) {
        break missingId;
      }

      id = R.id.tv_show_guide;
      TextView tvShowGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowGuide == null) {
        break missingId;
      }

      id = R.id.tv_toDisclaimer;
      TextView tvToDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_toReservationRules;
      TextView tvToReservationRules = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToReservationRules == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_tag;
      ImageView tvTutorialTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTag == null) {
        break missingId;
      }

      id = R.id.v_line_one;
      // Unlike the other lookups, this one has no cast, matching the plain View type of the field.
      View vLineOne = ViewBindings.findChildViewById(rootView, id);
      if (vLineOne == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // The last lookups follow the same pattern. Any of them returning null still jumps to the
      // error path, even after all the earlier ones succeeded.
      VideoPlayer videoPlayer = (VideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view_moreCoach;
      ConstraintLayout viewMoreCoach = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCoach == null) {
        break missingId;
      }

      id = R.id.view_onlyCoach;
      ConstraintLayout viewOnlyCoach = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyCoach == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast happens here, after all
      // children were found, so a root that is not a ConstraintLayout fails with
      // ClassCastException only at this point.
      return new IncludeActivityGroupdanceHeaderNewBinding((ConstraintLayout) rootView, avatarGallery,
          btRedPointReport, clAvatarGallery, clDisclaimer, clHeader, clOpenService,
          clReserveCountHint, flCourseTags, frameLCourseCoachView, ivCourseImg, ivMoreAvatar,
          ivReserveCountHint, rivCoachAv, rivMoreCoachAV1, rivMoreCoachAV2, rivMoreCoachAV3,
          rvCourseProcess, tvBgTriangle, tvCoachDesc, tvCoachResPeopleCount, tvCourseCoach,
          tvCourseDesc, tvCourseDisclaimer, tvCourseIntroTitle, tvCourseName, tvCoursePrice,
          tvCoursePriceDiscount, tvCourseReservationRules, tvCourseRulesTitle, tvCourseStudioAddress,
          tvCourseStudioLocation, tvCourseTime, tvDisclaimerTitle, tvGroupDanceRules, tvMoreCoach1,
          tvMoreCoach2, tvMoreCoach3, tvReserveCountHint, tvRules, tvShareCourse, tvShowGuide,
          tvToDisclaimer, tvToReservationRules, tvTutorialTag, vLineOne, videoPlayer,
          viewMoreCoach, viewOnlyCoach);
    }
    // Converts the numeric id left in id into its full resource name, in the package:type/entry
    // form. This gives the message a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals an inflated tree that lacks a required view. The message is the fixed prefix
    // followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
