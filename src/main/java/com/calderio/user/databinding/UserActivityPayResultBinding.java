/*
 * Binds the user_activity_pay_result layout. inflate builds the tree, and bind finds nine required
 * views under its LinearLayout root: buttons, text views, a toolbar and a layout. There are no
 * includes, so every field is a plain view reference, set once in the private constructor. A
 * missing id makes bind throw an exception with that id's resource name instead of returning a
 * partial binding.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityPayResultBinding implements ViewBinding {
  /**
   * Root returned by getRoot, obtained by casting the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkFace;

  @NonNull
  public final TextView checkFacePrompt;

  @NonNull
  public final TextView checkOrder;

  @NonNull
  public final ImageButton ibNavBackToPay;

  @NonNull
  public final TextView payResult;

  /**
   * A LinearLayout bound from pay_success; it holds a container reference rather than a single
   * widget.
   */
  @NonNull
  public final LinearLayout paySuccess;

  @NonNull
  public final Button returnHome;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvPayResultTitle;

  private UserActivityPayResultBinding(@NonNull LinearLayout rootView, @NonNull Button checkFace,
      @NonNull TextView checkFacePrompt, @NonNull TextView checkOrder,
      @NonNull ImageButton ibNavBackToPay, @NonNull TextView payResult,
      @NonNull LinearLayout paySuccess, @NonNull Button returnHome,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvPayResultTitle) {
    this.rootView = rootView;
    this.checkFace = checkFace;
    this.checkFacePrompt = checkFacePrompt;
    this.checkOrder = checkOrder;
    this.ibNavBackToPay = ibNavBackToPay;
    this.payResult = payResult;
    this.paySuccess = paySuccess;
    this.returnHome = returnHome;
    this.rlToolbar = rlToolbar;
    this.tvPayResultTitle = tvPayResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static UserActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static UserActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so that the returned view is this layout's root,
    // which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.user_activity_pay_result, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static UserActivityPayResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is reported below.
    int id;
    missingId: {
      // Lookups stop at the first gap. For example, if checkFace is absent, the method reports
      // checkFace even if later views are also missing, and those views are never looked up.
      id = R.id.checkFace;
      Button checkFace = ViewBindings.findChildViewById(rootView, id);
      if (checkFace == null) {
        break missingId;
      }

      id = R.id.checkFacePrompt;
      TextView checkFacePrompt = ViewBindings.findChildViewById(rootView, id);
      if (checkFacePrompt == null) {
        break missingId;
      }

      id = R.id.checkOrder;
      TextView checkOrder = ViewBindings.findChildViewById(rootView, id);
      if (checkOrder == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_to_pay;
      ImageButton ibNavBackToPay = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackToPay == null) {
        break missingId;
      }

      id = R.id.pay_result;
      TextView payResult = ViewBindings.findChildViewById(rootView, id);
      if (payResult == null) {
        break missingId;
      }

      id = R.id.pay_success;
      LinearLayout paySuccess = ViewBindings.findChildViewById(rootView, id);
      if (paySuccess == null) {
        break missingId;
      }

      id = R.id.returnHome;
      Button returnHome = ViewBindings.findChildViewById(rootView, id);
      if (returnHome == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_pay_result_title;
      TextView tvPayResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResultTitle == null) {
        break missingId;
      }

      // All lookups succeeded. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new UserActivityPayResultBinding((LinearLayout) rootView, checkFace, checkFacePrompt,
          checkOrder, ibNavBackToPay, payResult, paySuccess, returnHome, rlToolbar, tvPayResultTitle);
    }
    // id is the lookup that broke out, rendered by getResourceName as a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
