/*
 * Binds the home_item_good_feedback layout: a ConstraintLayout holding a rounded avatar image and
 * five TextViews for a comment's content, course, date, score and user name. Callers either
 * inflate the layout through an inflate overload or pass an existing view to bind. Both paths end
 * in bind, which resolves the six children in a fixed order and throws if any of them is absent.
 * The resulting object only keeps those references, and getRoot returns the ConstraintLayout.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemGoodFeedbackBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RoundedImageView rivCommentUserAv;

  public final TextView tvCommentContent;

  public final TextView tvCommentCourse;

  public final TextView tvCommentDate;

  public final TextView tvCommentScore;

  public final TextView tvCommentUserName;

  private HomeItemGoodFeedbackBinding(ConstraintLayout rootView, RoundedImageView rivCommentUserAv,
      TextView tvCommentContent, TextView tvCommentCourse, TextView tvCommentDate,
      TextView tvCommentScore, TextView tvCommentUserName) {
    this.rootView = rootView;
    this.rivCommentUserAv = rivCommentUserAv;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentCourse = tvCommentCourse;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentScore = tvCommentScore;
    this.tvCommentUserName = tvCommentUserName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own width
   * and height attributes are not applied until some container adds the view.
   */
  public static HomeItemGoodFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemGoodFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_good_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a ConstraintLayout passes every lookup but then fails the cast at
   * construction with ClassCastException.
   */
  public static HomeItemGoodFeedbackBinding bind(View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and goes to the error path. id is
    // reassigned before every lookup, so it records the one that came back null.
    missingId: {
      id = R.id.riv_comment_userAv;
      RoundedImageView rivCommentUserAv = ViewBindings.findChildViewById(rootView, id);
      if (rivCommentUserAv == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_course;
      TextView tvCommentCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCourse == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_score;
      TextView tvCommentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentScore == null) {
        break missingId;
      }

      id = R.id.tv_comment_userName;
      TextView tvCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUserName == null) {
        break missingId;
      }

      return new HomeItemGoodFeedbackBinding((ConstraintLayout) rootView, rivCommentUserAv,
          tvCommentContent, tvCommentCourse, tvCommentDate, tvCommentScore, tvCommentUserName);
    }
    // Only the first missing view in lookup order is reported. For example, with the date and
    // score views both absent, the block breaks at tv_comment_date and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "+missingId);
  }
}
