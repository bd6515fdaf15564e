/*
 * Inflates or wraps the modify screen layout and returns typed references to its RelativeLayout
 * root and thirteen views inside it: a confirm button, two ConstraintLayout sections, an
 * ImageButton, an IconButton, an image view, a toolbar layout and six text views. inflate builds
 * the view tree and passes its root to bind. bind looks up each required ID in turn, stops at the
 * first missing one and throws with its resource name, and otherwise builds one instance through
 * the private constructor. The root is exposed twice, through getRoot and through the
 * rlActivityModify field.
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

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverActivityModifyBinding implements ViewBinding {
  /**
   * Holds the same object as rlActivityModify; bind passes the root view in for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btConfirmModify;

  @NonNull
  public final ConstraintLayout clReserverModifyBottom;

  @NonNull
  public final ConstraintLayout clReserverModifyMiddle;

  @NonNull
  public final ImageButton ibNavBackModify;

  @NonNull
  public final IconButton ibToChangeStudioOrTimeNext;

  @NonNull
  public final ImageView ivReserverItemCoursePic;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlActivityModify;

  @NonNull
  public final RelativeLayout rlReserverModifyToolbar;

  @NonNull
  public final TextView tvReserverItemCourseCoachName;

  @NonNull
  public final TextView tvReserverItemCourseName;

  @NonNull
  public final TextView tvReserverModifyPrice;

  @NonNull
  public final TextView tvReserverModifyStudio;

  @NonNull
  public final TextView tvReserverModifyStudioTitle;

  @NonNull
  public final TextView tvReserverModifyTime;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the stored references is
   * null.
   */
  private ReserverActivityModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btConfirmModify, @NonNull ConstraintLayout clReserverModifyBottom,
      @NonNull ConstraintLayout clReserverModifyMiddle, @NonNull ImageButton ibNavBackModify,
      @NonNull IconButton ibToChangeStudioOrTimeNext, @NonNull ImageView ivReserverItemCoursePic,
      @NonNull RelativeLayout rlActivityModify, @NonNull RelativeLayout rlReserverModifyToolbar,
      @NonNull TextView tvReserverItemCourseCoachName, @NonNull TextView tvReserverItemCourseName,
      @NonNull TextView tvReserverModifyPrice, @NonNull TextView tvReserverModifyStudio,
      @NonNull TextView tvReserverModifyStudioTitle, @NonNull TextView tvReserverModifyTime) {
    this.rootView = rootView;
    this.btConfirmModify = btConfirmModify;
    this.clReserverModifyBottom = clReserverModifyBottom;
    this.clReserverModifyMiddle = clReserverModifyMiddle;
    this.ibNavBackModify = ibNavBackModify;
    this.ibToChangeStudioOrTimeNext = ibToChangeStudioOrTimeNext;
    this.ivReserverItemCoursePic = ivReserverItemCoursePic;
    this.rlActivityModify = rlActivityModify;
    this.rlReserverModifyToolbar = rlReserverModifyToolbar;
    this.tvReserverItemCourseCoachName = tvReserverItemCourseCoachName;
    this.tvReserverItemCourseName = tvReserverItemCourseName;
    this.tvReserverModifyPrice = tvReserverModifyPrice;
    this.tvReserverModifyStudio = tvReserverModifyStudio;
    this.tvReserverModifyStudioTitle = tvReserverModifyStudioTitle;
    this.tvReserverModifyTime = tvReserverModifyTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ReserverActivityModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverActivityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns this layout's root, not the parent;
    // attaching, when asked for, happens in the next step with addView.
    View root = inflater.inflate(R.layout.reserver_activity_modify, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a RelativeLayout that contains every ID looked up below; the lookups
   * run in a fixed order, so only the first missing view is reported.
   */
  public static ReserverActivityModifyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.bt_confirm_modify;
      Button btConfirmModify = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmModify == null) {
        break missingId;
      }

      id = R.id.cl_reserver_modify_bottom;
      ConstraintLayout clReserverModifyBottom = ViewBindings.findChildViewById(rootView, id);
      if (clReserverModifyBottom == null) {
        break missingId;
      }

      id = R.id.cl_reserver_modify_middle;
      ConstraintLayout clReserverModifyMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clReserverModifyMiddle == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_modify;
      ImageButton ibNavBackModify = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackModify == null) {
        break missingId;
      }

      id = R.id.ib_to_change_studio_or_time_next;
      IconButton ibToChangeStudioOrTimeNext = ViewBindings.findChildViewById(rootView, id);
      if (ibToChangeStudioOrTimeNext == null) {
        break missingId;
      }

      id = R.id.iv_reserver_item_course_pic;
      ImageView ivReserverItemCoursePic = ViewBindings.findChildViewById(rootView, id);
      if (ivReserverItemCoursePic == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and their descendants, so the root is
      // taken by a direct cast instead; this throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rlActivityModify = (RelativeLayout) rootView;

      id = R.id.rl_reserver_modify_toolbar;
      RelativeLayout rlReserverModifyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlReserverModifyToolbar == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_course_coach_name;
      TextView tvReserverItemCourseCoachName = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemCourseCoachName == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_course_name;
      TextView tvReserverItemCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemCourseName == null) {
        break missingId;
      }

      id = R.id.tv_reserver_modify_price;
      TextView tvReserverModifyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverModifyPrice == null) {
        break missingId;
      }

      id = R.id.tv_reserver_modify_studio;
      TextView tvReserverModifyStudio = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverModifyStudio == null) {
        break missingId;
      }

      id = R.id.tv_reserver_modify_studio_title;
      TextView tvReserverModifyStudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverModifyStudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_reserver_modify_time;
      TextView tvReserverModifyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverModifyTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their views; the root appears twice in this
      // call, as the root and as rlActivityModify.
      return new ReserverActivityModifyBinding((RelativeLayout) rootView, btConfirmModify,
          clReserverModifyBottom, clReserverModifyMiddle, ibNavBackModify,
          ibToChangeStudioOrTimeNext, ivReserverItemCoursePic, rlActivityModify,
          rlReserverModifyToolbar, tvReserverItemCourseCoachName, tvReserverItemCourseName,
          tvReserverModifyPrice, tvReserverModifyStudio, tvReserverModifyStudioTitle,
          tvReserverModifyTime);
    }
    // Builds a message such as one ending in id/tv_reserver_modify_time when only the last lookup
    // fails, then throws NullPointerException instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
