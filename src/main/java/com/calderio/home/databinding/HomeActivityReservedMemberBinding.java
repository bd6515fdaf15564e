/*
 * Binds the reserved member screen's LinearLayout layout. inflate creates the tree, and bind finds
 * a back ImageButton, a RelativeLayout toolbar and a RecyclerView below the root. Those views are
 * kept with the root in one immutable holder. Lookups run in that order, and each writes its id to
 * a shared local first, so the first missing view is the one named in the thrown
 * NullPointerException.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityReservedMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibNavBackReservedMember;

  @NonNull
  public final RelativeLayout rlReserverDetailToolbar;

  @NonNull
  public final RecyclerView rvReservedMember;

  private HomeActivityReservedMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibNavBackReservedMember,
      @NonNull RelativeLayout rlReserverDetailToolbar, @NonNull RecyclerView rvReservedMember) {
    this.rootView = rootView;
    this.ibNavBackReservedMember = ibNavBackReservedMember;
    this.rlReserverDetailToolbar = rlReserverDetailToolbar;
    this.rvReservedMember = rvReservedMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityReservedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityReservedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view for bind. Attaching happens
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.home_activity_reserved_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityReservedMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_nav_back_reserved_member;
      ImageButton ibNavBackReservedMember =
          (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackReservedMember == null) {
        break missingId;
      }

      id = R.id.rl_reserver_detail_toolbar;
      RelativeLayout rlReserverDetailToolbar =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlReserverDetailToolbar == null) {
        break missingId;
      }

      id = R.id.rv_reserved_member;
      RecyclerView rvReservedMember = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReservedMember == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups. So a root that is not a LinearLayout
      // throws ClassCastException only once every child has been found.
      return new HomeActivityReservedMemberBinding((LinearLayout) rootView,
          ibNavBackReservedMember, rlReserverDetailToolbar, rvReservedMember);
    }
    // For example, if rv_reserved_member is missing, id still holds it, and getResourceName gives
    // its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
