/*
 * Binds the user_activity_reset_old_password layout's nine required views over a ConstraintLayout
 * root. These are a nav-back ImageButton, a PassEditText, a PasswordView, a VirtualKeyboardView, a
 * toolbar RelativeLayout and four TextViews, two of which are forget and next buttons. The inflate
 * overloads produce the view tree and pass its root to bind. bind resolves each child by ID in a
 * fixed sequence, then builds the immutable binding in one constructor call. If any child is
 * absent, no binding is created and a NullPointerException carries the resource name of the first
 * absent ID.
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

public final class UserActivityResetOldPasswordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton ibNavBackResetOldPassword;

  public final PassEditText petEdittext;

  public final PasswordView pvPaypasswordRemember;

  public final RelativeLayout rlChangeMobileTitleToolbar;

  public final TextView tvForgetBtn;

  public final TextView tvNextBtn;

  public final TextView tvTitle;

  public final TextView txPaypassremberTop;

  public final VirtualKeyboardView vkPaypasswordRemeber;

  /**
   * Private and called only after all nine lookups in bind succeed, so every public field is
   * non-null.
   */
  private UserActivityResetOldPasswordBinding(ConstraintLayout rootView,
      ImageButton ibNavBackResetOldPassword, PassEditText petEdittext,
      PasswordView pvPaypasswordRemember, RelativeLayout rlChangeMobileTitleToolbar,
      TextView tvForgetBtn, TextView tvNextBtn, TextView tvTitle,
      TextView txPaypassremberTop, VirtualKeyboardView vkPaypasswordRemeber) {
    this.rootView = rootView;
    this.ibNavBackResetOldPassword = ibNavBackResetOldPassword;
    this.petEdittext = petEdittext;
    this.pvPaypasswordRemember = pvPaypasswordRemember;
    this.rlChangeMobileTitleToolbar = rlChangeMobileTitleToolbar;
    this.tvForgetBtn = tvForgetBtn;
    this.tvNextBtn = tvNextBtn;
    this.tvTitle = tvTitle;
    this.txPaypassremberTop = txPaypassremberTop;
    this.vkPaypasswordRemeber = vkPaypasswordRemeber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent, no attachment, no parent layout params.
   */
  public static UserActivityResetOldPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached with addView only when attachToParent is true, and parent must then be
   * non-null.
   */
  public static UserActivityResetOldPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_reset_old_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityResetOldPasswordBinding bind(View rootView) {
    int id;
    // id is rewritten before each lookup, so when a break leaves the block it still names the ID
    // that returned null. The lookups run from ib_nav_back_reset_old_password to
    // vk_paypassword_remeber. If tv_forget_btn is the only absent view, the five lookups before it
    // succeed and the message names tv_forget_btn.
    missingId: {
      id = R.id.ib_nav_back_reset_old_password;
      ImageButton ibNavBackResetOldPassword = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackResetOldPassword == null) {
        break missingId;
      }

      id = R.id.pet_edittext;
      PassEditText petEdittext = (PassEditText) ViewBindings.findChildViewById(rootView, id);
      if (petEdittext == null) {
        break missingId;
      }

      id = R.id.pv_paypassword_remember;
      // pv_paypassword_remember is the lookup that separates this layout from the reset layouts:
      // binding one of their trees here stops at this ID.
      PasswordView pvPaypasswordRemember = (PasswordView) ViewBindings.findChildViewById(rootView, id);
      if (pvPaypasswordRemember == null) {
        break missingId;
      }

      id = R.id.rl_change_mobile_title_toolbar;
      RelativeLayout rlChangeMobileTitleToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlChangeMobileTitleToolbar == null) {
        break missingId;
      }

      id = R.id.tv_forget_btn;
      TextView tvForgetBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgetBtn == null) {
        break missingId;
      }

      id = R.id.tv_next_btn;
      // Typed as TextView, so a button-style view of another class under tv_next_btn fails the
      // cast instead.
      TextView tvNextBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextBtn == null) {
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

      id = R.id.vk_paypassword_remeber;
      VirtualKeyboardView vkPaypasswordRemeber = (VirtualKeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (vkPaypasswordRemeber == null) {
        break missingId;
      }

      // The root's cast to ConstraintLayout happens here, after every child is confirmed. A wrong
      // root type is reported only when all children are present.
      return new UserActivityResetOldPasswordBinding((ConstraintLayout) rootView,
          ibNavBackResetOldPassword, petEdittext, pvPaypasswordRemember,
          rlChangeMobileTitleToolbar, tvForgetBtn, tvNextBtn, tvTitle, txPaypassremberTop,
          vkPaypasswordRemeber);
    }
    // Resolves the failed numeric ID to its resource name so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
