/*
 * Binds the private course type screen's FrameLayout layout to fourteen typed fields. inflate
 * creates the tree, and bind looks up twelve required descendants in a fixed order and wraps them
 * with the root in an immutable holder. Every lookup writes its id to a shared local first, so the
 * first absent view ends the labeled block and is named in the thrown NullPointerException. Two
 * fields point at the root itself. The public field called rootView is a separate TouchFrameLayout
 * child, found by the id rootView.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.navigationHeader.NavigationHeader;
import com.calderio.basicres.widget.video.EmptyControlVideo;
import com.calderio.home.R;
import com.calderio.home.widgets.layout.TouchFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityPrivateCourseTypeBinding implements ViewBinding {
  /**
   * This is the actual layout root returned by getRoot. The trailing underscore keeps it apart
   * from the public rootView child field.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * This is the same object as rootView_, because bind casts the root into this field too.
   */
  @NonNull
  public final FrameLayout activityPrivateCourse;

  @NonNull
  public final TextView btCourseReserve;

  @NonNull
  public final ImageView ivNavBackground;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final LinearLayout linearLyIntroduction;

  @NonNull
  public final NavigationHeader navHeader;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * This is not the layout root. It is a descendant TouchFrameLayout whose id is rootView, found
   * the same way as the other children.
   */
  @NonNull
  public final TouchFrameLayout rootView;

  @NonNull
  public final TextView tvCourseTag;

  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final EmptyControlVideo videoPlayer;

  @NonNull
  public final ConstraintLayout viewBottomCourseType;

  /**
   * Arguments follow the field order. The first two both receive the root, and the ninth receives
   * the TouchFrameLayout child.
   */
  private HomeActivityPrivateCourseTypeBinding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout activityPrivateCourse, @NonNull TextView btCourseReserve,
      @NonNull ImageView ivNavBackground, @NonNull ImageView ivVideoThumb,
      @NonNull LinearLayout linearLyIntroduction, @NonNull NavigationHeader navHeader,
      @NonNull ProgressBar progressCircular, @NonNull TouchFrameLayout rootView,
      @NonNull TextView tvCourseTag, @NonNull TextView tvCourseTime,
      @NonNull TextView tvCourseTitle, @NonNull EmptyControlVideo videoPlayer,
      @NonNull ConstraintLayout viewBottomCourseType) {
    this.rootView_ = rootView_;
    this.activityPrivateCourse = activityPrivateCourse;
    this.btCourseReserve = btCourseReserve;
    this.ivNavBackground = ivNavBackground;
    this.ivVideoThumb = ivVideoThumb;
    this.linearLyIntroduction = linearLyIntroduction;
    this.navHeader = navHeader;
    this.progressCircular = progressCircular;
    this.rootView = rootView;
    this.tvCourseTag = tvCourseTag;
    this.tvCourseTime = tvCourseTime;
    this.tvCourseTitle = tvCourseTitle;
    this.videoPlayer = videoPlayer;
    this.viewBottomCourseType = viewBottomCourseType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static HomeActivityPrivateCourseTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityPrivateCourseTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is this layout's own top view, which bind expects. When a
    // parent is given, it only provides layout params. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.home_activity_private_course_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityPrivateCourseTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done here, because the root itself is the course container. A root that is
      // not a FrameLayout fails with ClassCastException before any id is checked.
      FrameLayout activityPrivateCourse = (FrameLayout) rootView;
      id = R.id.bt_course_reserve;
      TextView btCourseReserve = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btCourseReserve == null) {
        break missingId;
      }

      id = R.id.iv_navBackground;
      ImageView ivNavBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNavBackground == null) {
        break missingId;
      }

      id = R.id.iv_videoThumb;
      ImageView ivVideoThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.linearLy_introduction;
      LinearLayout linearLyIntroduction =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLyIntroduction == null) {
        break missingId;
      }

      id = R.id.navHeader;
      NavigationHeader navHeader = (NavigationHeader) ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // The view is held in touchRootView because the name rootView is already taken by the view
      // being bound.
      id = R.id.rootView;
      TouchFrameLayout touchRootView =
          (TouchFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (touchRootView == null) {
        break missingId;
      }

      id = R.id.tv_course_tag;
      TextView tvCourseTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTag == null) {
        break missingId;
      }

      id = R.id.tv_courseTime;
      TextView tvCourseTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTime == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      EmptyControlVideo videoPlayer =
          (EmptyControlVideo) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view_bottom_courseType;
      ConstraintLayout viewBottomCourseType =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewBottomCourseType == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView_ and once as activityPrivateCourse, and the
      // found child becomes the public rootView.
      return new HomeActivityPrivateCourseTypeBinding((FrameLayout) rootView,
          activityPrivateCourse, btCourseReserve, ivNavBackground, ivVideoThumb,
          linearLyIntroduction, navHeader, progressCircular, touchRootView, tvCourseTag,
          tvCourseTime, tvCourseTitle, videoPlayer, viewBottomCourseType);
    }
    // id holds the last id tried. For example, if every lookup through tv_course_tag succeeds and
    // tv_courseTime fails, the message names tv_courseTime and the views found so far are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
