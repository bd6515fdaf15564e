/*
 * Gives typed access to the views of the user_activity_bind_moblie layout so an activity can use
 * them without repeated id lookups. Both inflate overloads create the view tree and end in bind,
 * and bind can also wrap a tree that was inflated elsewhere. bind resolves the required ids in a
 * fixed order and builds an instance only when every lookup succeeds; otherwise it throws and
 * names the first id it could not find. All fields are final and are set once by the private
 * constructor, so a binding always refers to the views of one inflated tree.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityBindMoblieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btLoginBySmsCode;

  @NonNull
  public final ConstraintLayout ctlBindMoblie;

  @NonNull
  public final EditText etInputPhoneNumber;

  @NonNull
  public final EditText etInputSmsCode;

  @NonNull
  public final ImageButton ibNavBackBindMobile;

  @NonNull
  public final LinearLayout llInputPhoneNumber;

  @NonNull
  public final LinearLayout llInputSmsCode;

  @NonNull
  public final RelativeLayout rlBindTitleToolbar;

  @NonNull
  public final TextView tvGetSmsCode;

  @NonNull
  public final TextView tvLoginAutoRegisterTip;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private UserActivityBindMoblieBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btLoginBySmsCode, @NonNull ConstraintLayout ctlBindMoblie,
      @NonNull EditText etInputPhoneNumber, @NonNull EditText etInputSmsCode,
      @NonNull ImageButton ibNavBackBindMobile, @NonNull LinearLayout llInputPhoneNumber,
      @NonNull LinearLayout llInputSmsCode, @NonNull RelativeLayout rlBindTitleToolbar,
      @NonNull TextView tvGetSmsCode, @NonNull TextView tvLoginAutoRegisterTip) {
    this.rootView = rootView;
    this.btLoginBySmsCode = btLoginBySmsCode;
    this.ctlBindMoblie = ctlBindMoblie;
    this.etInputPhoneNumber = etInputPhoneNumber;
    this.etInputSmsCode = etInputSmsCode;
    this.ibNavBackBindMobile = ibNavBackBindMobile;
    this.llInputPhoneNumber = llInputPhoneNumber;
    this.llInputSmsCode = llInputSmsCode;
    this.rlBindTitleToolbar = rlBindTitleToolbar;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvLoginAutoRegisterTip = tvLoginAutoRegisterTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBindMoblieBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached; the
    // caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBindMoblieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build layout params for the root.
    // attachToRoot stays false and attaching is done below, so bind always receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.user_activity_bind_moblie, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBindMoblieBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path after it, with id
    // still holding the resource id that was not found.
    missingId: {
      id = R.id.bt_login_by_sms_code;
      Button btLoginBySmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btLoginBySmsCode == null) {
        break missingId;
      }

      // The root is cast directly, not looked up by id, so rootView must be a ConstraintLayout or
      // the cast throws ClassCastException. Because the cast comes after the first lookup, a
      // missing bt_login_by_sms_code is reported before the root's type is checked.
      ConstraintLayout ctlBindMoblie = (ConstraintLayout) rootView;

      id = R.id.et_input_phone_number;
      EditText etInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_input_sms_code;
      EditText etInputSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputSmsCode == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_bind_mobile;
      ImageButton ibNavBackBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackBindMobile == null) {
        break missingId;
      }

      id = R.id.ll_input_phone_number;
      LinearLayout llInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_input_sms_code;
      LinearLayout llInputSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (llInputSmsCode == null) {
        break missingId;
      }

      id = R.id.rl_bind_title_toolbar;
      RelativeLayout rlBindTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlBindTitleToolbar == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_login_auto_register_tip;
      TextView tvLoginAutoRegisterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAutoRegisterTip == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null views.
      return new UserActivityBindMoblieBinding((ConstraintLayout) rootView, btLoginBySmsCode,
          ctlBindMoblie, etInputPhoneNumber, etInputSmsCode, ibNavBackBindMobile, llInputPhoneNumber,
          llInputSmsCode, rlBindTitleToolbar, tvGetSmsCode, tvLoginAutoRegisterTip);
    }
    // This is reached only through a break, so id is the first required id that was missing.
    // getResourceName turns it into its full resource name; for example, a missing tv_get_sms_code
    // gives a message ending in "id/tv_get_sms_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
