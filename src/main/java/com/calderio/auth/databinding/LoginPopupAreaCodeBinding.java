/*
 * Gives typed access to the area-code popup layout: a LinearLayout root holding a close IconButton
 * and two FrameLayout rows. inflate builds the view tree and passes it to bind, which looks up
 * each child in a fixed order. bind either returns a binding with every field set or throws, so no
 * field of a constructed binding is null.
 */
package com.calderio.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calderio.auth.R;
import com.calderio.basicres.widget.iconbutton.IconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginPopupAreaCodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IconButton btPopupClose;

  public final FrameLayout flChinaHongKong;

  public final FrameLayout flChinaMainland;

  private LoginPopupAreaCodeBinding(LinearLayout rootView, IconButton btPopupClose,
      FrameLayout flChinaHongKong, FrameLayout flChinaMainland) {
    this.rootView = rootView;
    this.btPopupClose = btPopupClose;
    this.flChinaHongKong = flChinaHongKong;
    this.flChinaMainland = flChinaMainland;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginPopupAreaCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginPopupAreaCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_popup_area_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginPopupAreaCodeBinding bind(View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming exactly the view that
    // was missing. Lookups stop at the first failure; if the close button is absent, the two rows
    // are never searched.
    missingId: {
      id = R.id.bt_popup_close;
      IconButton btPopupClose = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btPopupClose == null) {
        break missingId;
      }

      id = R.id.fl_china_hong_kong;
      FrameLayout flChinaHongKong = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flChinaHongKong == null) {
        break missingId;
      }

      id = R.id.fl_china_mainland;
      FrameLayout flChinaMainland = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flChinaMainland == null) {
        break missingId;
      }

      return new LoginPopupAreaCodeBinding((LinearLayout) rootView, btPopupClose, flChinaHongKong,
          flChinaMainland);
    }
    // Turns the numeric ID into its full resource name for the message, so a missing close button
    // reports the name of bt_popup_close. The method throws instead of returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
