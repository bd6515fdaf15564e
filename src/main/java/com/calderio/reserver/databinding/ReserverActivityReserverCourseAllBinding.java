/*
 * Inflates or wraps a screen layout and returns typed references to its ConstraintLayout root and
 * eighteen views inside it, among them a RadioGroup with four RadioButtons, a RecyclerView, a
 * SmartRefreshLayout, two RootView widgets, a toolbar and tab layouts, and several text views.
 * inflate builds the view tree and hands its root to bind. bind looks up each required ID in a
 * fixed order and throws with the first missing ID's name, or builds the instance through the
 * private constructor. The root is reachable through getRoot and the reserverCourseAll field,
 * while the public rootView field is a different view: the descendant with ID rootView.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.reserver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverActivityReserverCourseAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btToLogin;

  @NonNull
  public final ImageButton ibNavBackReserverAll;

  @NonNull
  public final ImageView ivContentLoginOrNull;

  @NonNull
  public final LinearLayout llContentLoginOrNull;

  @NonNull
  public final RadioButton rbAlreadyDropCourse;

  @NonNull
  public final RadioButton rbAttendToClass;

  @NonNull
  public final RadioButton rbAttendToComment;

  @NonNull
  public final RadioButton rbCompletedCourse;

  /**
   * Same object as rootLayout: bind casts the root view and passes it in for both.
   */
  @NonNull
  public final ConstraintLayout reserverCourseAll;

  @NonNull
  public final RadioGroup rgReserverTopTab;

  @NonNull
  public final RelativeLayout rlReserverTab;

  @NonNull
  public final RelativeLayout rlReserverToolbar;

  /**
   * Not the layout root but a RootView found among the descendants by R.id.rootView; use getRoot
   * or reserverCourseAll to reach the root.
   */
  @NonNull
  public final RootView rootView;

  @NonNull
  public final RootView rtErrorView;

  @NonNull
  public final RecyclerView rvReserverContent;

  @NonNull
  public final SmartRefreshLayout srlReserverContent;

  @NonNull
  public final TextView tvNoLoginTitle;

  @NonNull
  public final TextView tvNoReserver;

  @NonNull
  public final TextView tvReserverTab;

  /**
   * Only bind calls this, once all eighteen lookups have returned views, so every argument is
   * non-null.
   */
  private ReserverActivityReserverCourseAllBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView btToLogin, @NonNull ImageButton ibNavBackReserverAll,
      @NonNull ImageView ivContentLoginOrNull, @NonNull LinearLayout llContentLoginOrNull,
      @NonNull RadioButton rbAlreadyDropCourse, @NonNull RadioButton rbAttendToClass,
      @NonNull RadioButton rbAttendToComment, @NonNull RadioButton rbCompletedCourse,
      @NonNull ConstraintLayout reserverCourseAll, @NonNull RadioGroup rgReserverTopTab,
      @NonNull RelativeLayout rlReserverTab, @NonNull RelativeLayout rlReserverToolbar,
      @NonNull RootView rootView, @NonNull RootView rtErrorView,
      @NonNull RecyclerView rvReserverContent, @NonNull SmartRefreshLayout srlReserverContent,
      @NonNull TextView tvNoLoginTitle, @NonNull TextView tvNoReserver,
      @NonNull TextView tvReserverTab) {
    this.rootLayout = rootLayout;
    this.btToLogin = btToLogin;
    this.ibNavBackReserverAll = ibNavBackReserverAll;
    this.ivContentLoginOrNull = ivContentLoginOrNull;
    this.llContentLoginOrNull = llContentLoginOrNull;
    this.rbAlreadyDropCourse = rbAlreadyDropCourse;
    this.rbAttendToClass = rbAttendToClass;
    this.rbAttendToComment = rbAttendToComment;
    this.rbCompletedCourse = rbCompletedCourse;
    this.reserverCourseAll = reserverCourseAll;
    this.rgReserverTopTab = rgReserverTopTab;
    this.rlReserverTab = rlReserverTab;
    this.rlReserverToolbar = rlReserverToolbar;
    this.rootView = rootView;
    this.rtErrorView = rtErrorView;
    this.rvReserverContent = rvReserverContent;
    this.srlReserverContent = srlReserverContent;
    this.tvNoLoginTitle = tvNoLoginTitle;
    this.tvNoReserver = tvNoReserver;
    this.tvReserverTab = tvReserverTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the caller is then responsible for
   * placing getRoot in a view hierarchy.
   */
  @NonNull
  public static ReserverActivityReserverCourseAllBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverActivityReserverCourseAllBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than the parent, which
    // bind requires; the parent is used only for building layout params.
    View root = inflater.inflate(R.layout.reserver_activity_reserver_course_all, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a ConstraintLayout containing every ID below; if several are missing,
   * only the first in this order is reported.
   */
  public static ReserverActivityReserverCourseAllBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break out of the labeled block leaves the failing ID here
    // for the error message.
    int id;
    missingId: {
      id = R.id.bt_to_login;
      TextView btToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btToLogin == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_reserver_all;
      ImageButton ibNavBackReserverAll = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackReserverAll == null) {
        break missingId;
      }

      id = R.id.iv_content_login_or_null;
      ImageView ivContentLoginOrNull = ViewBindings.findChildViewById(rootView, id);
      if (ivContentLoginOrNull == null) {
        break missingId;
      }

      id = R.id.ll_content_login_or_null;
      LinearLayout llContentLoginOrNull = ViewBindings.findChildViewById(rootView, id);
      if (llContentLoginOrNull == null) {
        break missingId;
      }

      id = R.id.rb_already_drop_course;
      RadioButton rbAlreadyDropCourse = ViewBindings.findChildViewById(rootView, id);
      if (rbAlreadyDropCourse == null) {
        break missingId;
      }

      id = R.id.rb_attend_to_class;
      RadioButton rbAttendToClass = ViewBindings.findChildViewById(rootView, id);
      if (rbAttendToClass == null) {
        break missingId;
      }

      id = R.id.rb_attend_to_comment;
      RadioButton rbAttendToComment = ViewBindings.findChildViewById(rootView, id);
      if (rbAttendToComment == null) {
        break missingId;
      }

      id = R.id.rb_completed_course;
      RadioButton rbCompletedCourse = ViewBindings.findChildViewById(rootView, id);
      if (rbCompletedCourse == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only at the
      // root's children and their descendants; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout reserverCourseAll = (ConstraintLayout) rootView;

      id = R.id.rg_reserver_top_tab;
      RadioGroup rgReserverTopTab = ViewBindings.findChildViewById(rootView, id);
      if (rgReserverTopTab == null) {
        break missingId;
      }

      id = R.id.rl_reserver_tab;
      RelativeLayout rlReserverTab = ViewBindings.findChildViewById(rootView, id);
      if (rlReserverTab == null) {
        break missingId;
      }

      id = R.id.rl_reserver_toolbar;
      RelativeLayout rlReserverToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlReserverToolbar == null) {
        break missingId;
      }

      // The local is named rootViewChild because Java forbids a local with the same name as the
      // parameter rootView, which the later lookups and the error path still use.
      id = R.id.rootView;
      RootView rootViewChild = ViewBindings.findChildViewById(rootView, id);
      if (rootViewChild == null) {
        break missingId;
      }

      id = R.id.rt_error_view;
      RootView rtErrorView = ViewBindings.findChildViewById(rootView, id);
      if (rtErrorView == null) {
        break missingId;
      }

      id = R.id.rv_reserver_content;
      RecyclerView rvReserverContent = ViewBindings.findChildViewById(rootView, id);
      if (rvReserverContent == null) {
        break missingId;
      }

      id = R.id.srl_reserver_content;
      SmartRefreshLayout srlReserverContent = ViewBindings.findChildViewById(rootView, id);
      if (srlReserverContent == null) {
        break missingId;
      }

      id = R.id.tv_no_login_title;
      TextView tvNoLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_reserver;
      TextView tvNoReserver = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReserver == null) {
        break missingId;
      }

      id = R.id.tv_reserver_tab;
      TextView tvReserverTab = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverTab == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; rootViewChild fills the public rootView
      // field, while the cast root fills both rootLayout and reserverCourseAll.
      return new ReserverActivityReserverCourseAllBinding((ConstraintLayout) rootView, btToLogin,
          ibNavBackReserverAll, ivContentLoginOrNull, llContentLoginOrNull, rbAlreadyDropCourse,
          rbAttendToClass, rbAttendToComment, rbCompletedCourse, reserverCourseAll,
          rgReserverTopTab, rlReserverTab, rlReserverToolbar, rootViewChild, rtErrorView,
          rvReserverContent, srlReserverContent, tvNoLoginTitle, tvNoReserver, tvReserverTab);
    }
    // If, say, only the RootView with ID rootView is absent, the resource name ends in id/rootView
    // and the NullPointerException carries it after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
