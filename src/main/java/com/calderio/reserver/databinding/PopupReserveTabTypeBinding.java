/*
 * Wraps the popup_reserve_tab_type layout, expecting a RelativeLayout root, and exposes its single
 * RecyclerView child so a caller can set an adapter without searching the tree. inflate builds the
 * views and bind resolves the one id, throwing if it is absent.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupReserveTabTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvReserveTab;

  /**
   * Private; bind is the only caller, so rvReserveTab is never null once a binding exists.
   */
  private PopupReserveTabTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvReserveTab) {
    this.rootView = rootView;
    this.rvReserveTab = rvReserveTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReserveTabTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReserveTabTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root, not the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.popup_reserve_tab_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReserveTabTypeBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_reserve_tab;
      RecyclerView rvReserveTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReserveTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level element is not a RelativeLayout.
      return new PopupReserveTabTypeBinding((RelativeLayout) rootView, rvReserveTab);
    }
    // Reached only when rv_reserve_tab was not found below the root; id still holds that value for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
