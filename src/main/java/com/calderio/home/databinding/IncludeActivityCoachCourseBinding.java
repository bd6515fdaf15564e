/*
 * Binds the coach course section layout under a LinearLayout root. It holds a tab radio group with
 * group-dance and tutorial buttons, an ad image, three RecyclerViews, sale and private-course
 * header text, a loading frame and a week calendar. The inflate overloads inflate
 * include_activity_coach_course and forward to bind, which resolves eleven children,
 * rb_group_dance through weekCalender, in a fixed order. The first missing id stops the search and
 * is reported in a NullPointerException. The binding only holds references, and the views stay in
 * the hierarchy they were inflated into.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.basicres.widget.weekcalender.WeekCalender;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeActivityCoachCourseBinding implements ViewBinding {
  /**
   * Same object as llCoachCourses; both come from the single cast of the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: it is the layout root itself, so anything done to it also affects the
   * view getRoot returns.
   */
  @NonNull
  public final LinearLayout llCoachCourses;

  @NonNull
  public final RadioButton rbGroupDance;

  @NonNull
  public final RadioButton rbTutorial;

  @NonNull
  public final RadioGroup rgSelectCourseTab;

  @NonNull
  public final RoundedImageView rivAds;

  @NonNull
  public final RecyclerView rvCoachGroupDance;

  @NonNull
  public final RecyclerView rvCoachPrivateCourse;

  @NonNull
  public final RecyclerView rvCoachTutorial;

  @NonNull
  public final TextView tvCoachCourseSale;

  @NonNull
  public final TextView tvCoachPrivateCourseHeader;

  @NonNull
  public final FrameLayout viewCoachGroupDanceLoading;

  @NonNull
  public final WeekCalender weekCalender;

  private IncludeActivityCoachCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCoachCourses, @NonNull RadioButton rbGroupDance,
      @NonNull RadioButton rbTutorial, @NonNull RadioGroup rgSelectCourseTab,
      @NonNull RoundedImageView rivAds, @NonNull RecyclerView rvCoachGroupDance,
      @NonNull RecyclerView rvCoachPrivateCourse, @NonNull RecyclerView rvCoachTutorial,
      @NonNull TextView tvCoachCourseSale, @NonNull TextView tvCoachPrivateCourseHeader,
      @NonNull FrameLayout viewCoachGroupDanceLoading, @NonNull WeekCalender weekCalender) {
    this.rootView = rootView;
    this.llCoachCourses = llCoachCourses;
    this.rbGroupDance = rbGroupDance;
    this.rbTutorial = rbTutorial;
    this.rgSelectCourseTab = rgSelectCourseTab;
    this.rivAds = rivAds;
    this.rvCoachGroupDance = rvCoachGroupDance;
    this.rvCoachPrivateCourse = rvCoachPrivateCourse;
    this.rvCoachTutorial = rvCoachTutorial;
    this.tvCoachCourseSale = tvCoachCourseSale;
    this.tvCoachPrivateCourseHeader = tvCoachPrivateCourseHeader;
    this.viewCoachGroupDanceLoading = viewCoachGroupDanceLoading;
    this.weekCalender = weekCalender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static IncludeActivityCoachCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachToRoot false so the root still receives layout params from parent. The
   * manual addView then attaches it, which needs a non-null parent when attachToParent is true.
   * The one-argument overload passes null and false, which yields a detached view.
   */
  @Nullable
  public static IncludeActivityCoachCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_activity_coach_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static IncludeActivityCoachCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a layout root other than LinearLayout fails
      // with ClassCastException even when every child exists.
      LinearLayout llCoachCourses = (LinearLayout) rootView;

      // Each lookup sets id before searching, so when a later one breaks out, id still names that
      // view. For example, with rb_group_dance and rb_tutorial present but rg_select_course_tab
      // absent, the message names rg_select_course_tab.
      id = R.id.rb_group_dance;
      RadioButton rbGroupDance = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbGroupDance == null) {
        break missingId;
      }

      id = R.id.rb_tutorial;
      RadioButton rbTutorial = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTutorial == null) {
        break missingId;
      }

      // The group is resolved separately from its buttons; bind does not check that rb_group_dance
      // and rb_tutorial sit inside it, only that all three are somewhere under the root.
      id = R.id.rg_select_course_tab;
      RadioGroup rgSelectCourseTab = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgSelectCourseTab == null) {
        break missingId;
      }

      id = R.id.riv_ads;
      RoundedImageView rivAds = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivAds == null) {
        break missingId;
      }

      id = R.id.rv_coach_groupDance;
      RecyclerView rvCoachGroupDance = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCoachGroupDance == null) {
        break missingId;
      }

      id = R.id.rv_coach_privateCourse;
      RecyclerView rvCoachPrivateCourse = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCoachPrivateCourse == null) {
        break missingId;
      }

      id = R.id.rv_coach_tutorial;
      RecyclerView rvCoachTutorial = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCoachTutorial == null) {
        break missingId;
      }

      id = R.id.tv_coach_course_sale;
      TextView tvCoachCourseSale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachCourseSale == null) {
        break missingId;
      }

      id = R.id.tv_coach_privateCourseHeader;
      TextView tvCoachPrivateCourseHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachPrivateCourseHeader == null) {
        break missingId;
      }

      id = R.id.view_coach_groupDanceLoading;
      FrameLayout viewCoachGroupDanceLoading =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewCoachGroupDanceLoading == null) {
        break missingId;
      }

      id = R.id.weekCalender;
      WeekCalender weekCalender = (WeekCalender) ViewBindings.findChildViewById(rootView, id);
      if (weekCalender == null) {
        break missingId;
      }

      // llCoachCourses is passed twice, filling both rootView and the llCoachCourses field.
      return new IncludeActivityCoachCourseBinding(llCoachCourses, llCoachCourses,
          rbGroupDance, rbTutorial, rgSelectCourseTab, rivAds, rvCoachGroupDance,
          rvCoachPrivateCourse, rvCoachTutorial, tvCoachCourseSale, tvCoachPrivateCourseHeader,
          viewCoachGroupDanceLoading, weekCalender);
    }
    // Resolves the int id to its resource name, so the message names the layout id of the first
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
