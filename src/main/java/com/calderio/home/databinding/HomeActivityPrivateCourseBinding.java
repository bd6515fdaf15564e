/*
 * Binds the home_activity_private_course layout and exposes its reservation Button, its
 * SmartRefreshLayout and four included sub-layouts, each wrapped in its own generated binding.
 * inflate builds the tree and delegates to bind, which casts the root and then looks up each child
 * by id in a fixed order. For included layouts, the found view is handed to that layout's own
 * bind, so nested binding runs before the next outer lookup. The first absent outer id ends
 * binding with a NullPointerException naming it.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityPrivateCourseBinding implements ViewBinding {
  /**
   * Root returned by getRoot; activityPrivateCourseDetail holds the very same object.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout activityPrivateCourseDetail;

  public final Button btCourseReservation;

  /**
   * Nested binding for the included card layout; its views are reached through this object rather
   * than through fields of this class.
   */
  public final HomeIncludeCourseCardBinding homeIncludeCourseCard;

  public final HomeToolbarWhiteBinding homeToolbarWhite;

  public final IncludeActivityCoachCommentBinding includeActivityCoachComment;

  public final IncludeActivityPrivatecourseHeaderBinding includeActivityPrivatecourseHeader;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private; only bind creates instances, once every outer lookup and nested bind has returned.
   */
  private HomeActivityPrivateCourseBinding(ConstraintLayout rootView,
      ConstraintLayout activityPrivateCourseDetail, Button btCourseReservation,
      HomeIncludeCourseCardBinding homeIncludeCourseCard, HomeToolbarWhiteBinding homeToolbarWhite,
      IncludeActivityCoachCommentBinding includeActivityCoachComment,
      IncludeActivityPrivatecourseHeaderBinding includeActivityPrivatecourseHeader,
      SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.activityPrivateCourseDetail = activityPrivateCourseDetail;
    this.btCourseReservation = btCourseReservation;
    this.homeIncludeCourseCard = homeIncludeCourseCard;
    this.homeToolbarWhite = homeToolbarWhite;
    this.includeActivityCoachComment = includeActivityCoachComment;
    this.includeActivityPrivatecourseHeader = includeActivityPrivatecourseHeader;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeActivityPrivateCourseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityPrivateCourseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned instead of parent; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.home_activity_private_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the lookup-only bindings, the root is cast to ConstraintLayout before any lookup, so a
   * root of another type throws ClassCastException even when all children exist.
   */
  public static HomeActivityPrivateCourseBinding bind(View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the detail container.
      ConstraintLayout activityPrivateCourseDetail = (ConstraintLayout) rootView;

      id = R.id.bt_course_reservation;
      Button btCourseReservation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btCourseReservation == null) {
        break missingId;
      }

      id = R.id.home_include_course_card;
      // Found as a plain View because only its id is known at this level; typed access comes from
      // the nested binding built next.
      View homeIncludeCourseCard = ViewBindings.findChildViewById(rootView, id);
      if (homeIncludeCourseCard == null) {
        break missingId;
      }
      // The nested bind runs at once, so any failure it raises surfaces before home_toolbar_white
      // is even looked up; what it checks is decided by HomeIncludeCourseCardBinding.
      HomeIncludeCourseCardBinding binding_homeIncludeCourseCard = HomeIncludeCourseCardBinding.bind(homeIncludeCourseCard);

      id = R.id.home_toolbar_white;
      View homeToolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbarWhite == null) {
        break missingId;
      }
      HomeToolbarWhiteBinding binding_homeToolbarWhite = HomeToolbarWhiteBinding.bind(homeToolbarWhite);

      id = R.id.include_activity_coach_comment;
      View includeActivityCoachComment = ViewBindings.findChildViewById(rootView, id);
      if (includeActivityCoachComment == null) {
        break missingId;
      }
      IncludeActivityCoachCommentBinding binding_includeActivityCoachComment = IncludeActivityCoachCommentBinding.bind(includeActivityCoachComment);

      // If the header include is the first missing view, id holds
      // R.id.include_activity_privatecourse_header at the break, and the card, toolbar and comment
      // bindings already built are discarded.
      id = R.id.include_activity_privatecourse_header;
      View includeActivityPrivatecourseHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeActivityPrivatecourseHeader == null) {
        break missingId;
      }
      IncludeActivityPrivatecourseHeaderBinding binding_includeActivityPrivatecourseHeader = IncludeActivityPrivatecourseHeaderBinding.bind(includeActivityPrivatecourseHeader);

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as the layout root and once as activityPrivateCourseDetail,
      // so both fields refer to one object.
      return new HomeActivityPrivateCourseBinding((ConstraintLayout) rootView,
          activityPrivateCourseDetail, btCourseReservation, binding_homeIncludeCourseCard, binding_homeToolbarWhite, binding_includeActivityCoachComment, binding_includeActivityPrivatecourseHeader, smartRefreshLayout);
    }
    // Only outer lookups reach this path, and id names the first include or child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
