/*
 * Binds the share dialog layout: a LinearLayout root holding five TextViews, one for each share
 * target plus cancel, exposed as public final fields. bind looks up each view by ID under the root
 * and throws, naming the first missing ID, if any lookup fails. The inflate overloads inflate the
 * layout detached, add it to the parent only when asked, then bind it.
 */
package com.calderio.third.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.third.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThirdDialogShareBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView txInviteCancel;

  public final TextView txInviteQqcircle;

  public final TextView txInviteQqfriend;

  public final TextView txInviteWechatcircle;

  public final TextView txInviteWechatfriend;

  private ThirdDialogShareBinding(LinearLayout rootView, TextView txInviteCancel,
      TextView txInviteQqcircle, TextView txInviteQqfriend, TextView txInviteWechatcircle,
      TextView txInviteWechatfriend) {
    this.rootView = rootView;
    this.txInviteCancel = txInviteCancel;
    this.txInviteQqcircle = txInviteQqcircle;
    this.txInviteQqfriend = txInviteQqfriend;
    this.txInviteWechatcircle = txInviteWechatcircle;
    this.txInviteWechatfriend = txInviteWechatfriend;
  }

  public static ThirdDialogShareBinding bind(View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id holding the view
    // that was not found. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.tx_invite_cancel;
      TextView txInviteCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txInviteCancel == null) {
        break missingId;
      }

      id = R.id.tx_invite_qqcircle;
      TextView txInviteQqcircle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txInviteQqcircle == null) {
        break missingId;
      }

      id = R.id.tx_invite_qqfriend;
      TextView txInviteQqfriend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txInviteQqfriend == null) {
        break missingId;
      }

      id = R.id.tx_invite_wechatcircle;
      TextView txInviteWechatcircle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txInviteWechatcircle == null) {
        break missingId;
      }

      id = R.id.tx_invite_wechatfriend;
      TextView txInviteWechatfriend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txInviteWechatfriend == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires the layout's root to be a
      // LinearLayout.
      return new ThirdDialogShareBinding((LinearLayout) rootView, txInviteCancel, txInviteQqcircle,
          txInviteQqfriend, txInviteWechatcircle, txInviteWechatfriend);
    }
    // Turns the numeric ID into its resource name. For example, a missing qqfriend view reports
    // package:id/tx_invite_qqfriend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ThirdDialogShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent. With
    // attachToParent true and a null parent, addView fails.
    View root = inflater.inflate(R.layout.third_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThirdDialogShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
