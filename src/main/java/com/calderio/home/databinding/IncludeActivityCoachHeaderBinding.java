/*
 * Binds the six child views of the coach header layout by id. inflate builds the layout and hands
 * its root to bind, which looks up each view in turn. bind either returns a binding that holds all
 * six views, or throws an exception naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of include_activity_coach_header, the coach page's top part: avatar, name,
 * what the coach is good at, today's studios, the success-case entry and the guarantee badge.
 */
public final class IncludeActivityCoachHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoachGuarantee;

  @NonNull
  public final RoundedImageView rivCoachAvatar;

  @NonNull
  public final TextView tvCoachCase;

  @NonNull
  public final TextView tvCoachGoodAt;

  @NonNull
  public final TextView tvCoachName;

  @NonNull
  public final TextView tvCoachStudio;

  private IncludeActivityCoachHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoachGuarantee, @NonNull RoundedImageView rivCoachAvatar,
      @NonNull TextView tvCoachCase, @NonNull TextView tvCoachGoodAt,
      @NonNull TextView tvCoachName, @NonNull TextView tvCoachStudio) {
    this.rootView = rootView;
    this.ivCoachGuarantee = ivCoachGuarantee;
    this.rivCoachAvatar = rivCoachAvatar;
    this.tvCoachCase = tvCoachCase;
    this.tvCoachGoodAt = tvCoachGoodAt;
    this.tvCoachName = tvCoachName;
    this.tvCoachStudio = tvCoachStudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityCoachHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityCoachHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind runs on the root alone. With attachToParent true,
    // the root is added afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.include_activity_coach_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityCoachHeaderBinding bind(@NonNull View rootView) {
    // Holds the id that was looked up last, so the code after the labeled block can name the view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this block. The return inside runs only when all six views
    // have been found.
    missingId: {
      id = R.id.iv_coach_guarantee;
      ImageView ivCoachGuarantee = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoachGuarantee == null) {
        break missingId;
      }

      id = R.id.riv_coach_avatar;
      RoundedImageView rivCoachAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivCoachAvatar == null) {
        break missingId;
      }

      id = R.id.tv_coach_case;
      TextView tvCoachCase = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachCase == null) {
        break missingId;
      }

      id = R.id.tv_coach_good_at;
      TextView tvCoachGoodAt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachGoodAt == null) {
        break missingId;
      }

      id = R.id.tv_coach_name;
      TextView tvCoachName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachName == null) {
        break missingId;
      }

      id = R.id.tv_coach_studio;
      TextView tvCoachStudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachStudio == null) {
        break missingId;
      }

      // The root cast fails if the layout's top view is not a ConstraintLayout.
      return new IncludeActivityCoachHeaderBinding((ConstraintLayout) rootView, ivCoachGuarantee,
          rivCoachAvatar, tvCoachCase, tvCoachGoodAt, tvCoachName, tvCoachStudio);
    }
    // Reached only through a break. Turns the missing id into its full resource name (package,
    // type and entry) for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
