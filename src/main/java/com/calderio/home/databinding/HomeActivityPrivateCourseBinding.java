package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.BindingErrors;
import unnamed.BasePresenter2;
import unnamed.ViewFinder;

/**
 * Holds the views of home_activity_private_course, including bindings for four included
 * sub-layouts.
 */
public final class HomeActivityPrivateCourseBinding implements BasePresenter2 {
  private final ConstraintLayout rootView;

  public final ConstraintLayout activityPrivateCourseDetail;

  public final Button btCourseReservation;

  /**
   * These four fields are bindings of included layouts, not plain views.
   */
  public final HomeIncludeCourseCardBinding homeIncludeCourseCard;

  public final HomeToolbarWhiteBinding homeToolbarWhite;

  public final IncludeActivityCoachCommentBinding includeActivityCoachComment;

  public final IncludeActivityPrivatecourseHeaderBinding includeActivityPrivatecourseHeader;

  public final SmartRefreshLayout smartRefreshLayout;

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
    View root = inflater.inflate(R.layout.home_activity_private_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other lookups, the root is cast to ConstraintLayout at the start. A root of another
   * type throws before any child is checked.
   */
  public static HomeActivityPrivateCourseBinding bind(View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the detail container.
      ConstraintLayout activityPrivateCourseDetail = (ConstraintLayout) rootView;

      id = R.id.bt_course_reservation;
      Button btCourseReservation = (Button) ViewFinder.findChild(rootView, id);
      if (btCourseReservation == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View and then passed to their own binding's bind.
      id = R.id.home_include_course_card;
      View homeIncludeCourseCard = ViewFinder.findChild(rootView, id);
      if (homeIncludeCourseCard == null) {
        break missingId;
      }
      // The nested bind checks the include's children itself, so a view missing inside the include
      // is reported by that call rather than here. It also runs before later lookups such as
      // smartRefreshLayout.
      HomeIncludeCourseCardBinding binding_homeIncludeCourseCard = HomeIncludeCourseCardBinding.bind(homeIncludeCourseCard);

      id = R.id.home_toolbar_white;
      View homeToolbarWhite = ViewFinder.findChild(rootView, id);
      if (homeToolbarWhite == null) {
        break missingId;
      }
      HomeToolbarWhiteBinding binding_homeToolbarWhite = HomeToolbarWhiteBinding.bind(homeToolbarWhite);

      id = R.id.include_activity_coach_comment;
      View includeActivityCoachComment = ViewFinder.findChild(rootView, id);
      if (includeActivityCoachComment == null) {
        break missingId;
      }
      IncludeActivityCoachCommentBinding binding_includeActivityCoachComment = IncludeActivityCoachCommentBinding.bind(includeActivityCoachComment);

      id = R.id.include_activity_privatecourse_header;
      View includeActivityPrivatecourseHeader = ViewFinder.findChild(rootView, id);
      if (includeActivityPrivatecourseHeader == null) {
        break missingId;
      }
      IncludeActivityPrivatecourseHeaderBinding binding_includeActivityPrivatecourseHeader = IncludeActivityPrivatecourseHeaderBinding.bind(includeActivityPrivatecourseHeader);

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewFinder.findChild(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // activityPrivateCourseDetail and rootView are the same object, so getRoot and that field
      // refer to one view.
      return new HomeActivityPrivateCourseBinding((ConstraintLayout) rootView,
          activityPrivateCourseDetail, btCourseReservation, binding_homeIncludeCourseCard, binding_homeToolbarWhite, binding_includeActivityCoachComment, binding_includeActivityPrivatecourseHeader, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if fail returns normally, leaving callers with null.
    return null;
  }
}
