/*
 * Binds the route-map screen layout to typed fields: a ConstraintLayout root with a toolbar,
 * title, buttons and a MapView. inflate loads the layout and delegates to bind, which resolves
 * every child by id and throws on the first absent one, so a constructed binding never holds a
 * null view. Nothing here forwards lifecycle events to the MapView.
 */
package com.calderio.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.map.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapActivityTencentRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton btNavBack;

  @NonNull
  public final ImageView ivBottomBtn;

  @NonNull
  public final ImageButton locateButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in, which guarantees every argument has already been checked.
   */
  private MapActivityTencentRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton btNavBack, @NonNull ImageView ivBottomBtn,
      @NonNull ImageButton locateButton, @NonNull MapView mapView,
      @NonNull FrameLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNavBack = btNavBack;
    this.ivBottomBtn = ivBottomBtn;
    this.locateButton = locateButton;
    this.mapView = mapView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityTencentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapActivityTencentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it instead, and bind
    // still sees the same root. With attachToParent true and a null parent, addView fails.
    View root = inflater.inflate(R.layout.map_activity_tencent_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityTencentRouteBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is bt_navBack, iv_bottom_btn, locateButton, mapView, toolbar, tv_title. id is
    // updated before each search, so the code after the block reports exactly the one that failed.
    missingId: {
      id = R.id.bt_navBack;
      IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

      id = R.id.iv_bottom_btn;
      ImageView ivBottomBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBtn == null) {
        break missingId;
      }

      id = R.id.locateButton;
      ImageButton locateButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new MapActivityTencentRouteBinding((ConstraintLayout) rootView, btNavBack,
          ivBottomBtn, locateButton, mapView, toolbar, tvTitle);
    }
    // Runs only after a break; a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
