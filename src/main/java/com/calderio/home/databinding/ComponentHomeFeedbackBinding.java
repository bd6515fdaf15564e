/*
 * Collects the twelve views of the home feedback layout under its LinearLayout root. inflate
 * builds R.layout.component_home_feedback, and bind finds each view by ID before passing all of
 * them to the private constructor. The views fall into a group named for questions and a group
 * named for evaluation. Each group has a LinearLayout, a ViewPager2 and an IndicatorView, and the
 * two groups share one CommonTabLayout. The question group adds two Buttons, and the evaluation
 * group adds a BaseRatingBar, an IconButton and a TextView. bind throws on the first missing view
 * and every field is final, so a returned binding never holds a null reference.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.basicres.widget.ratingbar.BaseRatingBar;
import com.calderio.home.R;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComponentHomeFeedbackBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. getRoot narrows the ViewBinding return type
   * to LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFeedbackQuestionCall;

  @NonNull
  public final Button btFeedbackQuestionOnline;

  @NonNull
  public final CommonTabLayout commonTabFeedbackTab;

  @NonNull
  public final IndicatorView indicatorViewFeedbackEvaluate;

  @NonNull
  public final IndicatorView indicatorViewFeedbackQuestion;

  @NonNull
  public final LinearLayout linearLyFeedbackEvaluate;

  @NonNull
  public final LinearLayout linearLyFeedbackQuestion;

  @NonNull
  public final BaseRatingBar ratingBarFeedbackEvaluateTotalStar;

  @NonNull
  public final IconButton tvFeedbackEvaluateTotalCount;

  @NonNull
  public final TextView tvFeedbackEvaluateTotalScore;

  @NonNull
  public final ViewPager2 vp2FeedbackEvaluate;

  @NonNull
  public final ViewPager2 vp2FeedbackQuestion;

  private ComponentHomeFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btFeedbackQuestionCall, @NonNull Button btFeedbackQuestionOnline,
      @NonNull CommonTabLayout commonTabFeedbackTab,
      @NonNull IndicatorView indicatorViewFeedbackEvaluate,
      @NonNull IndicatorView indicatorViewFeedbackQuestion,
      @NonNull LinearLayout linearLyFeedbackEvaluate, @NonNull LinearLayout linearLyFeedbackQuestion,
      @NonNull BaseRatingBar ratingBarFeedbackEvaluateTotalStar,
      @NonNull IconButton tvFeedbackEvaluateTotalCount,
      @NonNull TextView tvFeedbackEvaluateTotalScore, @NonNull ViewPager2 vp2FeedbackEvaluate,
      @NonNull ViewPager2 vp2FeedbackQuestion) {
    this.rootView = rootView;
    this.btFeedbackQuestionCall = btFeedbackQuestionCall;
    this.btFeedbackQuestionOnline = btFeedbackQuestionOnline;
    this.commonTabFeedbackTab = commonTabFeedbackTab;
    this.indicatorViewFeedbackEvaluate = indicatorViewFeedbackEvaluate;
    this.indicatorViewFeedbackQuestion = indicatorViewFeedbackQuestion;
    this.linearLyFeedbackEvaluate = linearLyFeedbackEvaluate;
    this.linearLyFeedbackQuestion = linearLyFeedbackQuestion;
    this.ratingBarFeedbackEvaluateTotalStar = ratingBarFeedbackEvaluateTotalStar;
    this.tvFeedbackEvaluateTotalCount = tvFeedbackEvaluateTotalCount;
    this.tvFeedbackEvaluateTotalScore = tvFeedbackEvaluateTotalScore;
    this.vp2FeedbackEvaluate = vp2FeedbackEvaluate;
    this.vp2FeedbackQuestion = vp2FeedbackQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHomeFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root's layout_ attributes are dropped. The
    // caller must set layout params when it adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentHomeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView rather than through the inflater. With attach set to true,
    // inflate would return the parent instead of the layout root, and bind would search and cast
    // the wrong view. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.component_home_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHomeFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one. For example, if the first five
    // views are found but linearLy_feedback_evaluate is missing, the break leaves id on
    // R.id.linearLy_feedback_evaluate, so the exception names that view. The remaining views are
    // never searched.
    missingId: {
      id = R.id.bt_feedback_question_call;
      // findChildViewById searches the views below rootView and returns null when no view has the
      // ID. A view that has the ID but a different type is not caught as missing; the cast throws
      // ClassCastException instead.
      Button btFeedbackQuestionCall = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btFeedbackQuestionCall == null) {
        break missingId;
      }

      id = R.id.bt_feedback_question_online;
      Button btFeedbackQuestionOnline = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btFeedbackQuestionOnline == null) {
        break missingId;
      }

      id = R.id.commonTab_feedback_tab;
      CommonTabLayout commonTabFeedbackTab = (CommonTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (commonTabFeedbackTab == null) {
        break missingId;
      }

      id = R.id.indicatorView_feedback_evaluate;
      IndicatorView indicatorViewFeedbackEvaluate = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorViewFeedbackEvaluate == null) {
        break missingId;
      }

      id = R.id.indicatorView_feedback_question;
      IndicatorView indicatorViewFeedbackQuestion = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorViewFeedbackQuestion == null) {
        break missingId;
      }

      id = R.id.linearLy_feedback_evaluate;
      LinearLayout linearLyFeedbackEvaluate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLyFeedbackEvaluate == null) {
        break missingId;
      }

      id = R.id.linearLy_feedback_question;
      LinearLayout linearLyFeedbackQuestion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLyFeedbackQuestion == null) {
        break missingId;
      }

      id = R.id.ratingBar_feedback_evaluate_totalStar;
      BaseRatingBar ratingBarFeedbackEvaluateTotalStar = (BaseRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFeedbackEvaluateTotalStar == null) {
        break missingId;
      }

      id = R.id.tv_feedback_evaluate_totalCount;
      IconButton tvFeedbackEvaluateTotalCount = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackEvaluateTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_feedback_evaluate_totalScore;
      TextView tvFeedbackEvaluateTotalScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackEvaluateTotalScore == null) {
        break missingId;
      }

      id = R.id.vp2_feedback_evaluate;
      ViewPager2 vp2FeedbackEvaluate = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vp2FeedbackEvaluate == null) {
        break missingId;
      }

      id = R.id.vp2_feedback_question;
      ViewPager2 vp2FeedbackQuestion = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vp2FeedbackQuestion == null) {
        break missingId;
      }

      // All twelve views have been found at this point. The root cast requires the layout's root
      // element to be a LinearLayout, which matches the type getRoot returns.
      return new ComponentHomeFeedbackBinding((LinearLayout) rootView, btFeedbackQuestionCall,
          btFeedbackQuestionOnline, commonTabFeedbackTab, indicatorViewFeedbackEvaluate,
          indicatorViewFeedbackQuestion, linearLyFeedbackEvaluate, linearLyFeedbackQuestion,
          ratingBarFeedbackEvaluateTotalStar, tvFeedbackEvaluateTotalCount,
          tvFeedbackEvaluateTotalScore, vp2FeedbackEvaluate, vp2FeedbackQuestion);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message shows
    // which view is missing rather than a bare number. The failure is reported as a
    // NullPointerException, not as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
