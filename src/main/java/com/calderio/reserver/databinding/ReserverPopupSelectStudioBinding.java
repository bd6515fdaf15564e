/*
 * Inflates or wraps the studio-selection popup layout and holds its LinearLayout root with three
 * child views as final fields. inflate always ends in bind, which finds each view in order and
 * returns a binding only when all three exist. A missing view stops the search and is reported by
 * resource name in a NullPointerException.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupSelectStudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconButton btPopupClose;

  @NonNull
  public final RecyclerView rvSelectStudio;

  @NonNull
  public final TextView tvSelectStudioHint;

  /**
   * Private and called only from bind with views it has already found.
   */
  private ReserverPopupSelectStudioBinding(@NonNull LinearLayout rootView,
      @NonNull IconButton btPopupClose, @NonNull RecyclerView rvSelectStudio,
      @NonNull TextView tvSelectStudioHint) {
    this.rootView = rootView;
    this.btPopupClose = btPopupClose;
    this.rvSelectStudio = rvSelectStudio;
    this.tvSelectStudioHint = tvSelectStudioHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to shape the root's layout params.
   */
  @NonNull
  public static ReserverPopupSelectStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverPopupSelectStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens explicitly on the next lines and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.reserver_popup_select_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverPopupSelectStudioBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // bt_popup_close is the same id used by the coupon and package popups; each bind searches only
    // under its own root, so it resolves to this popup's button.
    missingId: {
      id = R.id.bt_popup_close;
      IconButton btPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btPopupClose == null) {
        break missingId;
      }

      // If bt_popup_close was missing, this line is never reached and id still names it for the
      // error message.
      id = R.id.rv_select_studio;
      RecyclerView rvSelectStudio = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectStudio == null) {
        break missingId;
      }

      id = R.id.tv_select_studio_hint;
      TextView tvSelectStudioHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStudioHint == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout, after all lookups
      // have passed.
      return new ReserverPopupSelectStudioBinding((LinearLayout) rootView, btPopupClose,
          rvSelectStudio, tvSelectStudioHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
