/*
 * Binds the heart-rate scan timeout layout, whose LinearLayout root contains a text view with id
 * tv_scan_again. The inflate overloads inflate the layout and end in bind. bind either returns a
 * binding with both views set or throws a NullPointerException naming the missing id.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeHeartrateScanTimeoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking it up, so this field
   * holds the layout's outer LinearLayout.
   */
  public final LinearLayout llScanTimeout;

  public final TextView tvScanAgain;

  private IncludeHeartrateScanTimeoutBinding(LinearLayout rootView,
      LinearLayout llScanTimeout, TextView tvScanAgain) {
    this.rootView = rootView;
    this.llScanTimeout = llScanTimeout;
    this.tvScanAgain = tvScanAgain;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeHeartrateScanTimeoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeHeartrateScanTimeoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_heartrate_scan_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeHeartrateScanTimeoutBinding bind(View rootView) {
    LinearLayout llScanTimeout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_scan_again;
      // Only this child is searched for. If the root is not a LinearLayout, the cast above has
      // already thrown ClassCastException before this lookup runs.
      TextView tvScanAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanAgain == null) {
        break missingId;
      }

      return new IncludeHeartrateScanTimeoutBinding((LinearLayout) rootView, llScanTimeout,
          tvScanAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
