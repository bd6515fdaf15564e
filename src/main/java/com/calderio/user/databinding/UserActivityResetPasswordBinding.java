/*
 * Wraps the reset-password layout's views in typed fields so callers reach each one without
 * repeated lookups. Both inflate overloads build the tree from
 * R.layout.user_activity_reset_password and pass it to bind. bind looks up six required views by
 * id, casts each one, and hands them with the LinearLayout root to the private constructor. A
 * binding is only built once all six are found; the first absent one ends bind with a
 * NullPointerException naming its id.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityResetPasswordBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so a root of any other type
   * throws ClassCastException before construction.
   */
  private final LinearLayout rootView;

  public final ImageButton ibNavBackResetPassword;

  public final IconButton ibToChangePwdNext;

  public final IconButton ibToResetPwdNext;

  public final RelativeLayout llToChangePwd;

  public final RelativeLayout llToResetPwd;

  public final RelativeLayout rlBindTitleToolbar;

  private UserActivityResetPasswordBinding(LinearLayout rootView,
      ImageButton ibNavBackResetPassword, IconButton ibToChangePwdNext,
      IconButton ibToResetPwdNext, RelativeLayout llToChangePwd, RelativeLayout llToResetPwd,
      RelativeLayout rlBindTitleToolbar) {
    this.rootView = rootView;
    this.ibNavBackResetPassword = ibNavBackResetPassword;
    this.ibToChangePwdNext = ibToChangePwdNext;
    this.ibToResetPwdNext = ibToResetPwdNext;
    this.llToChangePwd = llToChangePwd;
    this.llToResetPwd = llToResetPwd;
    this.rlBindTitleToolbar = rlBindTitleToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserActivityResetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityResetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which is what bind needs; parent then only supplies the root's layout params.
    View root = inflater.inflate(R.layout.user_activity_reset_password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the one-argument overload passes
      // false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityResetPasswordBinding bind(View rootView) {
    // Breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the failed one.
      // For example, if the first two views are found and ib_to_reset_pwd_next is absent, the
      // block is left with that id.
      id = R.id.ib_nav_back_reset_password;
      ImageButton ibNavBackResetPassword = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackResetPassword == null) {
        break missingId;
      }

      id = R.id.ib_to_change_pwd_next;
      IconButton ibToChangePwdNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToChangePwdNext == null) {
        break missingId;
      }

      id = R.id.ib_to_reset_pwd_next;
      IconButton ibToResetPwdNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToResetPwdNext == null) {
        break missingId;
      }

      id = R.id.ll_to_change_pwd;
      RelativeLayout llToChangePwd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToChangePwd == null) {
        break missingId;
      }

      id = R.id.ll_to_reset_pwd;
      RelativeLayout llToResetPwd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToResetPwd == null) {
        break missingId;
      }

      id = R.id.rl_bind_title_toolbar;
      RelativeLayout rlBindTitleToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBindTitleToolbar == null) {
        break missingId;
      }

      return new UserActivityResetPasswordBinding((LinearLayout) rootView, ibNavBackResetPassword,
          ibToChangePwdNext, ibToResetPwdNext, llToChangePwd, llToResetPwd, rlBindTitleToolbar);
    }
    // getResourceName turns the numeric id into its package-qualified form, so the message ends
    // with that package prefix followed by id/ib_to_reset_pwd_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
