/*
 * Wraps the home_item_personal_file layout, whose root is a ConstraintLayout holding one
 * RoundedImageView, and gives typed access to both views. Callers can inflate the layout with
 * either inflate method, which both end in bind, or they can pass an already inflated view
 * straight to bind.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemPersonalFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView rivCoachCaseImg;

  private HomeItemPersonalFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rivCoachCaseImg) {
    this.rootView = rootView;
    this.rivCoachCaseImg = rivCoachCaseImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPersonalFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPersonalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_personal_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPersonalFileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The return inside this labeled block runs only when the image view is found. A break skips
    // the return and falls through to the throw, with id still holding the looked-up id.
    missingId: {
      id = R.id.riv_coach_caseImg;
      RoundedImageView rivCoachCaseImg = ViewBindings.findChildViewById(rootView, id);
      if (rivCoachCaseImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given view is not a
      // ConstraintLayout.
      return new HomeItemPersonalFileBinding((ConstraintLayout) rootView, rivCoachCaseImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
