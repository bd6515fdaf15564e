/*
 * Binds the user_dialog_share_coupon layout: a LinearLayout root with a confirm button, a tips
 * text and a title. inflate builds the tree and passes it to bind, which can also take a tree
 * inflated elsewhere. bind checks the button, the tips and the title in that order and throws at
 * the first missing one, so no field of a returned binding is null.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserDialogShareCouponBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final TextView shareCouponTips;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind after all three lookups succeed.
   */
  private UserDialogShareCouponBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull TextView shareCouponTips, @NonNull TextView title) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.shareCouponTips = shareCouponTips;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserDialogShareCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserDialogShareCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attachToRoot false makes the call return the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.user_dialog_share_coupon, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserDialogShareCouponBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    // A failed lookup breaks out with id still set to the missing view, which the throw below
    // names.
    missingId: {
      id = R.id.btConfirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.share_coupon_tips;
      TextView shareCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (shareCouponTips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new UserDialogShareCouponBinding((LinearLayout) rootView, btConfirm, shareCouponTips,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
