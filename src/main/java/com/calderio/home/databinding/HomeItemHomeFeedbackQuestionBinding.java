/*
 * Binds the feedback-question list item layout to typed view references. The two inflate methods
 * build the view tree from the layout resource and pass its root to bind. bind looks up two icon
 * buttons and four text views by id and hands them, with the root, to the private constructor. A
 * binding holds only final references to one inflated tree, so a different root needs a new bind
 * call. If any required child is absent, bind throws instead of returning a partly filled binding.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemHomeFeedbackQuestionBinding implements ViewBinding {
  /**
   * Root of the inflated item, cast to ConstraintLayout in bind; getRoot returns it so callers can
   * place the item in a parent or list.
   */
  private final ConstraintLayout rootView;

  public final IconButton iconBtFeedbackQuestionSpread1;

  public final IconButton iconBtFeedbackQuestionSpread2;

  public final TextView tvFeedbackQuestionFirstAnswer;

  public final TextView tvFeedbackQuestionFirstTitle;

  public final TextView tvFeedbackQuestionSecondAnswer;

  public final TextView tvFeedbackQuestionSecondTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the public fields
   * is ever null.
   */
  private HomeItemHomeFeedbackQuestionBinding(ConstraintLayout rootView,
      IconButton iconBtFeedbackQuestionSpread1,
      IconButton iconBtFeedbackQuestionSpread2,
      TextView tvFeedbackQuestionFirstAnswer,
      TextView tvFeedbackQuestionFirstTitle,
      TextView tvFeedbackQuestionSecondAnswer,
      TextView tvFeedbackQuestionSecondTitle) {
    this.rootView = rootView;
    this.iconBtFeedbackQuestionSpread1 = iconBtFeedbackQuestionSpread1;
    this.iconBtFeedbackQuestionSpread2 = iconBtFeedbackQuestionSpread2;
    this.tvFeedbackQuestionFirstAnswer = tvFeedbackQuestionFirstAnswer;
    this.tvFeedbackQuestionFirstTitle = tvFeedbackQuestionFirstTitle;
    this.tvFeedbackQuestionSecondAnswer = tvFeedbackQuestionSecondAnswer;
    this.tvFeedbackQuestionSecondTitle = tvFeedbackQuestionSecondTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a container and stays detached.
   */
  public static HomeItemHomeFeedbackQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemHomeFeedbackQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater uses parent only to build layout params.
    // Attaching, if asked for, is a separate addView below. When attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.home_item_home_feedback_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemHomeFeedbackQuestionBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found, in the order written here. For example, if both spread buttons are absent, the error
    // names spread1 and the text views are never searched.
    missingId: {
      id = R.id.iconBt_feedback_question_spread1;
      IconButton iconBtFeedbackQuestionSpread1 = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (iconBtFeedbackQuestionSpread1 == null) {
        break missingId;
      }

      id = R.id.iconBt_feedback_question_spread2;
      IconButton iconBtFeedbackQuestionSpread2 = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (iconBtFeedbackQuestionSpread2 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_question_first_answer;
      TextView tvFeedbackQuestionFirstAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackQuestionFirstAnswer == null) {
        break missingId;
      }

      id = R.id.tv_feedback_question_first_title;
      TextView tvFeedbackQuestionFirstTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackQuestionFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_feedback_question_second_answer;
      TextView tvFeedbackQuestionSecondAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackQuestionSecondAnswer == null) {
        break missingId;
      }

      id = R.id.tv_feedback_question_second_title;
      TextView tvFeedbackQuestionSecondTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackQuestionSecondTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView must itself be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new HomeItemHomeFeedbackQuestionBinding((ConstraintLayout) rootView,
          iconBtFeedbackQuestionSpread1, iconBtFeedbackQuestionSpread2,
          tvFeedbackQuestionFirstAnswer, tvFeedbackQuestionFirstTitle,
          tvFeedbackQuestionSecondAnswer, tvFeedbackQuestionSecondTitle);
    }
    // getResourceName turns the numeric id held in id into its resource name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
