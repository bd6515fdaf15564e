/*
 * Inflates or wraps the share-to-friends popup layout and holds its ConstraintLayout root and five
 * views as final fields. The clShareToFriend field is the root itself. As in the other popups,
 * inflate goes through bind, which finds the child views one by one and throws a
 * NullPointerException naming the first missing one. If every view is found, bind builds the
 * binding with the root cast to ConstraintLayout.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupShareToFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPopupShareToFriend;

  @NonNull
  public final ConstraintLayout clShareToFriend;

  @NonNull
  public final ImageView ivPopupShareToFriend;

  @NonNull
  public final TextView tvShareCouponContent;

  @NonNull
  public final TextView tvShareCouponTitle;

  /**
   * rootView and clShareToFriend receive the same object from bind, so getRoot and the field refer
   * to one view.
   */
  private ReserverPopupShareToFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPopupShareToFriend, @NonNull ConstraintLayout clShareToFriend,
      @NonNull ImageView ivPopupShareToFriend, @NonNull TextView tvShareCouponContent,
      @NonNull TextView tvShareCouponTitle) {
    this.rootView = rootView;
    this.btnPopupShareToFriend = btnPopupShareToFriend;
    this.clShareToFriend = clShareToFriend;
    this.ivPopupShareToFriend = ivPopupShareToFriend;
    this.tvShareCouponContent = tvShareCouponContent;
    this.tvShareCouponTitle = tvShareCouponTitle;
  }

  /**
   * Returns the ConstraintLayout type, the same instance as clShareToFriend.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; nothing is attached.
   */
  @NonNull
  public static ReserverPopupShareToFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverPopupShareToFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView below runs only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.reserver_popup_share_to_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverPopupShareToFriendsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // findChildViewById looks only inside the root's children, so if the root is not a ViewGroup
    // this first lookup returns null and the error names btn_popup_share_to_friend.
    missingId: {
      id = R.id.btn_popup_share_to_friend;
      Button btnPopupShareToFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupShareToFriend == null) {
        break missingId;
      }

      // The root view itself is the share container.
      ConstraintLayout clShareToFriend = (ConstraintLayout) rootView;

      // id was not changed by the container step above, which uses no lookup and cannot fail as
      // missing; if the image view is absent, id names it.
      id = R.id.iv_popup_share_to_friend;
      ImageView ivPopupShareToFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupShareToFriend == null) {
        break missingId;
      }

      id = R.id.tv_share_coupon_content;
      TextView tvShareCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCouponContent == null) {
        break missingId;
      }

      id = R.id.tv_share_coupon_title;
      TextView tvShareCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCouponTitle == null) {
        break missingId;
      }

      // The same cast used for clShareToFriend, so a root that is not a ConstraintLayout has
      // already thrown ClassCastException above, before the remaining lookups ran.
      return new ReserverPopupShareToFriendsBinding((ConstraintLayout) rootView,
          btnPopupShareToFriend, clShareToFriend, ivPopupShareToFriend, tvShareCouponContent,
          tvShareCouponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
