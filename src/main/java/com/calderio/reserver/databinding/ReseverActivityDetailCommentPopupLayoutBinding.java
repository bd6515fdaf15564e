/*
 * Binds the course-comment popup layout: inflate builds the tree from
 * R.layout.resever_activity_detail_comment_popup_layout and passes it to bind, which looks up
 * nineteen child views by id under a LinearLayout root and keeps them in final public fields.
 * Those fields give callers the text input, rating bar, grid, satisfy and unsatisfy rows, prompts
 * and submit button to fill in and wire up. The lookups run in a fixed order and stop at the first
 * absent id, which is reported in a NullPointerException, so a returned binding has every field
 * non-null.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.reserver.R;
import com.calderio.reserver.weiget.LazyRatingBar;
import com.calderio.reserver.weiget.MyGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReseverActivityDetailCommentPopupLayoutBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the passed view to it; a layout whose root is another
   * type fails with ClassCastException there.
   */
  private final LinearLayout rootView;

  /**
   * Held as TextView even though it is used as the upload action, so click handling goes through
   * the plain View listener API.
   */
  public final TextView btUploadCoachRating;

  public final EditText etCoachEvaluation;

  public final MyGridView gridViewCoachGrade;

  public final ImageView ivReserverCancel;

  public final ImageView ivSatisfy;

  public final ImageView ivUnsatisfy;

  public final LinearLayout llBottom;

  public final LinearLayout llCommentIsSatisfy;

  public final LinearLayout llCommentSatisfy;

  public final LinearLayout llCommentUnsatisfy;

  public final LinearLayout llOnlineClassContent;

  public final LazyRatingBar ratingBarCoach;

  /**
   * Held as TextView, so only TextView methods are available through this field and through
   * rbUnsatisfy without a cast.
   */
  public final TextView rbSatisfy;

  public final TextView rbUnsatisfy;

  public final TextView tvCoachGradePrompt;

  public final TextView tvCommentPopupCourseName;

  public final TextView tvOnlineClassroomHint;

  public final TextView tvWordLimit;

  public final TextView txEvaluationTips;

  /**
   * Private, so a binding is only made through bind, after every child has been found.
   */
  private ReseverActivityDetailCommentPopupLayoutBinding(LinearLayout rootView,
      TextView btUploadCoachRating, EditText etCoachEvaluation,
      MyGridView gridViewCoachGrade, ImageView ivReserverCancel,
      ImageView ivSatisfy, ImageView ivUnsatisfy, LinearLayout llBottom,
      LinearLayout llCommentIsSatisfy, LinearLayout llCommentSatisfy,
      LinearLayout llCommentUnsatisfy, LinearLayout llOnlineClassContent,
      LazyRatingBar ratingBarCoach, TextView rbSatisfy,
      TextView rbUnsatisfy, TextView tvCoachGradePrompt,
      TextView tvCommentPopupCourseName, TextView tvOnlineClassroomHint,
      TextView tvWordLimit, TextView txEvaluationTips) {
    this.rootView = rootView;
    this.btUploadCoachRating = btUploadCoachRating;
    this.etCoachEvaluation = etCoachEvaluation;
    this.gridViewCoachGrade = gridViewCoachGrade;
    this.ivReserverCancel = ivReserverCancel;
    this.ivSatisfy = ivSatisfy;
    this.ivUnsatisfy = ivUnsatisfy;
    this.llBottom = llBottom;
    this.llCommentIsSatisfy = llCommentIsSatisfy;
    this.llCommentSatisfy = llCommentSatisfy;
    this.llCommentUnsatisfy = llCommentUnsatisfy;
    this.llOnlineClassContent = llOnlineClassContent;
    this.ratingBarCoach = ratingBarCoach;
    this.rbSatisfy = rbSatisfy;
    this.rbUnsatisfy = rbUnsatisfy;
    this.tvCoachGradePrompt = tvCoachGradePrompt;
    this.tvCommentPopupCourseName = tvCommentPopupCourseName;
    this.tvOnlineClassroomHint = tvOnlineClassroomHint;
    this.tvWordLimit = tvWordLimit;
    this.txEvaluationTips = txEvaluationTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  public static ReseverActivityDetailCommentPopupLayoutBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReseverActivityDetailCommentPopupLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and inflate returns the
    // layout root itself; attaching is done by the addView below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.resever_activity_detail_comment_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each find call is typed by the local it is assigned to, so an id that resolves to a view of
   * another class fails with ClassCastException, not the missing-view exception.
   */
  public static ReseverActivityDetailCommentPopupLayoutBinding bind(View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Every lookup stores its id before checking, so after any break id names the first missing
    // view; e.g. if ratingBar_coach is absent, the eleven lookups before it succeed, id is left at
    // ratingBar_coach, and later views are never searched.
    missingId: {
      id = R.id.bt_upload_coach_rating;
      TextView btUploadCoachRating = ViewBindings.findChildViewById(rootView, id);
      if (btUploadCoachRating == null) {
        break missingId;
      }

      id = R.id.et_coach_evaluation;
      EditText etCoachEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (etCoachEvaluation == null) {
        break missingId;
      }

      // This id and ratingBar_coach use mixed case as declared in the layout, so a rename there
      // must match these R.id names exactly.
      id = R.id.gridView_coach_grade;
      MyGridView gridViewCoachGrade = ViewBindings.findChildViewById(rootView, id);
      if (gridViewCoachGrade == null) {
        break missingId;
      }

      id = R.id.iv_reserver_cancel;
      ImageView ivReserverCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivReserverCancel == null) {
        break missingId;
      }

      id = R.id.iv_satisfy;
      ImageView ivSatisfy = ViewBindings.findChildViewById(rootView, id);
      if (ivSatisfy == null) {
        break missingId;
      }

      id = R.id.iv_unsatisfy;
      ImageView ivUnsatisfy = ViewBindings.findChildViewById(rootView, id);
      if (ivUnsatisfy == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_comment_is_satisfy;
      LinearLayout llCommentIsSatisfy = ViewBindings.findChildViewById(rootView, id);
      if (llCommentIsSatisfy == null) {
        break missingId;
      }

      id = R.id.ll_comment_satisfy;
      LinearLayout llCommentSatisfy = ViewBindings.findChildViewById(rootView, id);
      if (llCommentSatisfy == null) {
        break missingId;
      }

      id = R.id.ll_comment_unsatisfy;
      LinearLayout llCommentUnsatisfy = ViewBindings.findChildViewById(rootView, id);
      if (llCommentUnsatisfy == null) {
        break missingId;
      }

      id = R.id.ll_online_class_content;
      LinearLayout llOnlineClassContent = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineClassContent == null) {
        break missingId;
      }

      id = R.id.ratingBar_coach;
      LazyRatingBar ratingBarCoach = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarCoach == null) {
        break missingId;
      }

      id = R.id.rb_satisfy;
      TextView rbSatisfy = ViewBindings.findChildViewById(rootView, id);
      if (rbSatisfy == null) {
        break missingId;
      }

      id = R.id.rb_unsatisfy;
      TextView rbUnsatisfy = ViewBindings.findChildViewById(rootView, id);
      if (rbUnsatisfy == null) {
        break missingId;
      }

      id = R.id.tv_coach_grade_prompt;
      TextView tvCoachGradePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachGradePrompt == null) {
        break missingId;
      }

      id = R.id.tv_comment_popup_course_name;
      TextView tvCommentPopupCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentPopupCourseName == null) {
        break missingId;
      }

      id = R.id.tv_online_classroom_hint;
      TextView tvOnlineClassroomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineClassroomHint == null) {
        break missingId;
      }

      id = R.id.tv_word_limit;
      TextView tvWordLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWordLimit == null) {
        break missingId;
      }

      id = R.id.tx_evaluation_tips;
      TextView txEvaluationTips = ViewBindings.findChildViewById(rootView, id);
      if (txEvaluationTips == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; arguments follow the constructor's
      // parameter order, which matches the field order.
      return new ReseverActivityDetailCommentPopupLayoutBinding((LinearLayout) rootView,
          btUploadCoachRating, etCoachEvaluation, gridViewCoachGrade, ivReserverCancel, ivSatisfy,
          ivUnsatisfy, llBottom, llCommentIsSatisfy, llCommentSatisfy, llCommentUnsatisfy,
          llOnlineClassContent, ratingBarCoach, rbSatisfy, rbUnsatisfy, tvCoachGradePrompt,
          tvCommentPopupCourseName, tvOnlineClassroomHint, tvWordLimit, txEvaluationTips);
    }
    // Resolves the numeric id to its resource name so the message names which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
