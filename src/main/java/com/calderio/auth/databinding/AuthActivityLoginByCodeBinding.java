/*
 * Binds the SMS-code login layout auth_activity_login_by_code to typed fields for its phone and
 * code inputs, agreement toggle, background and logo images, rule links and the included title
 * bar. inflate creates the view tree and passes its root to bind. bind checks the required ids one
 * at a time and stops at the first missing one with a NullPointerException carrying that id's
 * resource name. Otherwise it returns one holder whose getRoot is the ConstraintLayout root, which
 * is also exposed as clLayoutActivity.
 */
package com.calderio.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.auth.R;
import com.calderio.auth.widget.PasteEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder of the code-login views; every public field is set once by the private
 * constructor and is non-null after a successful bind.
 */
public final class AuthActivityLoginByCodeBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the same object as clLayoutActivity.
   */
  private final ConstraintLayout rootView;

  public final Button btLoginBySmsCode;

  /**
   * Points to the root itself, because the layout's top view carries this id, so the root is
   * reachable under both getRoot and this name.
   */
  public final ConstraintLayout clLayoutActivity;

  /**
   * Typed as the module's own PasteEditText, so a plain EditText under this id fails the cast in
   * bind.
   */
  public final PasteEditText etInputPhoneNumber;

  public final EditText etInputSmsCode;

  public final ImageView ivAgreeProtocol;

  public final ImageView ivLoginBg;

  public final ImageView ivLoginTopLogo;

  public final LinearLayout llInputPhoneNumber;

  public final ConstraintLayout llInputSmsCode;

  public final ImageView llLoginByWx;

  public final LinearLayout llUserRules;

  /**
   * Binding of the included title layout rather than a raw View, giving typed access to the
   * toolbar's inner views.
   */
  public final AuthIncludeLoginTitleBinding rlLoginToolbar;

  public final RelativeLayout rlNotAgreeTip;

  public final TextView tvAuthPrivacyRule;

  public final TextView tvAuthUserRule;

  public final ImageView tvEscapeLogin;

  public final TextView tvGetSmsCode;

  public final TextView tvLoginSlogan;

  /**
   * Reached only from bind, after each argument has been checked for null, so no field of a built
   * instance is null.
   */
  private AuthActivityLoginByCodeBinding(ConstraintLayout rootView,
      Button btLoginBySmsCode, ConstraintLayout clLayoutActivity,
      PasteEditText etInputPhoneNumber, EditText etInputSmsCode,
      ImageView ivAgreeProtocol, ImageView ivLoginBg,
      ImageView ivLoginTopLogo, LinearLayout llInputPhoneNumber,
      ConstraintLayout llInputSmsCode, ImageView llLoginByWx,
      LinearLayout llUserRules, AuthIncludeLoginTitleBinding rlLoginToolbar,
      RelativeLayout rlNotAgreeTip, TextView tvAuthPrivacyRule,
      TextView tvAuthUserRule, ImageView tvEscapeLogin,
      TextView tvGetSmsCode, TextView tvLoginSlogan) {
    this.rootView = rootView;
    this.btLoginBySmsCode = btLoginBySmsCode;
    this.clLayoutActivity = clLayoutActivity;
    this.etInputPhoneNumber = etInputPhoneNumber;
    this.etInputSmsCode = etInputSmsCode;
    this.ivAgreeProtocol = ivAgreeProtocol;
    this.ivLoginBg = ivLoginBg;
    this.ivLoginTopLogo = ivLoginTopLogo;
    this.llInputPhoneNumber = llInputPhoneNumber;
    this.llInputSmsCode = llInputSmsCode;
    this.llLoginByWx = llLoginByWx;
    this.llUserRules = llUserRules;
    this.rlLoginToolbar = rlLoginToolbar;
    this.rlNotAgreeTip = rlNotAgreeTip;
    this.tvAuthPrivacyRule = tvAuthPrivacyRule;
    this.tvAuthUserRule = tvAuthUserRule;
    this.tvEscapeLogin = tvEscapeLogin;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvLoginSlogan = tvLoginSlogan;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AuthActivityLoginByCodeBinding inflate(LayoutInflater inflater) {
    // Convenience form that inflates without a parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static AuthActivityLoginByCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the new root instead of the parent;
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.auth_activity_login_by_code, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of in inflate; a true flag with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthActivityLoginByCodeBinding bind(View rootView) {
    // Holds the id tried most recently, so the error path can report exactly which lookup broke
    // out of the block.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported.
      id = R.id.bt_login_by_sms_code;
      Button btLoginBySmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btLoginBySmsCode == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById looks only below
      // rootView and would not find the root's own id; a root that is not a ConstraintLayout
      // throws ClassCastException here, before any further lookups.
      ConstraintLayout clLayoutActivity = (ConstraintLayout) rootView;

      id = R.id.et_input_phone_number;
      // The generic result of findChildViewById is cast to PasteEditText on assignment, so a view
      // of another class under this id throws ClassCastException.
      PasteEditText etInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_input_sms_code;
      EditText etInputSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputSmsCode == null) {
        break missingId;
      }

      id = R.id.iv_agree_protocol;
      ImageView ivAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.iv_login_bg;
      ImageView ivLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBg == null) {
        break missingId;
      }

      id = R.id.iv_login_top_logo;
      ImageView ivLoginTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginTopLogo == null) {
        break missingId;
      }

      id = R.id.ll_input_phone_number;
      LinearLayout llInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_input_sms_code;
      ConstraintLayout llInputSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (llInputSmsCode == null) {
        break missingId;
      }

      id = R.id.ll_login_by_wx;
      ImageView llLoginByWx = ViewBindings.findChildViewById(rootView, id);
      if (llLoginByWx == null) {
        break missingId;
      }

      id = R.id.ll_user_rules;
      LinearLayout llUserRules = ViewBindings.findChildViewById(rootView, id);
      if (llUserRules == null) {
        break missingId;
      }

      id = R.id.rl_login_toolbar;
      View rlLoginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginToolbar == null) {
        break missingId;
      }
      // The include's root is passed to the toolbar binding, which resolves the toolbar's own
      // child views.
      AuthIncludeLoginTitleBinding binding_rlLoginToolbar = AuthIncludeLoginTitleBinding.bind(rlLoginToolbar);

      id = R.id.rl_not_agree_tip;
      RelativeLayout rlNotAgreeTip = ViewBindings.findChildViewById(rootView, id);
      if (rlNotAgreeTip == null) {
        break missingId;
      }

      id = R.id.tv_auth_privacy_rule;
      TextView tvAuthPrivacyRule = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthPrivacyRule == null) {
        break missingId;
      }

      id = R.id.tv_auth_user_rule;
      TextView tvAuthUserRule = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthUserRule == null) {
        break missingId;
      }

      id = R.id.tv_escape_login;
      ImageView tvEscapeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvEscapeLogin == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_login_slogan;
      TextView tvLoginSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSlogan == null) {
        break missingId;
      }

      // Every view was found, so the complete holder is built; the root cast repeats the earlier
      // one and cannot fail at this point.
      return new AuthActivityLoginByCodeBinding((ConstraintLayout) rootView, btLoginBySmsCode,
          clLayoutActivity, etInputPhoneNumber, etInputSmsCode, ivAgreeProtocol, ivLoginBg,
          ivLoginTopLogo, llInputPhoneNumber, llInputSmsCode, llLoginByWx, llUserRules,
          binding_rlLoginToolbar, rlNotAgreeTip, tvAuthPrivacyRule, tvAuthUserRule, tvEscapeLogin,
          tvGetSmsCode, tvLoginSlogan);
    }
    // Turns the failing numeric id into its resource name so the message identifies the view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is a fatal mismatch between layout and binding, reported at once rather than
    // as a later null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
