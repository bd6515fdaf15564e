/*
 * Maps the home_item_coach_list_new layout onto its ConstraintLayout root, a LazRoundImageView and
 * two LazText views. inflate produces the tree and passes its root to bind. bind looks up the
 * three children by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemCoachListNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LazRoundImageView lrivItemCoachListNew;

  @NonNull
  public final LazText tvItemClassPkgTag;

  @NonNull
  public final LazText tvItemCoachListNew;

  /**
   * Only bind calls this, and only with three non-null views, so the NonNull fields hold.
   */
  private HomeItemCoachListNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LazRoundImageView lrivItemCoachListNew, @NonNull LazText tvItemClassPkgTag,
      @NonNull LazText tvItemCoachListNew) {
    this.rootView = rootView;
    this.lrivItemCoachListNew = lrivItemCoachListNew;
    this.tvItemClassPkgTag = tvItemClassPkgTag;
    this.tvItemCoachListNew = tvItemCoachListNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attaching; the caller owns adding getRoot() to
   * a container.
   */
  public static HomeItemCoachListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemCoachListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_coach_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemCoachListNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // A break exits this labeled block, skipping the return; the local String declared after it
    // reuses the label's name, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.lriv_item_coach_list_new;
      LazRoundImageView lrivItemCoachListNew = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (lrivItemCoachListNew == null) {
        break missingId;
      }

      id = R.id.tv_item_class_pkg_tag;
      LazText tvItemClassPkgTag = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvItemClassPkgTag == null) {
        break missingId;
      }

      id = R.id.tv_item_coach_list_new;
      LazText tvItemCoachListNew = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvItemCoachListNew == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root given to bind is not a ConstraintLayout.
      return new HomeItemCoachListNewBinding((ConstraintLayout) rootView, lrivItemCoachListNew,
          tvItemClassPkgTag, tvItemCoachListNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
