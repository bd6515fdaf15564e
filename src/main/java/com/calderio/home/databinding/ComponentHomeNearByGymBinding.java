/*
 * Binds the home nearby-gym layout, a LinearLayout holding a SmartRefreshHorizontal, a
 * RelativeLayout, a RecyclerView, three TextViews and a LazText title. inflate builds
 * R.layout.component_home_near_by_gym and passes its root to bind. bind fetches the seven views in
 * declaration order and hands them to the private constructor. The first view not found stops the
 * search and raises an exception naming its ID, so an instance never exists with a missing view.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComponentHomeNearByGymBinding implements ViewBinding {
  /**
   * The root is kept private and returned through getRoot, whose LinearLayout return type narrows
   * the ViewBinding interface's View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshHorizontal refreshHorizontalNearbyGym;

  @NonNull
  public final RelativeLayout rlNearbyGymDistance;

  @NonNull
  public final RecyclerView rvNearbyGymGallery;

  @NonNull
  public final TextView tvNearbyGymAllGym;

  @NonNull
  public final TextView tvNearbyGymCooperate;

  @NonNull
  public final TextView tvNearbyGymDistance;

  @NonNull
  public final LazText tvNearbyGymTitle;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private ComponentHomeNearByGymBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshHorizontal refreshHorizontalNearbyGym,
      @NonNull RelativeLayout rlNearbyGymDistance, @NonNull RecyclerView rvNearbyGymGallery,
      @NonNull TextView tvNearbyGymAllGym, @NonNull TextView tvNearbyGymCooperate,
      @NonNull TextView tvNearbyGymDistance, @NonNull LazText tvNearbyGymTitle) {
    this.rootView = rootView;
    this.refreshHorizontalNearbyGym = refreshHorizontalNearbyGym;
    this.rlNearbyGymDistance = rlNearbyGymDistance;
    this.rvNearbyGymGallery = rvNearbyGymGallery;
    this.tvNearbyGymAllGym = tvNearbyGymAllGym;
    this.tvNearbyGymCooperate = tvNearbyGymCooperate;
    this.tvNearbyGymDistance = tvNearbyGymDistance;
    this.tvNearbyGymTitle = tvNearbyGymTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHomeNearByGymBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are ignored at inflation. The caller is
    // left to supply layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentHomeNearByGymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned View is the layout root and not
    // the parent. The optional addView then attaches it, and it throws if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.component_home_near_by_gym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHomeNearByGymBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. If refreshHorizontal_nearbyGym and
    // rl_nearbyGym_distance are found but rv_nearbyGym_gallery is not, the break leaves id at
    // R.id.rv_nearbyGym_gallery and the remaining four views are not searched.
    missingId: {
      id = R.id.refreshHorizontal_nearbyGym;
      // A null result means no view below rootView has this ID. A view with this ID but of another
      // type makes the cast throw ClassCastException instead.
      SmartRefreshHorizontal refreshHorizontalNearbyGym = (SmartRefreshHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (refreshHorizontalNearbyGym == null) {
        break missingId;
      }

      id = R.id.rl_nearbyGym_distance;
      RelativeLayout rlNearbyGymDistance = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNearbyGymDistance == null) {
        break missingId;
      }

      id = R.id.rv_nearbyGym_gallery;
      RecyclerView rvNearbyGymGallery = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNearbyGymGallery == null) {
        break missingId;
      }

      id = R.id.tv_nearbyGym_allGym;
      TextView tvNearbyGymAllGym = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyGymAllGym == null) {
        break missingId;
      }

      id = R.id.tv_nearbyGym_cooperate;
      TextView tvNearbyGymCooperate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyGymCooperate == null) {
        break missingId;
      }

      id = R.id.tv_nearbyGym_distance;
      TextView tvNearbyGymDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyGymDistance == null) {
        break missingId;
      }

      id = R.id.tv_nearbyGym_title;
      LazText tvNearbyGymTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyGymTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a LinearLayout, matching getRoot's
      // return type.
      return new ComponentHomeNearByGymBinding((LinearLayout) rootView, refreshHorizontalNearbyGym,
          rlNearbyGymDistance, rvNearbyGymGallery, tvNearbyGymAllGym, tvNearbyGymCooperate,
          tvNearbyGymDistance, tvNearbyGymTitle);
    }
    // The missing ID is resolved to its full resource name, so the exception message points at the
    // exact view, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
