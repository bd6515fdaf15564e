/*
 * Binds the reserver_activity_detail layout, expecting a ConstraintLayout at its top, to one
 * object exposing 33 typed view references so calling code can reach the toolbar, scroll content,
 * buttons and text views without searching the tree each time. inflate builds the view tree and
 * hands it to bind; bind resolves 32 child ids in a fixed sequence, stops at the first one missing
 * and throws with that id's resource name, and otherwise passes every reference to the private
 * constructor. The root is exposed twice, through getRoot and through reserverActivityDetail.
 * Fields are final, so inflating again yields a new tree and needs a new binding.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverActivityDetailBinding implements ViewBinding {
  /**
   * The same object as reserverActivityDetail; getRoot returns it typed as ConstraintLayout, so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button; the cast in bind accepts any Button subclass at this id, while a view of
   * another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Button btRedPointService;

  /**
   * This and the next seven ConstraintLayout fields can sit at any depth below the root, because
   * each lookup searches every child's whole subtree, not just direct children.
   */
  @NonNull
  public final ConstraintLayout clReserverDetailClassPre;

  @NonNull
  public final ConstraintLayout clReserverDetailCoach;

  @NonNull
  public final ConstraintLayout clReserverDetailCourseTime;

  @NonNull
  public final ConstraintLayout clReserverDetailCourseTitle;

  @NonNull
  public final ConstraintLayout clReserverDetailLocation;

  @NonNull
  public final ConstraintLayout clReserverDetailSeat;

  @NonNull
  public final ConstraintLayout clShareItem;

  @NonNull
  public final ConstraintLayout clUserMessage;

  /**
   * IconButton comes from the com.calderio.basicres widget package; bind only checks that the view
   * at this id is of that class.
   */
  @NonNull
  public final IconButton ibLocation;

  @NonNull
  public final ImageButton ibNavBackReserverDetail;

  @NonNull
  public final IconButton ibReserverDetailChecked;

  @NonNull
  public final IconButton ibReserverDetailNext;

  /**
   * Declared as ImageView, so code using this field sees only ImageView methods, whatever subclass
   * the layout holds.
   */
  @NonNull
  public final ImageView ibService;

  @NonNull
  public final RoundedImageView ivDetailShareBg;

  /**
   * Not looked up: bind assigns the root itself, so this field and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout reserverActivityDetail;

  @NonNull
  public final RelativeLayout rlReserverDetailToolbar;

  /**
   * Views placed inside this scroll view are still found by bind, since lookups descend into every
   * child subtree.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDetailShareContent;

  @NonNull
  public final TextView tvReserverDetailClassPreTitle;

  @NonNull
  public final TextView tvReserverDetailCoach;

  @NonNull
  public final TextView tvReserverDetailCommentCoach;

  @NonNull
  public final TextView tvReserverDetailCourseTime;

  @NonNull
  public final TextView tvReserverDetailCourseTitle;

  @NonNull
  public final TextView tvReserverDetailLocation;

  @NonNull
  public final TextView tvReserverDetailLocationDetail;

  @NonNull
  public final TextView tvReserverDetailModifyReservation;

  @NonNull
  public final TextView tvReserverDetailRefundCourse;

  @NonNull
  public final TextView tvReserverDetailSeat;

  @NonNull
  public final TextView tvReserverDetailStatus;

  @NonNull
  public final TextView tvReserverDetailTitleHint;

  @NonNull
  public final TextView tvShowGuide;

  /**
   * Declared as TextView; the cast in bind accepts any TextView subclass at this id.
   */
  @NonNull
  public final TextView wvReserverDetailClassPre;

  /**
   * Parameters follow the field order exactly; adding or removing a view means changing the field
   * list, this signature, the assignments and the call in bind together, because long runs of
   * same-typed arguments, such as the fifteen TextViews at the end, would compile even if swapped.
   */
  private ReserverActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRedPointService, @NonNull ConstraintLayout clReserverDetailClassPre,
      @NonNull ConstraintLayout clReserverDetailCoach,
      @NonNull ConstraintLayout clReserverDetailCourseTime,
      @NonNull ConstraintLayout clReserverDetailCourseTitle,
      @NonNull ConstraintLayout clReserverDetailLocation,
      @NonNull ConstraintLayout clReserverDetailSeat, @NonNull ConstraintLayout clShareItem,
      @NonNull ConstraintLayout clUserMessage, @NonNull IconButton ibLocation,
      @NonNull ImageButton ibNavBackReserverDetail, @NonNull IconButton ibReserverDetailChecked,
      @NonNull IconButton ibReserverDetailNext, @NonNull ImageView ibService,
      @NonNull RoundedImageView ivDetailShareBg, @NonNull ConstraintLayout reserverActivityDetail,
      @NonNull RelativeLayout rlReserverDetailToolbar, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDetailShareContent, @NonNull TextView tvReserverDetailClassPreTitle,
      @NonNull TextView tvReserverDetailCoach, @NonNull TextView tvReserverDetailCommentCoach,
      @NonNull TextView tvReserverDetailCourseTime, @NonNull TextView tvReserverDetailCourseTitle,
      @NonNull TextView tvReserverDetailLocation,
      @NonNull TextView tvReserverDetailLocationDetail,
      @NonNull TextView tvReserverDetailModifyReservation,
      @NonNull TextView tvReserverDetailRefundCourse, @NonNull TextView tvReserverDetailSeat,
      @NonNull TextView tvReserverDetailStatus, @NonNull TextView tvReserverDetailTitleHint,
      @NonNull TextView tvShowGuide, @NonNull TextView wvReserverDetailClassPre) {
    this.rootView = rootView;
    this.btRedPointService = btRedPointService;
    this.clReserverDetailClassPre = clReserverDetailClassPre;
    this.clReserverDetailCoach = clReserverDetailCoach;
    this.clReserverDetailCourseTime = clReserverDetailCourseTime;
    this.clReserverDetailCourseTitle = clReserverDetailCourseTitle;
    this.clReserverDetailLocation = clReserverDetailLocation;
    this.clReserverDetailSeat = clReserverDetailSeat;
    this.clShareItem = clShareItem;
    this.clUserMessage = clUserMessage;
    this.ibLocation = ibLocation;
    this.ibNavBackReserverDetail = ibNavBackReserverDetail;
    this.ibReserverDetailChecked = ibReserverDetailChecked;
    this.ibReserverDetailNext = ibReserverDetailNext;
    this.ibService = ibService;
    this.ivDetailShareBg = ivDetailShareBg;
    this.reserverActivityDetail = reserverActivityDetail;
    this.rlReserverDetailToolbar = rlReserverDetailToolbar;
    this.scrollView = scrollView;
    this.tvDetailShareContent = tvDetailShareContent;
    this.tvReserverDetailClassPreTitle = tvReserverDetailClassPreTitle;
    this.tvReserverDetailCoach = tvReserverDetailCoach;
    this.tvReserverDetailCommentCoach = tvReserverDetailCommentCoach;
    this.tvReserverDetailCourseTime = tvReserverDetailCourseTime;
    this.tvReserverDetailCourseTitle = tvReserverDetailCourseTitle;
    this.tvReserverDetailLocation = tvReserverDetailLocation;
    this.tvReserverDetailLocationDetail = tvReserverDetailLocationDetail;
    this.tvReserverDetailModifyReservation = tvReserverDetailModifyReservation;
    this.tvReserverDetailRefundCourse = tvReserverDetailRefundCourse;
    this.tvReserverDetailSeat = tvReserverDetailSeat;
    this.tvReserverDetailStatus = tvReserverDetailStatus;
    this.tvReserverDetailTitleHint = tvReserverDetailTitleHint;
    this.tvShowGuide = tvShowGuide;
    this.wvReserverDetailClassPre = wvReserverDetailClassPre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to the constructor, which bind took from its argument, not from a
    // lookup.
    return rootView;
  }

  @NonNull
  public static ReserverActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attachToRoot stays false so the inflated
    // root, not the parent, goes on to bind.
    View root = inflater.inflate(R.layout.reserver_activity_detail, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverActivityDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each of the 32 null checks breaks out to the throw after it, and only a pass
    // through all of them reaches the return inside.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, the first one in the
      // sequence is the one reported.
      id = R.id.bt_red_point_service;
      // findChildViewById returns null when no view below the root has this id, which triggers the
      // break.
      Button btRedPointService = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btRedPointService == null) {
        break missingId;
      }

      id = R.id.cl_reserver_detail_class_pre;
      ConstraintLayout clReserverDetailClassPre = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReserverDetailClassPre == null) {
        break missingId;
      }

      id = R.id.cl_reserver_detail_coach;
      ConstraintLayout clReserverDetailCoach = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReserverDetailCoach == null) {
        break missingId;
      }

      id = R.id.cl_reserver_detail_course_time;
      ConstraintLayout clReserverDetailCourseTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReserverDetailCourseTime == null) {
        break missingId;
      }

      id = R.id.cl_reserver_detail_course_title;
      ConstraintLayout clReserverDetailCourseTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReserverDetailCourseTitle == null) {
        break missingId;
      }

      id = R.id.cl_reserver_detail_location;
      ConstraintLayout clReserverDetailLocation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReserverDetailLocation == null) {
        break missingId;
      }

      id = R.id.cl_reserver_detail_seat;
      ConstraintLayout clReserverDetailSeat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReserverDetailSeat == null) {
        break missingId;
      }

      id = R.id.cl_share_item;
      ConstraintLayout clShareItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShareItem == null) {
        break missingId;
      }

      id = R.id.cl_user_message;
      ConstraintLayout clUserMessage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUserMessage == null) {
        break missingId;
      }

      id = R.id.ib_location;
      IconButton ibLocation = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibLocation == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_reserver_detail;
      ImageButton ibNavBackReserverDetail = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackReserverDetail == null) {
        break missingId;
      }

      id = R.id.ib_reserver_detail_checked;
      IconButton ibReserverDetailChecked = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibReserverDetailChecked == null) {
        break missingId;
      }

      id = R.id.ib_reserver_detail_next;
      IconButton ibReserverDetailNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibReserverDetailNext == null) {
        break missingId;
      }

      id = R.id.ib_service;
      ImageView ibService = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibService == null) {
        break missingId;
      }

      id = R.id.iv_detail_share_bg;
      RoundedImageView ivDetailShareBg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDetailShareBg == null) {
        break missingId;
      }

      // Reuses the root instead of looking it up; this step leaves id unchanged, and the next line
      // overwrites it before any further check, so error reporting is unaffected.
      ConstraintLayout reserverActivityDetail = (ConstraintLayout) rootView;

      id = R.id.rl_reserver_detail_toolbar;
      RelativeLayout rlReserverDetailToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlReserverDetailToolbar == null) {
        break missingId;
      }

      // The id keeps its camelCase entry name, so a failure here reports an entry ending in
      // scrollView.
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_detail_share_content;
      TextView tvDetailShareContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailShareContent == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_class_pre_title;
      TextView tvReserverDetailClassPreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailClassPreTitle == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_coach;
      TextView tvReserverDetailCoach = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailCoach == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_comment_coach;
      TextView tvReserverDetailCommentCoach = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailCommentCoach == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_course_time;
      TextView tvReserverDetailCourseTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailCourseTime == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_course_title;
      TextView tvReserverDetailCourseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_location;
      TextView tvReserverDetailLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailLocation == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_location_detail;
      TextView tvReserverDetailLocationDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailLocationDetail == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_modify_reservation;
      TextView tvReserverDetailModifyReservation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailModifyReservation == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_refund_course;
      TextView tvReserverDetailRefundCourse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailRefundCourse == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_seat;
      TextView tvReserverDetailSeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailSeat == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_status;
      TextView tvReserverDetailStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailStatus == null) {
        break missingId;
      }

      id = R.id.tv_reserver_detail_title_hint;
      TextView tvReserverDetailTitleHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserverDetailTitleHint == null) {
        break missingId;
      }

      id = R.id.tv_show_guide;
      TextView tvShowGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowGuide == null) {
        break missingId;
      }

      // The last of the 32 lookups; passing it means every field has a non-null view.
      id = R.id.wv_reserver_detail_class_pre;
      TextView wvReserverDetailClassPre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wvReserverDetailClassPre == null) {
        break missingId;
      }

      // The same cast as for reserverActivityDetail, so both fields and getRoot share one object;
      // a non-ConstraintLayout root would already have failed at the earlier cast.
      return new ReserverActivityDetailBinding((ConstraintLayout) rootView, btRedPointService,
          clReserverDetailClassPre, clReserverDetailCoach, clReserverDetailCourseTime,
          clReserverDetailCourseTitle, clReserverDetailLocation, clReserverDetailSeat,
          clShareItem, clUserMessage, ibLocation, ibNavBackReserverDetail, ibReserverDetailChecked,
          ibReserverDetailNext, ibService, ivDetailShareBg, reserverActivityDetail,
          rlReserverDetailToolbar, scrollView, tvDetailShareContent, tvReserverDetailClassPreTitle,
          tvReserverDetailCoach, tvReserverDetailCommentCoach, tvReserverDetailCourseTime,
          tvReserverDetailCourseTitle, tvReserverDetailLocation, tvReserverDetailLocationDetail,
          tvReserverDetailModifyReservation, tvReserverDetailRefundCourse, tvReserverDetailSeat,
          tvReserverDetailStatus, tvReserverDetailTitleHint, tvShowGuide, wvReserverDetailClassPre);
    }
    // For example, if only tv_show_guide is missing, the first 30 lookups pass, id holds
    // R.id.tv_show_guide, and the message ends with the package:id/tv_show_guide resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so callers cannot catch a missing-view case
    // separately from other null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
