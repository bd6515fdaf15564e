/*
 * Binds the home_popup_location layout, a LinearLayout root holding four id-tagged children. Both
 * inflate overloads lead to bind, which fetches the children by id in a fixed order. bind stops at
 * the first absent child with a NullPointerException carrying its resource name. A returned
 * binding holds only non-null references and no other state.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupLocationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout lLayoutServiceClose;

  /**
   * This class gives the RecyclerView no adapter or layout manager, so callers must set those
   * before it can show items.
   */
  public final RecyclerView rvPopupLocation;

  public final TextView tvInLocation;

  public final TextView tvToSetting;

  private HomePopupLocationBinding(LinearLayout rootView,
      LinearLayout lLayoutServiceClose, RecyclerView rvPopupLocation,
      TextView tvInLocation, TextView tvToSetting) {
    this.rootView = rootView;
    this.lLayoutServiceClose = lLayoutServiceClose;
    this.rvPopupLocation = rvPopupLocation;
    this.tvInLocation = tvInLocation;
    this.tvToSetting = tvToSetting;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomePopupLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomePopupLocationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the manual attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.home_popup_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomePopupLocationBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // lLayout_service_close is checked first and tv_toSetting last. If only tv_toSetting is
      // absent, the first three lookups succeed and are then discarded when the exception is
      // thrown.
      id = R.id.lLayout_service_close;
      LinearLayout lLayoutServiceClose = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutServiceClose == null) {
        break missingId;
      }

      id = R.id.rv_popup_location;
      RecyclerView rvPopupLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvPopupLocation == null) {
        break missingId;
      }

      id = R.id.tv_inLocation;
      TextView tvInLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvInLocation == null) {
        break missingId;
      }

      id = R.id.tv_toSetting;
      TextView tvToSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvToSetting == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes only after all four lookups succeed.
      return new HomePopupLocationBinding((LinearLayout) rootView, lLayoutServiceClose,
          rvPopupLocation, tvInLocation, tvToSetting);
    }
    // id holds the value set just before the failing break, turned here into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
