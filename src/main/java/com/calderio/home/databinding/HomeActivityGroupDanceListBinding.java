/*
 * Holds typed references to the views of the home_activity_group_dance_list layout so callers can
 * reach them without their own lookups. The inflate overloads create the layout and hand its root
 * to bind. bind looks up seventeen required children by id, casts each one to its declared type
 * and stores them in final fields through the private constructor. A missing child stops binding
 * with a NullPointerException naming the first id that could not be found, so each child field of
 * a returned instance is non-null.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.drawableButton.DrawableButton;
import com.calderio.basicres.widget.navigationHeader.NavigationHeader;
import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.basicres.widget.weekcalender.WeekCalender;
import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityGroupDanceListBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. The trailing underscore keeps it apart from the public
   * rootView field, which is a child found under the id rootView and not the layout root.
   */
  private final LinearLayout rootView_;

  public final DrawableButton btFilterCourseTime;

  public final DrawableButton btFilterCourseType;

  public final DrawableButton btFilterStudio;

  public final Button btShortCut;

  public final RoundedImageView ivActImgLeft;

  public final RoundedImageView ivActImgRight;

  public final RoundedImageView ivGuidanceImg;

  public final LinearLayout linearLyAds;

  public final LinearLayout linearLyGuidance;

  public final NavigationHeader navHeader;

  public final RoundedImageView rivLoadingViewTop;

  /**
   * Child found under R.id.rootView inside the layout; despite the name, it is not what getRoot
   * returns.
   */
  public final RootView rootView;

  public final RecyclerView rvGroupDance;

  public final TextView tvGuidanceCourseType;

  public final TextView tvPublishCourseTip;

  public final LinearLayout viewFilter;

  public final WeekCalender weekCalender;

  /**
   * Only bind calls this, after every lookup has succeeded, so no instance can exist with a null
   * child; the arguments follow field order.
   */
  private HomeActivityGroupDanceListBinding(LinearLayout rootView_,
      DrawableButton btFilterCourseTime, DrawableButton btFilterCourseType,
      DrawableButton btFilterStudio, Button btShortCut, RoundedImageView ivActImgLeft,
      RoundedImageView ivActImgRight, RoundedImageView ivGuidanceImg, LinearLayout linearLyAds,
      LinearLayout linearLyGuidance, NavigationHeader navHeader,
      RoundedImageView rivLoadingViewTop, RootView rootView, RecyclerView rvGroupDance,
      TextView tvGuidanceCourseType, TextView tvPublishCourseTip, LinearLayout viewFilter,
      WeekCalender weekCalender) {
    this.rootView_ = rootView_;
    this.btFilterCourseTime = btFilterCourseTime;
    this.btFilterCourseType = btFilterCourseType;
    this.btFilterStudio = btFilterStudio;
    this.btShortCut = btShortCut;
    this.ivActImgLeft = ivActImgLeft;
    this.ivActImgRight = ivActImgRight;
    this.ivGuidanceImg = ivGuidanceImg;
    this.linearLyAds = linearLyAds;
    this.linearLyGuidance = linearLyGuidance;
    this.navHeader = navHeader;
    this.rivLoadingViewTop = rivLoadingViewTop;
    this.rootView = rootView;
    this.rvGroupDance = rvGroupDance;
    this.tvGuidanceCourseType = tvGuidanceCourseType;
    this.tvPublishCourseTip = tvPublishCourseTip;
    this.viewFilter = viewFilter;
    this.weekCalender = weekCalender;
  }

  /**
   * Satisfies ViewBinding with the inflated LinearLayout itself, the same object bind received.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is not
   * attached anywhere until the caller adds it.
   */
  public static HomeActivityGroupDanceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityGroupDanceListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root instead of parent, while parent
    // still supplies layout params; attachment is then done by hand only when asked.
    View root = inflater.inflate(R.layout.home_activity_group_dance_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected ids. The root must be a LinearLayout,
   * but that cast runs only at the final return, after all lookups pass.
   */
  public static HomeActivityGroupDanceListBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below and skips the return,
    // while success leaves through the return inside the block.
    missingId: {
      id = R.id.bt_filter_courseTime;
      DrawableButton btFilterCourseTime = (DrawableButton) ViewBindings.findChildViewById(rootView, id);
      if (btFilterCourseTime == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first gap. If bt_filter_courseTime exists but
      // bt_filter_courseType does not, id holds R.id.bt_filter_courseType at the break, and the
      // message names that view even if later ones are missing too.
      id = R.id.bt_filter_courseType;
      DrawableButton btFilterCourseType = (DrawableButton) ViewBindings.findChildViewById(rootView, id);
      if (btFilterCourseType == null) {
        break missingId;
      }

      id = R.id.bt_filter_studio;
      DrawableButton btFilterStudio = (DrawableButton) ViewBindings.findChildViewById(rootView, id);
      if (btFilterStudio == null) {
        break missingId;
      }

      id = R.id.bt_short_cut;
      Button btShortCut = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btShortCut == null) {
        break missingId;
      }

      id = R.id.iv_ActImg_left;
      RoundedImageView ivActImgLeft = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActImgLeft == null) {
        break missingId;
      }

      id = R.id.iv_ActImg_right;
      RoundedImageView ivActImgRight = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActImgRight == null) {
        break missingId;
      }

      id = R.id.iv_guidanceImg;
      RoundedImageView ivGuidanceImg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuidanceImg == null) {
        break missingId;
      }

      id = R.id.linearLy_Ads;
      LinearLayout linearLyAds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLyAds == null) {
        break missingId;
      }

      id = R.id.linearLy_guidance;
      LinearLayout linearLyGuidance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLyGuidance == null) {
        break missingId;
      }

      id = R.id.navHeader;
      NavigationHeader navHeader = (NavigationHeader) ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.riv_loading_view_top;
      RoundedImageView rivLoadingViewTop = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivLoadingViewTop == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView2 because the parameter already uses rootView; it becomes the public
      // rootView field, not the layout root.
      RootView rootView2 = (RootView) ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.rv_group_dance;
      RecyclerView rvGroupDance = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGroupDance == null) {
        break missingId;
      }

      id = R.id.tv_guidance_courseType;
      TextView tvGuidanceCourseType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuidanceCourseType == null) {
        break missingId;
      }

      id = R.id.tv_publishCourseTip;
      TextView tvPublishCourseTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCourseTip == null) {
        break missingId;
      }

      id = R.id.view_filter;
      LinearLayout viewFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewFilter == null) {
        break missingId;
      }

      id = R.id.weekCalender;
      WeekCalender weekCalender = (WeekCalender) ViewBindings.findChildViewById(rootView, id);
      if (weekCalender == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the parameter itself is passed in as
      // the layout root.
      return new HomeActivityGroupDanceListBinding((LinearLayout) rootView, btFilterCourseTime,
          btFilterCourseType, btFilterStudio, btShortCut, ivActImgLeft, ivActImgRight,
          ivGuidanceImg, linearLyAds, linearLyGuidance, navHeader, rivLoadingViewTop, rootView2,
          rvGroupDance, tvGuidanceCourseType, tvPublishCourseTip, viewFilter, weekCalender);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for the message;
    // getResourceName throws if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a null binding, so callers never receive
    // a partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
