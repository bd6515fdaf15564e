/*
 * Binds the home_activity_guidance layout: inflate builds the view tree and passes its root to
 * bind, which finds six required children by id and stores them, with the LinearLayout root, in
 * final fields. Lookups run in a fixed order, and the first absent id stops binding with a
 * NullPointerException carrying that id's resource name, so a returned instance never holds a null
 * child.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityGuidanceBinding implements ViewBinding {
  /**
   * Layout root handed out by getRoot; rootView below is a separate child with the id rootView.
   */
  private final LinearLayout rootView_;

  public final IconButton btNavBack;

  public final RoundedImageView rivUserAvatar;

  public final RootView rootView;

  public final RecyclerView rvFitGoals;

  public final LazText tvHeader;

  public final TextView tvUserName;

  private HomeActivityGuidanceBinding(LinearLayout rootView_, IconButton btNavBack,
      RoundedImageView rivUserAvatar, RootView rootView, RecyclerView rvFitGoals, LazText tvHeader,
      TextView tvUserName) {
    this.rootView_ = rootView_;
    this.btNavBack = btNavBack;
    this.rivUserAvatar = rivUserAvatar;
    this.rootView = rootView;
    this.rvFitGoals = rvFitGoals;
    this.tvHeader = tvHeader;
    this.tvUserName = tvUserName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static HomeActivityGuidanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityGuidanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here. Attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_activity_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id before testing the result, so the break path can report exactly
   * which view was absent; the root must be a LinearLayout for the final cast.
   */
  public static HomeActivityGuidanceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bt_navBack;
      IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

      id = R.id.riv_userAvatar;
      RoundedImageView rivUserAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView2 to avoid clashing with the parameter; it fills the public rootView field.
      RootView rootView2 = (RootView) ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.rv_fitGoals;
      RecyclerView rvFitGoals = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFitGoals == null) {
        break missingId;
      }

      id = R.id.tv_header;
      // tv_header must resolve to a LazText; a view of another class there fails the cast with
      // ClassCastException rather than the missing-view error.
      LazText tvHeader = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new HomeActivityGuidanceBinding((LinearLayout) rootView, btNavBack, rivUserAvatar,
          rootView2, rvFitGoals, tvHeader, tvUserName);
    }
    // Reached only through a break. id still holds the failing lookup, for example
    // R.id.rv_fitGoals if that was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
