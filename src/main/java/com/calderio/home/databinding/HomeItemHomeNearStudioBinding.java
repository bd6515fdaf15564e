/*
 * Binds the near-studio item layout, an image, a second image used as its shadow, and a picture
 * count text, to typed fields. inflate builds the tree from the layout resource and passes the
 * root to bind. bind resolves the three children by id in a fixed order and builds the binding
 * only when all are present; otherwise it throws.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemHomeNearStudioBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LazRoundImageView lrivGymPicture;

  public final LazRoundImageView lrivGymPictureShadow;

  public final TextView tvGymPictureCount;

  private HomeItemHomeNearStudioBinding(ConstraintLayout rootView,
      LazRoundImageView lrivGymPicture,
      LazRoundImageView lrivGymPictureShadow, TextView tvGymPictureCount) {
    this.rootView = rootView;
    this.lrivGymPicture = lrivGymPicture;
    this.lrivGymPictureShadow = lrivGymPictureShadow;
    this.tvGymPictureCount = tvGymPictureCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemHomeNearStudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemHomeNearStudioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params, and addView
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_home_near_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemHomeNearStudioBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so on a break it holds the id that failed. If only
    // tv_gymPictureCount is absent, both image lookups succeed first and that id is the one
    // reported.
    missingId: {
      id = R.id.lriv_gymPicture;
      LazRoundImageView lrivGymPicture = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (lrivGymPicture == null) {
        break missingId;
      }

      id = R.id.lriv_gymPicture_shadow;
      LazRoundImageView lrivGymPictureShadow = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (lrivGymPictureShadow == null) {
        break missingId;
      }

      id = R.id.tv_gymPictureCount;
      TextView tvGymPictureCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGymPictureCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomeItemHomeNearStudioBinding((ConstraintLayout) rootView, lrivGymPicture,
          lrivGymPictureShadow, tvGymPictureCount);
    }
    // Turns the failing numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
