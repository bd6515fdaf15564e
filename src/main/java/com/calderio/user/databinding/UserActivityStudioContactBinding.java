/*
 * Binds the studio contact screen. inflate builds user_activity_studio_contact and can attach it
 * to a parent. bind then resolves the back button, the title bar and the contact RecyclerView
 * under a ConstraintLayout root. Lookups run in that order, and the first missing id ends bind
 * with a NullPointerException that names it.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityStudioContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibNavBackStudioContact;

  @NonNull
  public final RelativeLayout rlBindTitleToolbar;

  @NonNull
  public final RecyclerView rvContactList;

  /**
   * Reachable only from bind, once all three views have been found.
   */
  private UserActivityStudioContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibNavBackStudioContact, @NonNull RelativeLayout rlBindTitleToolbar,
      @NonNull RecyclerView rvContactList) {
    this.rootView = rootView;
    this.ibNavBackStudioContact = ibNavBackStudioContact;
    this.rlBindTitleToolbar = rlBindTitleToolbar;
    this.rvContactList = rvContactList;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  public static UserActivityStudioContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static UserActivityStudioContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only contributes layout params; with attachToParent true
    // the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.user_activity_studio_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static UserActivityStudioContactBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here to the throw below, with id still set to the failed
    // resource. For example, a layout without rv_contact_list reports that name after the first
    // two lookups succeed.
    missingId: {
      id = R.id.ib_nav_back_studio_contact;
      ImageButton ibNavBackStudioContact = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackStudioContact == null) {
        break missingId;
      }
      id = R.id.rl_bind_title_toolbar;
      RelativeLayout rlBindTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlBindTitleToolbar == null) {
        break missingId;
      }
      id = R.id.rv_contact_list;
      RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactList == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout.
      return new UserActivityStudioContactBinding((ConstraintLayout) rootView,
          ibNavBackStudioContact, rlBindTitleToolbar, rvContactList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
