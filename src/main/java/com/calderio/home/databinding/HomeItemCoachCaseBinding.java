/*
 * Maps the home_item_coach_case layout onto its ConstraintLayout root and five child views: three
 * rounded images and two text views. inflate builds the tree and defers to bind, which finds each
 * child by id and fails with the first missing id. Only bind reaches the private constructor, so
 * all five fields are non-null once an instance exists.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemCoachCaseBinding implements ViewBinding {
  /**
   * getRoot returns this; the cast in bind requires the inflated root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView rivCoachCaseImg1;

  @NonNull
  public final RoundedImageView rivCoachCaseImg2;

  @NonNull
  public final RoundedImageView rivCoachCaseImg3;

  @NonNull
  public final TextView tvCoachCaseDesc;

  @NonNull
  public final TextView tvHeader;

  private HomeItemCoachCaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rivCoachCaseImg1, @NonNull RoundedImageView rivCoachCaseImg2,
      @NonNull RoundedImageView rivCoachCaseImg3, @NonNull TextView tvCoachCaseDesc,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.rivCoachCaseImg1 = rivCoachCaseImg1;
    this.rivCoachCaseImg2 = rivCoachCaseImg2;
    this.rivCoachCaseImg3 = rivCoachCaseImg3;
    this.tvCoachCaseDesc = tvCoachCaseDesc;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes take effect only after a caller adds it to one.
   */
  public static HomeItemCoachCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemCoachCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is a separate addView step; passing attachToParent as true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.home_item_coach_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemCoachCaseBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // Example: if riv_coach_caseImg2 is absent, the block breaks right after that lookup with id
    // equal to R.id.riv_coach_caseImg2, and the three later views are never searched.
    missingId: {
      id = R.id.riv_coach_caseImg1;
      RoundedImageView rivCoachCaseImg1 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivCoachCaseImg1 == null) {
        break missingId;
      }

      id = R.id.riv_coach_caseImg2;
      RoundedImageView rivCoachCaseImg2 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivCoachCaseImg2 == null) {
        break missingId;
      }

      id = R.id.riv_coach_caseImg3;
      RoundedImageView rivCoachCaseImg3 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivCoachCaseImg3 == null) {
        break missingId;
      }

      id = R.id.tv_coach_caseDesc;
      TextView tvCoachCaseDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachCaseDesc == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only after all five lookups returned a view.
      return new HomeItemCoachCaseBinding((ConstraintLayout) rootView, rivCoachCaseImg1,
          rivCoachCaseImg2, rivCoachCaseImg3, tvCoachCaseDesc, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
