/*
 * Maps the home_item_course_card_coach layout onto its ConstraintLayout root, a RoundedImageView
 * and a TextView. inflate builds the tree and delegates to bind, which finds both children by id.
 * Any instance therefore holds both views, and a layout missing either one makes bind throw
 * instead.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemCourseCardCoachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView rivCourseCardCoach;

  @NonNull
  public final TextView tvCourseCardCoach;

  /**
   * Reached only through bind, with both views already checked for null.
   */
  private HomeItemCourseCardCoachBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rivCourseCardCoach, @NonNull TextView tvCourseCardCoach) {
    this.rootView = rootView;
    this.rivCourseCardCoach = rivCourseCardCoach;
    this.tvCourseCardCoach = tvCourseCardCoach;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the returned root stands alone until the caller adds it somewhere.
   */
  public static HomeItemCourseCardCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemCourseCardCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_course_card_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemCourseCardCoachBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // id is updated before each lookup so the error path after the block can name whichever id
    // produced null.
    missingId: {
      id = R.id.riv_course_card_coach;
      RoundedImageView rivCourseCardCoach = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivCourseCardCoach == null) {
        break missingId;
      }

      id = R.id.tv_course_card_coach;
      TextView tvCourseCardCoach = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCardCoach == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a ConstraintLayout.
      return new HomeItemCourseCardCoachBinding((ConstraintLayout) rootView, rivCourseCardCoach,
          tvCourseCardCoach);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
