/*
 * Binds the login screen layout auth_activity_login to typed fields so callers reach its buttons,
 * icons, option rows and rule links without id lookups. inflate builds the view tree from the
 * layout and passes the root to bind. bind finds every required child by id and returns one holder
 * with all of them, or throws naming the first id it could not find. The toolbar include is
 * wrapped in its own AuthIncludeLoginTitleBinding, and getRoot returns the ConstraintLayout root
 * for the caller to put on screen.
 */
package com.calderio.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.auth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds fixed references to the login layout's views; instances exist only through bind, whether
 * reached from inflate or from an already inflated view.
 */
public final class AuthActivityLoginBinding implements ViewBinding {
  /**
   * Inflated root of the layout, kept private and handed out only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final Button btLoginByWx;

  public final ImageView ivLoginByQq;

  public final ImageView ivLoginIcon;

  public final ImageView ivLoginPhone;

  public final LinearLayout llLoginByCode;

  public final LinearLayout llLoginByQq;

  public final LinearLayout llUserRules;

  /**
   * Not a View but the binding of the included toolbar layout, so the views inside the include are
   * reached through its fields.
   */
  public final AuthIncludeLoginTitleBinding rlLoginToolbar;

  public final TextView tvAuthPrivacyRule;

  public final TextView tvAuthUserRule;

  public final TextView tvLoginByCode;

  public final TextView tvLoginByQq;

  public final TextView tvLoginMore;

  /**
   * Private so that every instance comes from bind, which passes in only non-null views it found
   * under the root.
   */
  private AuthActivityLoginBinding(ConstraintLayout rootView, Button btLoginByWx,
      ImageView ivLoginByQq, ImageView ivLoginIcon,
      ImageView ivLoginPhone, LinearLayout llLoginByCode,
      LinearLayout llLoginByQq, LinearLayout llUserRules,
      AuthIncludeLoginTitleBinding rlLoginToolbar, TextView tvAuthPrivacyRule,
      TextView tvAuthUserRule, TextView tvLoginByCode,
      TextView tvLoginByQq, TextView tvLoginMore) {
    this.rootView = rootView;
    this.btLoginByWx = btLoginByWx;
    this.ivLoginByQq = ivLoginByQq;
    this.ivLoginIcon = ivLoginIcon;
    this.ivLoginPhone = ivLoginPhone;
    this.llLoginByCode = llLoginByCode;
    this.llLoginByQq = llLoginByQq;
    this.llUserRules = llUserRules;
    this.rlLoginToolbar = rlLoginToolbar;
    this.tvAuthPrivacyRule = tvAuthPrivacyRule;
    this.tvAuthUserRule = tvAuthUserRule;
    this.tvLoginByCode = tvLoginByCode;
    this.tvLoginByQq = tvLoginByQq;
    this.tvLoginMore = tvLoginMore;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AuthActivityLoginBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached and without parent layout params,
    // so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  public static AuthActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // rather than the inflated root; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.auth_activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthActivityLoginBinding bind(View rootView) {
    // Declared outside the labelled block and reassigned before each lookup, so after a break it
    // still holds the id that failed, for the error path below.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.bt_login_by_wx;
      // findChildViewById searches only the descendants of rootView, never rootView itself, and
      // returns null when no descendant has this id.
      Button btLoginByWx = ViewBindings.findChildViewById(rootView, id);
      if (btLoginByWx == null) {
        break missingId;
      }

      id = R.id.iv_login_by_qq;
      ImageView ivLoginByQq = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginByQq == null) {
        break missingId;
      }

      id = R.id.iv_login_icon;
      ImageView ivLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_phone;
      ImageView ivLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPhone == null) {
        break missingId;
      }

      id = R.id.ll_login_by_code;
      LinearLayout llLoginByCode = ViewBindings.findChildViewById(rootView, id);
      if (llLoginByCode == null) {
        break missingId;
      }

      id = R.id.ll_login_by_qq;
      LinearLayout llLoginByQq = ViewBindings.findChildViewById(rootView, id);
      if (llLoginByQq == null) {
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
      // The found include root is handed to the toolbar's own binding class, which supplies the
      // toolbar's inner views.
      AuthIncludeLoginTitleBinding binding_rlLoginToolbar = AuthIncludeLoginTitleBinding.bind(rlLoginToolbar);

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

      id = R.id.tv_login_by_code;
      TextView tvLoginByCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByCode == null) {
        break missingId;
      }

      id = R.id.tv_login_by_qq;
      TextView tvLoginByQq = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByQq == null) {
        break missingId;
      }

      id = R.id.tv_login_more;
      TextView tvLoginMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMore == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new AuthActivityLoginBinding((ConstraintLayout) rootView, btLoginByWx, ivLoginByQq,
          ivLoginIcon, ivLoginPhone, llLoginByCode, llLoginByQq, llUserRules,
          binding_rlLoginToolbar, tvAuthPrivacyRule, tvAuthUserRule, tvLoginByCode, tvLoginByQq,
          tvLoginMore);
    }
    // Converts the numeric id into its package:type/entry resource name, so the error names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never gets a half-filled binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
