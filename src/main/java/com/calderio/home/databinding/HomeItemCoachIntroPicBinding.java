/*
 * Maps the home_item_coach_intro_pic layout onto its ConstraintLayout root, one LazRoundImageView
 * and one TextView. Both inflate overloads end in bind, which looks the two children up by id and
 * either builds the binding through the private constructor or throws naming the first absent id.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemCoachIntroPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LazRoundImageView lrivCoachIntroPic;

  @NonNull
  public final TextView tvCoachIntroDesc;

  /**
   * Private, so instances come only from bind after both lookups succeeded.
   */
  private HomeItemCoachIntroPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LazRoundImageView lrivCoachIntroPic, @NonNull TextView tvCoachIntroDesc) {
    this.rootView = rootView;
    this.lrivCoachIntroPic = lrivCoachIntroPic;
    this.tvCoachIntroDesc = tvCoachIntroDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemCoachIntroPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemCoachIntroPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, then adds the root itself only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_coach_intro_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemCoachIntroPicBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // Two lookups: if the image is missing, the text view is never searched and the error names
    // lriv_coach_intro_pic.
    missingId: {
      id = R.id.lriv_coach_intro_pic;
      LazRoundImageView lrivCoachIntroPic = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (lrivCoachIntroPic == null) {
        break missingId;
      }

      id = R.id.tv_coach_intro_desc;
      TextView tvCoachIntroDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachIntroDesc == null) {
        break missingId;
      }

      return new HomeItemCoachIntroPicBinding((ConstraintLayout) rootView, lrivCoachIntroPic,
          tvCoachIntroDesc);
    }
    // id still holds the lookup that returned null when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
