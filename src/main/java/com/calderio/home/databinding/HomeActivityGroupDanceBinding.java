/*
 * Wraps the layout R.layout.home_activity_group_dance. bind collects its required views into a
 * binding with final fields. Besides plain views, four included layouts are found by ID and each
 * is wrapped in its own binding, so this object sits at the top of a small tree of bindings. The
 * root LinearLayout is stored twice, as the private rootLayout behind getRoot and as the public
 * field activityGroupDance. Lookups run in a fixed order, and the first missing ID ends bind with
 * a NullPointerException naming it.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.home.R;
import com.calderio.home.widgets.layout.TouchLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityGroupDanceBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  /**
   * Same object as rootLayout: bind fills it by casting the root itself, not by an ID lookup.
   */
  public final LinearLayout activityGroupDance;

  public final Button btCourseReservation;

  public final HomeIncludeCourseCardBinding homeIncludeCourseCard;

  public final HomeToolbarWhiteBinding homeToolbarWhite;

  public final IncludeActivityCoachCommentBinding includeActivityCoachComment;

  public final IncludeActivityGroupdanceHeaderNewBinding includeActivityGroupdanceHeaderNew;

  public final LinearLayout llCourseDetailBottomPrice;

  public final LinearLayout llSendCoinNum;

  /**
   * Descendant with ID rootView, typed TouchLayout, distinct from the LinearLayout root.
   */
  public final TouchLayout rootView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tvCourseDetailBottomDiscount;

  public final TextView tvCourseDetailBottomPrice;

  public final TextView tvSendCoinNum;

  /**
   * Called only from bind, after every lookup has found its view and every nested bind has
   * returned, so the view arguments are never null.
   */
  private HomeActivityGroupDanceBinding(LinearLayout rootLayout,
      LinearLayout activityGroupDance, Button btCourseReservation,
      HomeIncludeCourseCardBinding homeIncludeCourseCard, HomeToolbarWhiteBinding homeToolbarWhite,
      IncludeActivityCoachCommentBinding includeActivityCoachComment,
      IncludeActivityGroupdanceHeaderNewBinding includeActivityGroupdanceHeaderNew,
      LinearLayout llCourseDetailBottomPrice, LinearLayout llSendCoinNum, TouchLayout rootView,
      SmartRefreshLayout smartRefreshLayout, TextView tvCourseDetailBottomDiscount,
      TextView tvCourseDetailBottomPrice, TextView tvSendCoinNum) {
    this.rootLayout = rootLayout;
    this.activityGroupDance = activityGroupDance;
    this.btCourseReservation = btCourseReservation;
    this.homeIncludeCourseCard = homeIncludeCourseCard;
    this.homeToolbarWhite = homeToolbarWhite;
    this.includeActivityCoachComment = includeActivityCoachComment;
    this.includeActivityGroupdanceHeaderNew = includeActivityGroupdanceHeaderNew;
    this.llCourseDetailBottomPrice = llCourseDetailBottomPrice;
    this.llSendCoinNum = llSendCoinNum;
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCourseDetailBottomDiscount = tvCourseDetailBottomDiscount;
    this.tvCourseDetailBottomPrice = tvCourseDetailBottomPrice;
    this.tvSendCoinNum = tvSendCoinNum;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static HomeActivityGroupDanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityGroupDanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the LinearLayout root for bind rather than
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.home_activity_group_dance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeActivityGroupDanceBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-ID check; the same root is cast again for rootLayout
      // when the binding is built.
      LinearLayout activityGroupDance = (LinearLayout) rootView;

      id = R.id.bt_course_reservation;
      Button btCourseReservation = ViewBindings.findChildViewById(rootView, id);
      if (btCourseReservation == null) {
        break missingId;
      }

      // For each include, the outer view is found and null-checked first, and its binding's bind
      // is called at once. The four nested binds therefore run interleaved with the remaining
      // lookups, in source order.
      id = R.id.home_include_course_card;
      View homeIncludeCourseCard = ViewBindings.findChildViewById(rootView, id);
      if (homeIncludeCourseCard == null) {
        break missingId;
      }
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

      id = R.id.include_activity_groupdance_header_new;
      View includeActivityGroupdanceHeaderNew = ViewBindings.findChildViewById(rootView, id);
      if (includeActivityGroupdanceHeaderNew == null) {
        break missingId;
      }
      IncludeActivityGroupdanceHeaderNewBinding binding_includeActivityGroupdanceHeaderNew = IncludeActivityGroupdanceHeaderNewBinding.bind(includeActivityGroupdanceHeaderNew);

      id = R.id.ll_course_detail_bottom_price;
      LinearLayout llCourseDetailBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (llCourseDetailBottomPrice == null) {
        break missingId;
      }

      id = R.id.ll_send_coin_num;
      LinearLayout llSendCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (llSendCoinNum == null) {
        break missingId;
      }

      id = R.id.rootView;
      TouchLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_course_detail_bottom_discount;
      TextView tvCourseDetailBottomDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailBottomDiscount == null) {
        break missingId;
      }

      id = R.id.tv_course_detail_bottom_price;
      TextView tvCourseDetailBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailBottomPrice == null) {
        break missingId;
      }

      id = R.id.tv_send_coin_num;
      TextView tvSendCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCoinNum == null) {
        break missingId;
      }

      return new HomeActivityGroupDanceBinding((LinearLayout) rootView, activityGroupDance,
          btCourseReservation, binding_homeIncludeCourseCard, binding_homeToolbarWhite,
          binding_includeActivityCoachComment, binding_includeActivityGroupdanceHeaderNew,
          llCourseDetailBottomPrice, llSendCoinNum, rootView_, smartRefreshLayout,
          tvCourseDetailBottomDiscount, tvCourseDetailBottomPrice, tvSendCoinNum);
    }
    // Reachable only through a break, and every break follows an assignment to id, which also
    // satisfies Java's definite-assignment rule for reading id here. For example, if only
    // tv_send_coin_num were absent, all earlier lookups and nested binds would already have run
    // and the message would name tv_send_coin_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
