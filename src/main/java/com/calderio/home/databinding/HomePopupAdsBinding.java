/*
 * Binds the home_popup_ads layout by resolving its two id-tagged children and treating the
 * ConstraintLayout root itself as a third view. bind throws a NullPointerException naming the
 * first absent id; otherwise it returns a binding whose fields are all non-null.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupAdsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btCloseAds;

  public final RoundedImageView rivAds;

  /**
   * Same object as rootView; bind fills both from the same root view.
   */
  public final ConstraintLayout viewAds;

  private HomePopupAdsBinding(ConstraintLayout rootView, Button btCloseAds,
      RoundedImageView rivAds, ConstraintLayout viewAds) {
    this.rootView = rootView;
    this.btCloseAds = btCloseAds;
    this.rivAds = rivAds;
    this.viewAds = viewAds;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomePopupAdsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomePopupAdsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_popup_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomePopupAdsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_close_ads;
      Button btCloseAds = ViewBindings.findChildViewById(rootView, id);
      if (btCloseAds == null) {
        break missingId;
      }

      id = R.id.riv_ads;
      RoundedImageView rivAds = ViewBindings.findChildViewById(rootView, id);
      if (rivAds == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a ConstraintLayout fails only
      // once the children have been found. This field and getRoot return the same view.
      ConstraintLayout viewAds = (ConstraintLayout) rootView;

      return new HomePopupAdsBinding((ConstraintLayout) rootView, btCloseAds, rivAds, viewAds);
    }
    // id holds whichever of the two ids was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
