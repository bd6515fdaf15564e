/*
 * Binds the good-feedback list header layout: a rating bar plus total-count and total-score text
 * views under a ConstraintLayout root. inflate inflates the layout and delegates to bind. bind
 * looks each child up in a fixed order and constructs the binding only when all three are present.
 * The constructor only stores the references, and getRoot returns the root for placing the header
 * in a hierarchy.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.ratingbar.BaseRatingBar;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeWidgetHeaderGoodFeedbackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseRatingBar ratingBarFeedbackEvaluateTotalStar;

  @NonNull
  public final TextView tvGoodFeedbackTotalCount;

  @NonNull
  public final TextView tvGoodFeedbackTotalScore;

  private HomeWidgetHeaderGoodFeedbackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseRatingBar ratingBarFeedbackEvaluateTotalStar,
      @NonNull TextView tvGoodFeedbackTotalCount, @NonNull TextView tvGoodFeedbackTotalScore) {
    this.rootView = rootView;
    this.ratingBarFeedbackEvaluateTotalStar = ratingBarFeedbackEvaluateTotalStar;
    this.tvGoodFeedbackTotalCount = tvGoodFeedbackTotalCount;
    this.tvGoodFeedbackTotalScore = tvGoodFeedbackTotalScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static HomeWidgetHeaderGoodFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it after
   * inflation.
   */
  @Nullable
  public static HomeWidgetHeaderGoodFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_widget_header_good_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must already be the root of this layout: the children are searched beneath it, and it
   * is cast to ConstraintLayout when the binding is constructed.
   */
  @Nullable
  public static HomeWidgetHeaderGoodFeedbackListBinding bind(@NonNull View rootView) {
    int id;
    // Order decides the error: with the rating bar present and both text views absent, id stops at
    // tv_goodFeedback_totalCount, and that is the id reported.
    missingId: {
      id = R.id.ratingBar_feedback_evaluate_totalStar;
      BaseRatingBar ratingBarFeedbackEvaluateTotalStar =
          (BaseRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFeedbackEvaluateTotalStar == null) {
        break missingId;
      }

      id = R.id.tv_goodFeedback_totalCount;
      TextView tvGoodFeedbackTotalCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodFeedbackTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_goodFeedback_totalScore;
      TextView tvGoodFeedbackTotalScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodFeedbackTotalScore == null) {
        break missingId;
      }

      return new HomeWidgetHeaderGoodFeedbackListBinding((ConstraintLayout) rootView,
          ratingBarFeedbackEvaluateTotalStar, tvGoodFeedbackTotalCount, tvGoodFeedbackTotalScore);
    }
    // Reached only through break. Because bind otherwise returns a new binding, bind and inflate
    // either return a binding or throw this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
