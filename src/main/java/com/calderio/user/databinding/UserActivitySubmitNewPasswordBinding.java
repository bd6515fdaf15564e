/*
 * Binds the screen for entering a new password. inflate builds user_activity_submit_new_password
 * and passes the tree to bind. bind resolves nine required views under a ConstraintLayout root: a
 * PassEditText, a PasswordView and a VirtualKeyboardView, alongside standard TextViews, a title
 * bar and a back ImageButton. The returned instance is immutable and holds every view for the
 * caller to wire together. Lookups run in declaration order, and the first missing id aborts bind
 * with a NullPointerException that names it.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.smscode.PassEditText;
import com.calderio.user.R;
import com.calderio.lazypassword.PasswordView;
import com.calderio.lazypassword.VirtualKeyboardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivitySubmitNewPasswordBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the nine public fields are all views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibNavBackSubmitNewPassword;

  @NonNull
  public final PassEditText petEdittext;

  @NonNull
  public final PasswordView pvPaypasswordReset;

  @NonNull
  public final RelativeLayout rlChangeMobileTitleToolbar;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txPaypassremberTop;

  @NonNull
  public final TextView txResetpasswordAgain;

  @NonNull
  public final VirtualKeyboardView vkResetpassword;

  private UserActivitySubmitNewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibNavBackSubmitNewPassword, @NonNull PassEditText petEdittext,
      @NonNull PasswordView pvPaypasswordReset, @NonNull RelativeLayout rlChangeMobileTitleToolbar,
      @NonNull TextView tvErrorTip, @NonNull TextView tvTitle, @NonNull TextView txPaypassremberTop,
      @NonNull TextView txResetpasswordAgain, @NonNull VirtualKeyboardView vkResetpassword) {
    this.rootView = rootView;
    this.ibNavBackSubmitNewPassword = ibNavBackSubmitNewPassword;
    this.petEdittext = petEdittext;
    this.pvPaypasswordReset = pvPaypasswordReset;
    this.rlChangeMobileTitleToolbar = rlChangeMobileTitleToolbar;
    this.tvErrorTip = tvErrorTip;
    this.tvTitle = tvTitle;
    this.txPaypassremberTop = txPaypassremberTop;
    this.txResetpasswordAgain = txResetpasswordAgain;
    this.vkResetpassword = vkResetpassword;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  /**
   * Parentless overload: no container layout params are applied and nothing is attached.
   */
  public static UserActivitySubmitNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static UserActivitySubmitNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added manually below, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_submit_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  /**
   * Accepts any view inflated from this layout; each view is looked up beneath rootView, not at
   * rootView itself.
   */
  public static UserActivitySubmitNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so the throw below can name whichever lookup failed.
      id = R.id.ib_nav_back_submit_new_password;
      ImageButton ibNavBackSubmitNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackSubmitNewPassword == null) {
        break missingId;
      }
      id = R.id.pet_edittext;
      PassEditText petEdittext = ViewBindings.findChildViewById(rootView, id);
      if (petEdittext == null) {
        break missingId;
      }
      id = R.id.pv_paypassword_reset;
      PasswordView pvPaypasswordReset = ViewBindings.findChildViewById(rootView, id);
      if (pvPaypasswordReset == null) {
        break missingId;
      }
      id = R.id.rl_change_mobile_title_toolbar;
      RelativeLayout rlChangeMobileTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeMobileTitleToolbar == null) {
        break missingId;
      }
      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tx_paypassrember_top;
      TextView txPaypassremberTop = ViewBindings.findChildViewById(rootView, id);
      if (txPaypassremberTop == null) {
        break missingId;
      }
      id = R.id.tx_resetpassword_again;
      TextView txResetpasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (txResetpasswordAgain == null) {
        break missingId;
      }
      id = R.id.vk_resetpassword;
      VirtualKeyboardView vkResetpassword = ViewBindings.findChildViewById(rootView, id);
      if (vkResetpassword == null) {
        break missingId;
      }
      // Reached only when all nine views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new UserActivitySubmitNewPasswordBinding((ConstraintLayout) rootView,
          ibNavBackSubmitNewPassword, petEdittext, pvPaypasswordReset, rlChangeMobileTitleToolbar,
          tvErrorTip, tvTitle, txPaypassremberTop, txResetpasswordAgain, vkResetpassword);
    }
    // Example: a layout missing vk_resetpassword passes the first eight lookups and breaks with id
    // equal to R.id.vk_resetpassword. The exception message then ends in that resource's
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
