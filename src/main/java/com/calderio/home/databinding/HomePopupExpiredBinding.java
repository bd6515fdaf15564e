/*
 * Gives typed access to the three TextViews of the home_popup_expired layout under a
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind resolves
 * each id in order and either returns a binding with every field set or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupExpiredBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the root has no public alias field here.
   */
  private final ConstraintLayout rootView;

  public final TextView expiredPopupCancel;

  public final TextView expiredPopupSure;

  public final TextView tvExpiredPopup;

  private HomePopupExpiredBinding(ConstraintLayout rootView,
      TextView expiredPopupCancel, TextView expiredPopupSure,
      TextView tvExpiredPopup) {
    this.rootView = rootView;
    this.expiredPopupCancel = expiredPopupCancel;
    this.expiredPopupSure = expiredPopupSure;
    this.tvExpiredPopup = tvExpiredPopup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomePopupExpiredBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomePopupExpiredBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_popup_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomePopupExpiredBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Check order is cancel, then sure, then the message text. If only tv_expired_popup is
      // absent, both buttons resolve and the error names tv_expired_popup.
      id = R.id.expired_popup_cancel;
      TextView expiredPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (expiredPopupCancel == null) {
        break missingId;
      }

      id = R.id.expired_popup_sure;
      TextView expiredPopupSure = ViewBindings.findChildViewById(rootView, id);
      if (expiredPopupSure == null) {
        break missingId;
      }

      id = R.id.tv_expired_popup;
      TextView tvExpiredPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredPopup == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a non-ConstraintLayout root with
      // all children present throws ClassCastException.
      return new HomePopupExpiredBinding((ConstraintLayout) rootView, expiredPopupCancel,
          expiredPopupSure, tvExpiredPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
