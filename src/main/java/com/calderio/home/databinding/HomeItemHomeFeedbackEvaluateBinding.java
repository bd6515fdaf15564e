/*
 * Binds home_item_home_feedback_evaluate: a ConstraintLayout holding a rounded user avatar,
 * TextViews for course name, score, user name and the user's text, and an IconButton. Both inflate
 * overloads create the view tree and call bind. bind resolves the six children in a fixed order
 * and constructs the binding only when every lookup succeeds. Otherwise it converts the failing ID
 * to its resource name and throws NullPointerException. Instances only hold these final
 * references, and getRoot hands back the ConstraintLayout.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemHomeFeedbackEvaluateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RoundedImageView rivFeedbackEvaluateUserAvatar;

  public final TextView tvFeedbackEvaluateCourseName;

  public final TextView tvFeedbackEvaluateScore;

  /**
   * This field is an IconButton, not a TextView. The view under tv_feedback_evaluate_spread must
   * be of that class for bind's assignment to succeed.
   */
  public final IconButton tvFeedbackEvaluateSpread;

  public final TextView tvFeedbackEvaluateUserName;

  public final TextView tvFeedbackEvaluateUserSpeak;

  /**
   * Private, so each public field is non-null in every instance, because bind checks each view
   * before calling this.
   */
  private HomeItemHomeFeedbackEvaluateBinding(ConstraintLayout rootView,
      RoundedImageView rivFeedbackEvaluateUserAvatar, TextView tvFeedbackEvaluateCourseName,
      TextView tvFeedbackEvaluateScore, IconButton tvFeedbackEvaluateSpread,
      TextView tvFeedbackEvaluateUserName, TextView tvFeedbackEvaluateUserSpeak) {
    this.rootView = rootView;
    this.rivFeedbackEvaluateUserAvatar = rivFeedbackEvaluateUserAvatar;
    this.tvFeedbackEvaluateCourseName = tvFeedbackEvaluateCourseName;
    this.tvFeedbackEvaluateScore = tvFeedbackEvaluateScore;
    this.tvFeedbackEvaluateSpread = tvFeedbackEvaluateSpread;
    this.tvFeedbackEvaluateUserName = tvFeedbackEvaluateUserName;
    this.tvFeedbackEvaluateUserSpeak = tvFeedbackEvaluateUserSpeak;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemHomeFeedbackEvaluateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the root layout params from it. attachToParent only
   * controls whether addView is called afterwards.
   */
  public static HomeItemHomeFeedbackEvaluateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_home_feedback_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that has all six IDs among the views below it. A missing
   * ID throws NullPointerException, and a wrong root class throws ClassCastException.
   */
  public static HomeItemHomeFeedbackEvaluateBinding bind(View rootView) {
    int id;
    // Each lookup overwrites id first, so after a break the variable identifies exactly the lookup
    // that returned null.
    missingId: {
      id = R.id.riv_feedback_evaluate_userAvatar;
      RoundedImageView rivFeedbackEvaluateUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivFeedbackEvaluateUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_feedback_evaluate_courseName;
      TextView tvFeedbackEvaluateCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackEvaluateCourseName == null) {
        break missingId;
      }

      id = R.id.tv_feedback_evaluate_score;
      TextView tvFeedbackEvaluateScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackEvaluateScore == null) {
        break missingId;
      }

      id = R.id.tv_feedback_evaluate_spread;
      IconButton tvFeedbackEvaluateSpread = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackEvaluateSpread == null) {
        break missingId;
      }

      // If both the user-name and user-speak views are missing, the break happens here, and only
      // tv_feedback_evaluate_userName appears in the message.
      id = R.id.tv_feedback_evaluate_userName;
      TextView tvFeedbackEvaluateUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackEvaluateUserName == null) {
        break missingId;
      }

      id = R.id.tv_feedback_evaluate_userSpeak;
      TextView tvFeedbackEvaluateUserSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackEvaluateUserSpeak == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Five of them are views of similar
      // types, so their positions must stay aligned with the fields.
      return new HomeItemHomeFeedbackEvaluateBinding((ConstraintLayout) rootView, rivFeedbackEvaluateUserAvatar, tvFeedbackEvaluateCourseName, tvFeedbackEvaluateScore, tvFeedbackEvaluateSpread, tvFeedbackEvaluateUserName, tvFeedbackEvaluateUserSpeak);
    }
    // The message carries the readable resource name, such as
    // package:id/tv_feedback_evaluate_score, instead of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "+missingId);
  }
}
