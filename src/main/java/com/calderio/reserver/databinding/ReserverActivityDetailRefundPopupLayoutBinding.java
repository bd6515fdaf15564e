/*
 * Inflates or wraps the refund popup layout and hands back typed references to its root
 * LinearLayout, two buttons and six text views. Both inflate overloads end in bind, which looks up
 * each required view by ID, stops at the first one absent and throws with that view's resource
 * name. Only when all eight lookups succeed does bind call the private constructor, after which
 * callers read the public final fields and getRoot.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverActivityDetailRefundPopupLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirmRefund;

  @NonNull
  public final Button ivReserverCancel;

  @NonNull
  public final TextView tvRefundPopupHintTop;

  @NonNull
  public final TextView tvReserverPopupContent;

  @NonNull
  public final TextView tvReserverPopupDate;

  @NonNull
  public final TextView tvReserverPopupMoney;

  @NonNull
  public final TextView tvReserverPopupRefundMethod;

  @NonNull
  public final TextView tvReserverPopupRefundMethodTitle;

  /**
   * Private so every instance comes through bind, which has already checked that none of these
   * arguments is null.
   */
  private ReserverActivityDetailRefundPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfirmRefund, @NonNull Button ivReserverCancel,
      @NonNull TextView tvRefundPopupHintTop, @NonNull TextView tvReserverPopupContent,
      @NonNull TextView tvReserverPopupDate, @NonNull TextView tvReserverPopupMoney,
      @NonNull TextView tvReserverPopupRefundMethod,
      @NonNull TextView tvReserverPopupRefundMethodTitle) {
    this.rootView = rootView;
    this.btConfirmRefund = btConfirmRefund;
    this.ivReserverCancel = ivReserverCancel;
    this.tvRefundPopupHintTop = tvRefundPopupHintTop;
    this.tvReserverPopupContent = tvReserverPopupContent;
    this.tvReserverPopupDate = tvReserverPopupDate;
    this.tvReserverPopupMoney = tvReserverPopupMoney;
    this.tvReserverPopupRefundMethod = tvReserverPopupRefundMethod;
    this.tvReserverPopupRefundMethodTitle = tvReserverPopupRefundMethodTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserverActivityDetailRefundPopupLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverActivityDetailRefundPopupLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; the parent still lets the inflater build layout params for
    // that root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.reserver_activity_detail_refund_popup_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere; it must be a LinearLayout whose descendants carry
   * every ID below, or this throws.
   */
  public static ReserverActivityDetailRefundPopupLayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break out of the labeled block leaves
    // the missing view's ID here for the error message.
    int id;
    missingId: {
      id = R.id.bt_confirm_refund;
      Button btConfirmRefund = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmRefund == null) {
        break missingId;
      }

      id = R.id.iv_reserver_cancel;
      Button ivReserverCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivReserverCancel == null) {
        break missingId;
      }

      id = R.id.tv_refund_popup_hint_top;
      TextView tvRefundPopupHintTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPopupHintTop == null) {
        break missingId;
      }

      id = R.id.tv_reserver_popup_content;
      TextView tvReserverPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverPopupContent == null) {
        break missingId;
      }

      id = R.id.tv_reserver_popup_date;
      TextView tvReserverPopupDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverPopupDate == null) {
        break missingId;
      }

      id = R.id.tv_reserver_popup_money;
      TextView tvReserverPopupMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverPopupMoney == null) {
        break missingId;
      }

      id = R.id.tv_reserver_popup_refund_method;
      TextView tvReserverPopupRefundMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverPopupRefundMethod == null) {
        break missingId;
      }

      id = R.id.tv_reserver_popup_refund_method_title;
      TextView tvReserverPopupRefundMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverPopupRefundMethodTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ReserverActivityDetailRefundPopupLayoutBinding((LinearLayout) rootView,
          btConfirmRefund, ivReserverCancel, tvRefundPopupHintTop, tvReserverPopupContent,
          tvReserverPopupDate, tvReserverPopupMoney, tvReserverPopupRefundMethod,
          tvReserverPopupRefundMethodTitle);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry, so a failed first
    // lookup gives a name ending in id/bt_confirm_refund.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
