/*
 * Binds the video-backed SMS login layout auth_activity_login_by_code_v2 to typed fields: the
 * phone input with its clear icon and area code, a digit-code view, a background video, a progress
 * spinner, a scroll container and the rule links. inflate builds the tree and hands its root to
 * bind, which finds each required id in turn. bind either returns a holder with all views or
 * throws a NullPointerException naming the first missing id. The root is a RelativeLayout, exposed
 * both by getRoot and as clLayoutActivity.
 */
package com.calderio.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calderio.auth.R;
import com.calderio.auth.widget.PasteEditText;
import com.calderio.basicres.widget.smscode.SmsCodeView;
import com.calderio.basicres.widget.video.EmptyControlVideo;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder of the v2 code-login views; unlike the other code-login binding it has no
 * included title bar, and its root is a RelativeLayout.
 */
public final class AuthActivityLoginByCodeV2Binding implements ViewBinding {
  /**
   * Layout root given out by getRoot and also stored in clLayoutActivity.
   */
  private final RelativeLayout rootView;

  public final Button btLoginBySmsCode;

  /**
   * Same object as rootView, because the root of this layout carries the id that the field is
   * named after.
   */
  public final RelativeLayout clLayoutActivity;

  /**
   * Video view from the shared resources module; bind casts the found view to this class, so any
   * other view type under this id fails.
   */
  public final EmptyControlVideo ecvVideo;

  public final PasteEditText etInputPhoneNumber;

  public final ImageView ivAgreeProtocol;

  public final ImageView ivInputPhoneClear;

  public final ImageView ivLoginTopLogo;

  public final LinearLayout linInputPhoneNumber;

  public final ImageView llLoginByWx;

  public final LinearLayout llUserRules;

  public final ProgressBar progressCircular;

  public final RelativeLayout rlVideoLayout;

  /**
   * Code entry widget from the shared resources module, used here in place of a plain EditText for
   * the SMS code.
   */
  public final SmsCodeView scvInputCode;

  /**
   * Scroll container for the page content; it is found among the root's descendants like any other
   * child.
   */
  public final ScrollView svLoginPage;

  public final TextView tvAreaCode;

  public final TextView tvAuthPrivacyRule;

  public final TextView tvAuthUserRule;

  public final ImageView tvEscapeLogin;

  public final TextView tvOtherLoginTip;

  /**
   * Only bind calls this, and only once every argument has been found, so no field of a built
   * holder is null.
   */
  private AuthActivityLoginByCodeV2Binding(RelativeLayout rootView,
      Button btLoginBySmsCode, RelativeLayout clLayoutActivity,
      EmptyControlVideo ecvVideo, PasteEditText etInputPhoneNumber,
      ImageView ivAgreeProtocol, ImageView ivInputPhoneClear,
      ImageView ivLoginTopLogo, LinearLayout linInputPhoneNumber,
      ImageView llLoginByWx, LinearLayout llUserRules,
      ProgressBar progressCircular, RelativeLayout rlVideoLayout,
      SmsCodeView scvInputCode, ScrollView svLoginPage,
      TextView tvAreaCode, TextView tvAuthPrivacyRule,
      TextView tvAuthUserRule, ImageView tvEscapeLogin,
      TextView tvOtherLoginTip) {
    // Assignments simply store the references bind found; the holder never looks up or replaces a
    // view afterwards.
    this.rootView = rootView;
    this.btLoginBySmsCode = btLoginBySmsCode;
    this.clLayoutActivity = clLayoutActivity;
    this.ecvVideo = ecvVideo;
    this.etInputPhoneNumber = etInputPhoneNumber;
    this.ivAgreeProtocol = ivAgreeProtocol;
    this.ivInputPhoneClear = ivInputPhoneClear;
    this.ivLoginTopLogo = ivLoginTopLogo;
    this.linInputPhoneNumber = linInputPhoneNumber;
    this.llLoginByWx = llLoginByWx;
    this.llUserRules = llUserRules;
    this.progressCircular = progressCircular;
    this.rlVideoLayout = rlVideoLayout;
    this.scvInputCode = scvInputCode;
    this.svLoginPage = svLoginPage;
    this.tvAreaCode = tvAreaCode;
    this.tvAuthPrivacyRule = tvAuthPrivacyRule;
    this.tvAuthUserRule = tvAuthUserRule;
    this.tvEscapeLogin = tvEscapeLogin;
    this.tvOtherLoginTip = tvOtherLoginTip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AuthActivityLoginByCodeV2Binding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached until
    // the caller adds getRoot.
    return inflate(inflater, null, false);
  }

  public static AuthActivityLoginByCodeV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflated root, not the parent, is returned; parent
    // still supplies layout params when present.
    View root = inflater.inflate(R.layout.auth_activity_login_by_code_v2, parent, false);
    if (attachToParent) {
      // Manual attach after inflation; parent must be non-null when attachToParent is true, or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthActivityLoginByCodeV2Binding bind(View rootView) {
    // Reassigned before each lookup so that, after a break, it names the failing view for the
    // error message.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Ids are checked in a fixed order and the first missing one ends the search, so only that
      // id is reported.
      id = R.id.bt_login_by_sms_code;
      Button btLoginBySmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btLoginBySmsCode == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only descendants;
      // a root that is not a RelativeLayout throws ClassCastException before the other lookups.
      RelativeLayout clLayoutActivity = (RelativeLayout) rootView;

      id = R.id.ecv_video;
      // The unchecked generic result is cast to EmptyControlVideo on assignment, so a view of
      // another class here throws ClassCastException instead of breaking out.
      EmptyControlVideo ecvVideo = ViewBindings.findChildViewById(rootView, id);
      if (ecvVideo == null) {
        break missingId;
      }

      id = R.id.et_input_phone_number;
      PasteEditText etInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_agree_protocol;
      ImageView ivAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.iv_input_phone_clear;
      ImageView ivInputPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivInputPhoneClear == null) {
        break missingId;
      }

      id = R.id.iv_login_top_logo;
      ImageView ivLoginTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginTopLogo == null) {
        break missingId;
      }

      id = R.id.lin_input_phone_number;
      LinearLayout linInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (linInputPhoneNumber == null) {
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

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.rl_video_layout;
      RelativeLayout rlVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoLayout == null) {
        break missingId;
      }

      id = R.id.scv_input_code;
      // Same cast rule applies: the view under this id must be a SmsCodeView or bind fails with
      // ClassCastException.
      SmsCodeView scvInputCode = ViewBindings.findChildViewById(rootView, id);
      if (scvInputCode == null) {
        break missingId;
      }

      id = R.id.sv_login_page;
      ScrollView svLoginPage = ViewBindings.findChildViewById(rootView, id);
      if (svLoginPage == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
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

      id = R.id.tv_other_login_tip;
      TextView tvOtherLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLoginTip == null) {
        break missingId;
      }

      // Reached only when every required view was found, so the holder is fully populated; the
      // root cast cannot fail here after the earlier one.
      return new AuthActivityLoginByCodeV2Binding((RelativeLayout) rootView, btLoginBySmsCode,
          clLayoutActivity, ecvVideo, etInputPhoneNumber, ivAgreeProtocol, ivInputPhoneClear,
          ivLoginTopLogo, linInputPhoneNumber, llLoginByWx, llUserRules, progressCircular,
          rlVideoLayout, scvInputCode, svLoginPage, tvAreaCode, tvAuthPrivacyRule, tvAuthUserRule,
          tvEscapeLogin, tvOtherLoginTip);
    }
    // Resolves the failing numeric id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
