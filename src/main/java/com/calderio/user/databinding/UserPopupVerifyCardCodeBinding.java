/*
 * Binds the user_popup_verify_card_code layout. Its ConstraintLayout root holds four TextViews, an
 * ImageButton, a PasswordViewFour and a VirtualKeyboardView, all kept as final fields. The inflate
 * methods inflate the layout and then call bind, and bind also accepts a root inflated elsewhere.
 * bind finds all seven children in a fixed order before it builds the instance, so a binding
 * always has every view, or a NullPointerException names the first id not found.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.user.R;
import com.calderio.user.userwidget.PasswordViewFour;
import com.calderio.lazypassword.VirtualKeyboardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserPopupVerifyCardCodeBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted popups, this root is a ConstraintLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final ImageButton imgBtArrowClose;

  @NonNull
  public final PasswordViewFour inputSmsCode;

  @NonNull
  public final TextView smsError;

  @NonNull
  public final TextView tvPopupCourseActionPrompt;

  @NonNull
  public final TextView tvPopupTitle;

  @NonNull
  public final VirtualKeyboardView vkResetpassword;

  private UserPopupVerifyCardCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDown, @NonNull ImageButton imgBtArrowClose,
      @NonNull PasswordViewFour inputSmsCode, @NonNull TextView smsError,
      @NonNull TextView tvPopupCourseActionPrompt, @NonNull TextView tvPopupTitle,
      @NonNull VirtualKeyboardView vkResetpassword) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.imgBtArrowClose = imgBtArrowClose;
    this.inputSmsCode = inputSmsCode;
    this.smsError = smsError;
    this.tvPopupCourseActionPrompt = tvPopupCourseActionPrompt;
    this.tvPopupTitle = tvPopupTitle;
    this.vkResetpassword = vkResetpassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopupVerifyCardCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopupVerifyCardCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false for the inflater, so the root is attached only through addView below,
    // and parent must be non-null when attachToParent is true. Passing the parent still gives the
    // root its layout params.
    View root = inflater.inflate(R.layout.user_popup_verify_card_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static UserPopupVerifyCardCodeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // The seven lookups start with countDown and end with vk_resetpassword. For example, if the
    // first three are found but smsError is missing, id holds smsError at the break, and the last
    // three lookups are skipped.
    missingId: {
      id = R.id.countDown;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.imgBt_arrow_close;
      ImageButton imgBtArrowClose = ViewBindings.findChildViewById(rootView, id);
      if (imgBtArrowClose == null) {
        break missingId;
      }

      id = R.id.input_sms_code;
      PasswordViewFour inputSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (inputSmsCode == null) {
        break missingId;
      }

      id = R.id.smsError;
      TextView smsError = ViewBindings.findChildViewById(rootView, id);
      if (smsError == null) {
        break missingId;
      }

      id = R.id.tv_popup_course_action_prompt;
      TextView tvPopupCourseActionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCourseActionPrompt == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      id = R.id.vk_resetpassword;
      VirtualKeyboardView vkResetpassword = ViewBindings.findChildViewById(rootView, id);
      if (vkResetpassword == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; a root of another type throws
      // ClassCastException here, after all seven children were found.
      return new UserPopupVerifyCardCodeBinding((ConstraintLayout) rootView, countDown,
          imgBtArrowClose, inputSmsCode, smsError, tvPopupCourseActionPrompt, tvPopupTitle,
          vkResetpassword);
    }
    // getResourceName turns the numeric id into its full resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
