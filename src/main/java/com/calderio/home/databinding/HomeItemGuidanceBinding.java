/*
 * Binds home_item_guidance, a ConstraintLayout holding a goal image, a separate rounded mask image
 * and a title TextView. bind resolves the three children in order, breaks out on the first null,
 * and reports that ID in a NullPointerException. The inflate overloads only create the view tree
 * before calling bind.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemGuidanceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The two image fields use different classes, LazRoundImageView and RoundedImageView. The view
   * under each ID must match its field's class, or bind throws ClassCastException at the
   * assignment.
   */
  public final LazRoundImageView rivFitGoalImg;

  public final RoundedImageView rivMask;

  public final TextView tvFitGoalTitle;

  private HomeItemGuidanceBinding(ConstraintLayout rootView, LazRoundImageView rivFitGoalImg,
      RoundedImageView rivMask, TextView tvFitGoalTitle) {
    this.rootView = rootView;
    this.rivFitGoalImg = rivFitGoalImg;
    this.rivMask = rivMask;
    this.tvFitGoalTitle = tvFitGoalTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemGuidanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding the view by hand after an unattached inflate keeps root as the layout's
   * ConstraintLayout rather than the parent, which bind's cast depends on.
   */
  public static HomeItemGuidanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemGuidanceBinding bind(View rootView) {
    int id;
    // Example: a layout lacking riv_mask gets past the first lookup, sets id to riv_mask, and
    // breaks at the second lookup, so tv_fitGoal_title is never searched.
    missingId: {
      id = R.id.riv_fitGoal_img;
      LazRoundImageView rivFitGoalImg = ViewBindings.findChildViewById(rootView, id);
      if (rivFitGoalImg == null) {
        break missingId;
      }

      id = R.id.riv_mask;
      RoundedImageView rivMask = ViewBindings.findChildViewById(rootView, id);
      if (rivMask == null) {
        break missingId;
      }

      id = R.id.tv_fitGoal_title;
      TextView tvFitGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFitGoalTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all three lookups, so a wrong root type surfaces
      // only here.
      return new HomeItemGuidanceBinding((ConstraintLayout) rootView, rivFitGoalImg, rivMask,
          tvFitGoalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "+missingId);
  }
}
