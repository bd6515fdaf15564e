/*
 * Binds the user_activity_paypassword_reset_again layout, whose root is a ConstraintLayout, to
 * nine typed fields. These cover a nav-back button, a PassEditText, a PasswordView, a
 * VirtualKeyboardView, a toolbar RelativeLayout and four TextViews. Either inflate overload
 * inflates the layout and hands the root to bind, and bind fills every field or throws. The
 * instance is immutable once built, so callers read the fields directly. Unlike the pay-result
 * binding, the root is kept only as rootView and is not exposed as a separate field.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.smscode.PassEditText;
import com.calderio.user.R;
import com.calderio.lazypassword.PasswordView;
import com.calderio.lazypassword.VirtualKeyboardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityPaypasswordResetAgainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton ibNavBackPaypasswordResetAgain;

  public final PassEditText petEdittext;

  public final PasswordView pvResetPasswordAgain;

  public final RelativeLayout rlChangeMobileTitleToolbar;

  public final TextView tvErrorTip;

  public final TextView tvTitle;

  public final TextView txPaypassremberTop;

  public final TextView txResetpasswordAgain;

  public final VirtualKeyboardView vkResetpasswordAgain;

  /**
   * Private, so instances come only from bind, and every argument has already been checked as
   * non-null.
   */
  private UserActivityPaypasswordResetAgainBinding(ConstraintLayout rootView,
      ImageButton ibNavBackPaypasswordResetAgain, PassEditText petEdittext,
      PasswordView pvResetPasswordAgain, RelativeLayout rlChangeMobileTitleToolbar,
      TextView tvErrorTip, TextView tvTitle, TextView txPaypassremberTop,
      TextView txResetpasswordAgain, VirtualKeyboardView vkResetpasswordAgain) {
    this.rootView = rootView;
    this.ibNavBackPaypasswordResetAgain = ibNavBackPaypasswordResetAgain;
    this.petEdittext = petEdittext;
    this.pvResetPasswordAgain = pvResetPasswordAgain;
    this.rlChangeMobileTitleToolbar = rlChangeMobileTitleToolbar;
    this.tvErrorTip = tvErrorTip;
    this.tvTitle = tvTitle;
    this.txPaypassremberTop = txPaypassremberTop;
    this.txResetpasswordAgain = txResetpasswordAgain;
    this.vkResetpasswordAgain = vkResetpasswordAgain;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for the case where the root becomes the whole content and no parent is
   * involved.
   */
  public static UserActivityPaypasswordResetAgainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with addView
   * after inflation rather than by the inflater.
   */
  public static UserActivityPaypasswordResetAgainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_paypassword_reset_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityPaypasswordResetAgainBinding bind(View rootView) {
    int id;
    // The nine lookups run in a fixed order, starting with ib_nav_back_paypassword_reset_again and
    // ending with vk_resetpassword_again. The error therefore names the first absent ID in that
    // order, not all missing ones. For example, if only tv_error_tip and tv_title are absent, the
    // message names tv_error_tip.
    missingId: {
      id = R.id.ib_nav_back_paypassword_reset_again;
      // A view found under this ID but of another class fails the cast with ClassCastException,
      // not the missing-view error below.
      ImageButton ibNavBackPaypasswordResetAgain = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackPaypasswordResetAgain == null) {
        break missingId;
      }

      id = R.id.pet_edittext;
      PassEditText petEdittext = (PassEditText) ViewBindings.findChildViewById(rootView, id);
      if (petEdittext == null) {
        break missingId;
      }

      id = R.id.pv_reset_password_again;
      PasswordView pvResetPasswordAgain = (PasswordView) ViewBindings.findChildViewById(rootView, id);
      if (pvResetPasswordAgain == null) {
        break missingId;
      }

      id = R.id.rl_change_mobile_title_toolbar;
      RelativeLayout rlChangeMobileTitleToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlChangeMobileTitleToolbar == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tx_paypassrember_top;
      TextView txPaypassremberTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txPaypassremberTop == null) {
        break missingId;
      }

      id = R.id.tx_resetpassword_again;
      TextView txResetpasswordAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txResetpasswordAgain == null) {
        break missingId;
      }

      id = R.id.vk_resetpassword_again;
      VirtualKeyboardView vkResetpasswordAgain = (VirtualKeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (vkResetpasswordAgain == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has passed. A
      // tree with a missing child therefore reports that child before any wrong root type is
      // noticed.
      return new UserActivityPaypasswordResetAgainBinding((ConstraintLayout) rootView,
          ibNavBackPaypasswordResetAgain, petEdittext, pvResetPasswordAgain,
          rlChangeMobileTitleToolbar, tvErrorTip, tvTitle, txPaypassremberTop, txResetpasswordAgain,
          vkResetpasswordAgain);
    }
    // This is reached only by a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
