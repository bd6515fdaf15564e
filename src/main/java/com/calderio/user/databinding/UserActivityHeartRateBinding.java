/*
 * Gives typed access to the heart-rate layout's views, including a nested holder for an included
 * scan-timeout layout. inflate creates the layout and hands its root to bind, which finds each
 * child by ID in order and throws on the first one that is missing. The included section is found
 * by its include ID and then bound by IncludeHeartrateScanTimeoutBinding.bind before the remaining
 * lookups run.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.user.R;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityHeartRateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Banner banner;

  public final GifImageView giv;

  public final ImageButton ibNavBackHeart;

  /**
   * Holder for the included layout rather than a view; reach that layout's children through this
   * object.
   */
  public final IncludeHeartrateScanTimeoutBinding includeHeartrateScanTimeout;

  public final ImageView ivScanningDev;

  public final RecyclerView rvScanResult;

  private UserActivityHeartRateBinding(LinearLayout rootView, Banner banner, GifImageView giv,
      ImageButton ibNavBackHeart, IncludeHeartrateScanTimeoutBinding includeHeartrateScanTimeout,
      ImageView ivScanningDev, RecyclerView rvScanResult) {
    this.rootView = rootView;
    this.banner = banner;
    this.giv = giv;
    this.ibNavBackHeart = ibNavBackHeart;
    this.includeHeartrateScanTimeout = includeHeartrateScanTimeout;
    this.ivScanningDev = ivScanningDev;
    this.rvScanResult = rvScanResult;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserActivityHeartRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityHeartRateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here and the root is added by hand, so bind receives the layout root
    // itself; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.user_activity_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityHeartRateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.giv;
      GifImageView giv = (GifImageView) ViewBindings.findChildViewById(rootView, id);
      if (giv == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_heart;
      ImageButton ibNavBackHeart = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackHeart == null) {
        break missingId;
      }

      // Held as plain View because only the nested holder, not the include's root view, is stored
      // in a field.
      View includeHeartrateScanTimeout;
      id = R.id.include_heartrate_scan_timeout;
      includeHeartrateScanTimeout = ViewBindings.findChildViewById(rootView, id);
      if (includeHeartrateScanTimeout == null) {
        break missingId;
      }
      // Runs before iv_scanning_dev and rv_scan_result are looked up, so if the nested bind
      // throws, that happens before those two are checked.
      IncludeHeartrateScanTimeoutBinding binding_includeHeartrateScanTimeout = IncludeHeartrateScanTimeoutBinding.bind(includeHeartrateScanTimeout);

      id = R.id.iv_scanning_dev;
      ImageView ivScanningDev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScanningDev == null) {
        break missingId;
      }

      id = R.id.rv_scan_result;
      RecyclerView rvScanResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvScanResult == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is checked only after every child lookup
      // succeeded.
      return new UserActivityHeartRateBinding((LinearLayout) rootView, banner, giv, ibNavBackHeart,
          binding_includeHeartrateScanTimeout, ivScanningDev, rvScanResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
