/*
 * Binds the user_activity_paypassword_reset layout to eight typed view fields over a
 * ConstraintLayout root. Its shape matches the reset-again binding but without an error-tip
 * TextView, and it uses its own nav-back, PasswordView and keyboard IDs. Inflation feeds bind, and
 * bind resolves each required view in a fixed order. It either returns a fully populated instance
 * or throws naming the first view it could not find.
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

public final class UserActivityPaypasswordResetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton ibNavBackResetForgetPassword;

  public final PassEditText petEdittext;

  public final PasswordView pvPaypasswordReset;

  public final RelativeLayout rlChangeMobileTitleToolbar;

  public final TextView tvTitle;

  public final TextView txPaypassremberTop;

  public final TextView txResetpasswordAgain;

  public final VirtualKeyboardView vkResetpassword;

  /**
   * Only bind calls this, so no field is ever null.
   */
  private UserActivityPaypasswordResetBinding(ConstraintLayout rootView,
      ImageButton ibNavBackResetForgetPassword, PassEditText petEdittext,
      PasswordView pvPaypasswordReset, RelativeLayout rlChangeMobileTitleToolbar,
      TextView tvTitle, TextView txPaypassremberTop,
      TextView txResetpasswordAgain, VirtualKeyboardView vkResetpassword) {
    this.rootView = rootView;
    this.ibNavBackResetForgetPassword = ibNavBackResetForgetPassword;
    this.petEdittext = petEdittext;
    this.pvPaypasswordReset = pvPaypasswordReset;
    this.rlChangeMobileTitleToolbar = rlChangeMobileTitleToolbar;
    this.tvTitle = tvTitle;
    this.txPaypassremberTop = txPaypassremberTop;
    this.txResetpasswordAgain = txResetpasswordAgain;
    this.vkResetpassword = vkResetpassword;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The result has no parent layout params until the caller attaches it.
   */
  public static UserActivityPaypasswordResetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityPaypasswordResetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, because the third argument is false. Attachment
    // is left to the branch below so that it happens only when asked for.
    View root = inflater.inflate(R.layout.user_activity_paypassword_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityPaypasswordResetBinding bind(View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the ID that failed.
    // Reaching the return means all eight lookups succeeded.
    missingId: {
      id = R.id.ib_nav_back_reset_forget_password;
      // Finds the view with this ID under rootView. A null result leads to the missing-view
      // exception, and a view of the wrong class leads to ClassCastException.
      ImageButton ibNavBackResetForgetPassword = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackResetForgetPassword == null) {
        break missingId;
      }

      id = R.id.pet_edittext;
      PassEditText petEdittext = (PassEditText) ViewBindings.findChildViewById(rootView, id);
      if (petEdittext == null) {
        break missingId;
      }

      // pv_paypassword_reset is specific to this layout. A tree inflated from the reset-again
      // layout would stop here and report this ID, even though its first two lookups might
      // succeed.
      id = R.id.pv_paypassword_reset;
      PasswordView pvPaypasswordReset = (PasswordView) ViewBindings.findChildViewById(rootView, id);
      if (pvPaypasswordReset == null) {
        break missingId;
      }

      id = R.id.rl_change_mobile_title_toolbar;
      RelativeLayout rlChangeMobileTitleToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlChangeMobileTitleToolbar == null) {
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

      id = R.id.vk_resetpassword;
      VirtualKeyboardView vkResetpassword = (VirtualKeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (vkResetpassword == null) {
        break missingId;
      }

      // The cast of rootView is deferred to construction, so a root that is not a ConstraintLayout
      // surfaces only after all children are found.
      return new UserActivityPaypasswordResetBinding((ConstraintLayout) rootView,
          ibNavBackResetForgetPassword, petEdittext, pvPaypasswordReset, rlChangeMobileTitleToolbar,
          tvTitle, txPaypassremberTop, txResetpasswordAgain, vkResetpassword);
    }
    // Builds the message from the resource name of the failing ID, so the exception text
    // identifies the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
