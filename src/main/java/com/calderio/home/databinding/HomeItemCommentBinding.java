/*
 * Maps the home_item_comment layout onto its ConstraintLayout root and seven children: a
 * BaseRatingBar, a RoundedImageView and five TextViews. inflate builds the tree and always
 * finishes in bind. bind checks the children in the order ratingBar, riv_comment_userAv, then the
 * five text ids, and passes them to the private constructor only when all seven are found.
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
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemCommentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final RoundedImageView rivCommentUserAv;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentCourse;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentScore;

  @NonNull
  public final TextView tvCommentUserName;

  /**
   * Stores the views as given; the seven assignments follow the parameter order of the call at the
   * end of bind.
   */
  private HomeItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseRatingBar ratingBar, @NonNull RoundedImageView rivCommentUserAv,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentCourse,
      @NonNull TextView tvCommentDate, @NonNull TextView tvCommentScore,
      @NonNull TextView tvCommentUserName) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.rivCommentUserAv = rivCommentUserAv;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentCourse = tvCommentCourse;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentScore = tvCommentScore;
    this.tvCommentUserName = tvCommentUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater build the root's layout params from its layout_
   * attributes, even though the root is attached only by the addView call, which needs a non-null
   * parent.
   */
  public static HomeItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // Example: with tv_comment_date and tv_comment_userName both missing, the first five lookups
    // run, the fifth returns null, id equals R.id.tv_comment_date, and the message names only that
    // view.
    missingId: {
      id = R.id.ratingBar;
      BaseRatingBar ratingBar = (BaseRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.riv_comment_userAv;
      RoundedImageView rivCommentUserAv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivCommentUserAv == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_course;
      TextView tvCommentCourse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCourse == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_score;
      TextView tvCommentScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentScore == null) {
        break missingId;
      }

      id = R.id.tv_comment_userName;
      TextView tvCommentUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUserName == null) {
        break missingId;
      }

      // Reached only when every lookup in the block returned a view.
      return new HomeItemCommentBinding((ConstraintLayout) rootView, ratingBar, rivCommentUserAv,
          tvCommentContent, tvCommentCourse, tvCommentDate, tvCommentScore, tvCommentUserName);
    }
    // The name is resolved through the root view's resources, giving the package:type/entry form
    // of the id held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
