/*
 * Binds the views of the user_activity_change_mobile layout, whose root is a LinearLayout, to
 * typed public fields. The inflate overloads create the tree and pass its root to bind; bind can
 * also be called directly on a root inflated by other means. bind looks up ten ids in a fixed
 * order, uses the root itself as a further field, and constructs the binding only when nothing is
 * missing. A missing id ends the method with an exception that names that id instead of returning
 * a partial binding.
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

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityChangeMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLoginBySmsCode;

  @NonNull
  public final EditText etInputPhoneNumber;

  @NonNull
  public final EditText etInputSmsCode;

  @NonNull
  public final ImageButton ibNavBackChangeMobile;

  @NonNull
  public final LinearLayout llChangeMobile;

  @NonNull
  public final LinearLayout llInputPhoneNumber;

  @NonNull
  public final LinearLayout llInputSmsCode;

  @NonNull
  public final RelativeLayout rlChangeMobileTitleToolbar;

  @NonNull
  public final TextView tvChangeMobileTip;

  @NonNull
  public final TextView tvChangeMobileTipMobile;

  @NonNull
  public final TextView tvGetSmsCode;

  /**
   * The constructor is private and only stores references, so bind is the one place that decides
   * whether a binding can exist at all.
   */
  private UserActivityChangeMobileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btLoginBySmsCode, @NonNull EditText etInputPhoneNumber,
      @NonNull EditText etInputSmsCode, @NonNull ImageButton ibNavBackChangeMobile,
      @NonNull LinearLayout llChangeMobile, @NonNull LinearLayout llInputPhoneNumber,
      @NonNull LinearLayout llInputSmsCode, @NonNull RelativeLayout rlChangeMobileTitleToolbar,
      @NonNull TextView tvChangeMobileTip, @NonNull TextView tvChangeMobileTipMobile,
      @NonNull TextView tvGetSmsCode) {
    this.rootView = rootView;
    this.btLoginBySmsCode = btLoginBySmsCode;
    this.etInputPhoneNumber = etInputPhoneNumber;
    this.etInputSmsCode = etInputSmsCode;
    this.ibNavBackChangeMobile = ibNavBackChangeMobile;
    this.llChangeMobile = llChangeMobile;
    this.llInputPhoneNumber = llInputPhoneNumber;
    this.llInputSmsCode = llInputSmsCode;
    this.rlChangeMobileTitleToolbar = rlChangeMobileTitleToolbar;
    this.tvChangeMobileTip = tvChangeMobileTip;
    this.tvChangeMobileTipMobile = tvChangeMobileTipMobile;
    this.tvGetSmsCode = tvGetSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives the root no parent layout params and no attachment; whoever calls it must place
    // getRoot into the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout root
    // itself. The parent only supplies the layout params.
    View root = inflater.inflate(R.layout.user_activity_change_mobile, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityChangeMobileBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A break from this labelled block skips the constructor call and goes to the exception, with
    // id left at the lookup that failed.
    missingId: {
      id = R.id.bt_login_by_sms_code;
      Button btLoginBySmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btLoginBySmsCode == null) {
        break missingId;
      }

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

      id = R.id.ib_nav_back_change_mobile;
      ImageButton ibNavBackChangeMobile = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackChangeMobile == null) {
        break missingId;
      }

      // The root is taken by casting rootView instead of by id lookup. This requires rootView to
      // be a LinearLayout; a root of another type throws ClassCastException here, but only after
      // the first four lookups have succeeded.
      LinearLayout llChangeMobile = (LinearLayout) rootView;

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

      id = R.id.rl_change_mobile_title_toolbar;
      RelativeLayout rlChangeMobileTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeMobileTitleToolbar == null) {
        break missingId;
      }

      id = R.id.tv_change_mobile_tip;
      TextView tvChangeMobileTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMobileTip == null) {
        break missingId;
      }

      id = R.id.tv_change_mobile_tip_mobile;
      TextView tvChangeMobileTipMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMobileTipMobile == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as llChangeMobile, so
      // getRoot() and llChangeMobile are always the same view.
      return new UserActivityChangeMobileBinding((LinearLayout) rootView, btLoginBySmsCode,
          etInputPhoneNumber, etInputSmsCode, ibNavBackChangeMobile, llChangeMobile,
          llInputPhoneNumber, llInputSmsCode, rlChangeMobileTitleToolbar, tvChangeMobileTip,
          tvChangeMobileTipMobile, tvGetSmsCode);
    }
    // Only a break reaches this line, so id holds the first missing view's id. That id is turned
    // into its full resource name for the message; for example, a missing tv_change_mobile_tip
    // gives a message ending in "id/tv_change_mobile_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
