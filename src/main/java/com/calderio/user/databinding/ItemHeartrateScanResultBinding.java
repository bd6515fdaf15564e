/*
 * Looks up the six child views of the heart-rate scan result item layout and holds them with its
 * ConstraintLayout root: a GIF image, a battery group with its progress bar and percentage text,
 * and connect and name texts. The inflate overloads create the view and delegate to bind. bind
 * walks the ids in a fixed order and either returns a full binding or throws, so no field of a
 * returned binding is null.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.user.R;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHeartrateScanResultBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final GifImageView giv;

  public final ConstraintLayout llBattery;

  public final ProgressBar pgbBattery;

  public final TextView tvBatteryProgress;

  public final TextView tvBtConnect;

  public final TextView tvBtName;

  private ItemHeartrateScanResultBinding(ConstraintLayout rootView,
      GifImageView giv, ConstraintLayout llBattery,
      ProgressBar pgbBattery, TextView tvBatteryProgress,
      TextView tvBtConnect, TextView tvBtName) {
    this.rootView = rootView;
    this.giv = giv;
    this.llBattery = llBattery;
    this.pgbBattery = pgbBattery;
    this.tvBatteryProgress = tvBatteryProgress;
    this.tvBtConnect = tvBtConnect;
    this.tvBtName = tvBtName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemHeartrateScanResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHeartrateScanResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and attachment happens on the next lines
    // instead. This lets the one-argument overload, with its null parent, share this path. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_heartrate_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeartrateScanResultBinding bind(View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, which is what the message below reports.
    int id;
    missingId: {
      id = R.id.giv;
      // A view with the right id but another type fails this cast with ClassCastException, not
      // with the missing-view error.
      GifImageView giv = (GifImageView) ViewBindings.findChildViewById(rootView, id);
      if (giv == null) {
        break missingId;
      }

      id = R.id.ll_battery;
      ConstraintLayout llBattery = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.pgb_battery;
      ProgressBar pgbBattery = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pgbBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_progress;
      TextView tvBatteryProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryProgress == null) {
        break missingId;
      }

      id = R.id.tv_bt_connect;
      TextView tvBtConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtConnect == null) {
        break missingId;
      }

      id = R.id.tv_bt_name;
      TextView tvBtName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtName == null) {
        break missingId;
      }

      return new ItemHeartrateScanResultBinding((ConstraintLayout) rootView, giv, llBattery,
          pgbBattery, tvBatteryProgress, tvBtConnect, tvBtName);
    }
    // Only the first missing id is reported: if both giv and tv_bt_name were absent, the message
    // names giv because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
