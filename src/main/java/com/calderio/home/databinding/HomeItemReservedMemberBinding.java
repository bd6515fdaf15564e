/*
 * Binds the home_item_reserved_member layout: a ConstraintLayout root holding a LazRoundImageView
 * and a LazText. The inflate methods create the views and call bind. bind looks up the image
 * first, then the text. It returns a binding only when both are found, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemReservedMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LazRoundImageView rivReservedMember;

  @NonNull
  public final LazText tvReservedMember;

  private HomeItemReservedMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull LazRoundImageView rivReservedMember, @NonNull LazText tvReservedMember) {
    this.rootView = rootView;
    this.rivReservedMember = rivReservedMember;
    this.tvReservedMember = tvReservedMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemReservedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemReservedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root, so attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_reserved_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemReservedMemberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Because the image is searched first, a layout missing both views reports
    // riv_reserved_member, and the text lookup never runs.
    missingId: {
      id = R.id.riv_reserved_member;
      // If a view of another class has this id, the assignment throws ClassCastException rather
      // than taking the break.
      LazRoundImageView rivReservedMember = ViewBindings.findChildViewById(rootView, id);
      if (rivReservedMember == null) {
        break missingId;
      }

      id = R.id.tv_reserved_member;
      LazText tvReservedMember = ViewBindings.findChildViewById(rootView, id);
      if (tvReservedMember == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new HomeItemReservedMemberBinding((ConstraintLayout) rootView, rivReservedMember,
          tvReservedMember);
    }
    // getResourceName gives the full name of id, so the message carries a readable resource name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
