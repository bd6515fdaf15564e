/*
 * Binds the home_popup_select_studio layout: close and back IconButtons, a RootView child and the
 * studio RecyclerView. The root LinearLayout is held separately as rootLayout. bind resolves the
 * children in a fixed order, bt_popup_close first. It either returns a fully populated binding or
 * throws naming the first missing id.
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
import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupSelectStudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final IconButton btPopupClose;

  /**
   * Found by the id rootView below the root; it is not the object getRoot returns.
   */
  @NonNull
  public final RootView rootView;

  @NonNull
  public final RecyclerView rvSelectStudio;

  /**
   * Typed as IconButton despite its tv prefix, so the layout element must be an IconButton or the
   * lookup's cast fails.
   */
  @NonNull
  public final IconButton tvPopupBack;

  private HomePopupSelectStudioBinding(@NonNull LinearLayout rootLayout,
      @NonNull IconButton btPopupClose, @NonNull RootView rootView,
      @NonNull RecyclerView rvSelectStudio, @NonNull IconButton tvPopupBack) {
    this.rootLayout = rootLayout;
    this.btPopupClose = btPopupClose;
    this.rootView = rootView;
    this.rvSelectStudio = rvSelectStudio;
    this.tvPopupBack = tvPopupBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomePopupSelectStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupSelectStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is the layout root and bind
    // can cast it. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_popup_select_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupSelectStudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_popup_close;
      IconButton btPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btPopupClose == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView2 only to avoid clashing with the method parameter.
      RootView rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.rv_select_studio;
      RecyclerView rvSelectStudio = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectStudio == null) {
        break missingId;
      }

      id = R.id.tv_popup_back;
      IconButton tvPopupBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupBack == null) {
        break missingId;
      }

      return new HomePopupSelectStudioBinding((LinearLayout) rootView, btPopupClose, rootView2,
          rvSelectStudio, tvPopupBack);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
