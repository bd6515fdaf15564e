/*
 * Binds the hot-activity item layout, whose root is a RoundFrameLayout holding one rounded image.
 * inflate builds the tree and passes the root to bind. bind looks up only the image by id and uses
 * the root itself for the frame field. If the image is missing, bind throws with that id's name.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.roundFrameLayout.RoundFrameLayout;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemHotActivityBinding implements ViewBinding {
  private final RoundFrameLayout rootView;

  public final LazRoundImageView lrivHomeItemHotActivity;

  /**
   * This is the same object as rootView, so changes made through either reference affect one view.
   */
  public final RoundFrameLayout rflItemHotActivity;

  private HomeItemHotActivityBinding(RoundFrameLayout rootView,
      LazRoundImageView lrivHomeItemHotActivity,
      RoundFrameLayout rflItemHotActivity) {
    this.rootView = rootView;
    this.lrivHomeItemHotActivity = lrivHomeItemHotActivity;
    this.rflItemHotActivity = rflItemHotActivity;
  }

  @Override
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  public static HomeItemHotActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemHotActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching happens through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_hot_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemHotActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lriv_home_item_hot_activity;
      LazRoundImageView lrivHomeItemHotActivity = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (lrivHomeItemHotActivity == null) {
        break missingId;
      }

      // The root view itself fills this field, so no lookup or id is needed and it can never be
      // missing.
      RoundFrameLayout rflItemHotActivity = (RoundFrameLayout) rootView;

      return new HomeItemHotActivityBinding((RoundFrameLayout) rootView,
          lrivHomeItemHotActivity, rflItemHotActivity);
    }
    // Only the image lookup can break out, so id here is always lriv_home_item_hot_activity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
