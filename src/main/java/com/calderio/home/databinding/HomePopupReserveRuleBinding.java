/*
 * Binds the home_popup_reserve_rule layout, exposing a close IconButton and the rule text view
 * alongside the root LinearLayout. inflate builds the root and hands it to bind, which looks up
 * the two children in order and throws on the first one missing.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupReserveRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconButton btPopupClose;

  @NonNull
  public final TextView tvReserveRule;

  private HomePopupReserveRuleBinding(@NonNull LinearLayout rootView,
      @NonNull IconButton btPopupClose, @NonNull TextView tvReserveRule) {
    this.rootView = rootView;
    this.btPopupClose = btPopupClose;
    this.tvReserveRule = tvReserveRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against a container.
   */
  @NonNull
  public static HomePopupReserveRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupReserveRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_popup_reserve_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupReserveRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the throw below can report which one failed; if
      // bt_popup_close is absent, tv_reserve_rule is never searched.
      id = R.id.bt_popup_close;
      IconButton btPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btPopupClose == null) {
        break missingId;
      }

      id = R.id.tv_reserve_rule;
      TextView tvReserveRule = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveRule == null) {
        break missingId;
      }

      return new HomePopupReserveRuleBinding((LinearLayout) rootView, btPopupClose, tvReserveRule);
    }
    // Reached only by a break, never when both views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
