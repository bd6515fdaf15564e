/*
 * Binds the home_popup_studio layout's close IconButton and studio RecyclerView to typed fields
 * next to the root LinearLayout. inflate creates the root and passes it to bind. bind checks
 * bt_popup_close, then rv_select_studio, and throws naming the first that is missing.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupStudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconButton btPopupClose;

  @NonNull
  public final RecyclerView rvSelectStudio;

  private HomePopupStudioBinding(@NonNull LinearLayout rootView, @NonNull IconButton btPopupClose,
      @NonNull RecyclerView rvSelectStudio) {
    this.rootView = rootView;
    this.btPopupClose = btPopupClose;
    this.rvSelectStudio = rvSelectStudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePopupStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the layout root rather than the parent; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.home_popup_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupStudioBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and leaves id at the lookup that failed; when
    // both views are absent, only bt_popup_close is reported.
    missingId: {
      id = R.id.bt_popup_close;
      IconButton btPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btPopupClose == null) {
        break missingId;
      }

      id = R.id.rv_select_studio;
      RecyclerView rvSelectStudio = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectStudio == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HomePopupStudioBinding((LinearLayout) rootView, btPopupClose, rvSelectStudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
