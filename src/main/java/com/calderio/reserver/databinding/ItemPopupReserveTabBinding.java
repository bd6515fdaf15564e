/*
 * View binding for a reserve tab item: a RelativeLayout root with two required TextViews. Both
 * inflate overloads finish in bind, which finds the views by id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPopupReserveTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemReserveTabIcon;

  @NonNull
  public final TextView tvItemReserveTabText;

  private ItemPopupReserveTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemReserveTabIcon, @NonNull TextView tvItemReserveTabText) {
    this.rootView = rootView;
    this.tvItemReserveTabIcon = tvItemReserveTabIcon;
    this.tvItemReserveTabText = tvItemReserveTabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupReserveTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupReserveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so its layout params apply, then adds the root only when asked;
    // attaching needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_popup_reserve_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupReserveTabBinding bind(@NonNull View rootView) {
    // The icon view is looked up first, so if both views are missing only the icon id appears in
    // the error.
    int id;
    missingId: {
      id = R.id.tv_item_reserve_tab_icon;
      TextView tvItemReserveTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvItemReserveTabIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_reserve_tab_text;
      TextView tvItemReserveTabText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemReserveTabText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemPopupReserveTabBinding((RelativeLayout) rootView, tvItemReserveTabIcon,
          tvItemReserveTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
