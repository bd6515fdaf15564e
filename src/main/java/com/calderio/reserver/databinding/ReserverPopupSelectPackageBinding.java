/*
 * Inflates or wraps the package-selection popup layout and holds its LinearLayout root with four
 * child views as final fields. The inflate overloads funnel into bind, which resolves each view in
 * turn and builds the binding only when none is missing. On the first absent view it throws a
 * NullPointerException that names that view's resource.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupSelectPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNotUserPackage;

  @NonNull
  public final IconButton btPopupClose;

  @NonNull
  public final RecyclerView rvSelectPackageCan;

  @NonNull
  public final TextView tvPopupTitle;

  /**
   * Reachable only from bind, so every field is non-null from construction on.
   */
  private ReserverPopupSelectPackageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNotUserPackage, @NonNull IconButton btPopupClose,
      @NonNull RecyclerView rvSelectPackageCan, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.btNotUserPackage = btNotUserPackage;
    this.btPopupClose = btPopupClose;
    this.rvSelectPackageCan = rvSelectPackageCan;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ReserverPopupSelectPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverPopupSelectPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching, when requested, happens by hand so the root
    // can be passed to bind first either way.
    View root = inflater.inflate(R.layout.reserver_popup_select_package, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverPopupSelectPackageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in the order written, and id always holds the one being tried, so the error
    // reports the earliest missing view; for instance, a layout lacking rv_select_package_can
    // fails there and tv_popup_title is never searched.
    missingId: {
      id = R.id.bt_notUser_package;
      Button btNotUserPackage = ViewBindings.findChildViewById(rootView, id);
      if (btNotUserPackage == null) {
        break missingId;
      }

      id = R.id.bt_popup_close;
      IconButton btPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btPopupClose == null) {
        break missingId;
      }

      id = R.id.rv_select_package_can;
      RecyclerView rvSelectPackageCan = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectPackageCan == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // If the root view is not a LinearLayout this cast throws ClassCastException, which happens
      // only after all four lookups have passed.
      return new ReserverPopupSelectPackageBinding((LinearLayout) rootView, btNotUserPackage,
          btPopupClose, rvSelectPackageCan, tvPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
