/*
 * Inflates or wraps the pay-way selection popup layout and keeps its LinearLayout root and five
 * child views, one of them a nested LinearLayout, as final fields. inflate always goes through
 * bind, and bind creates the binding only after finding every view. Otherwise it throws a
 * NullPointerException carrying the resource name of the first view it could not find.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupSelectPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayWayCancel;

  @NonNull
  public final LinearLayout llSendCoinNum;

  @NonNull
  public final RecyclerView rvPayWay;

  @NonNull
  public final TextView tvSendCoinNum;

  @NonNull
  public final TextView tvSurePayWay;

  /**
   * Private; bind is its only caller, passing views it has already checked for null.
   */
  private ReserverPopupSelectPayWayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPayWayCancel, @NonNull LinearLayout llSendCoinNum,
      @NonNull RecyclerView rvPayWay, @NonNull TextView tvSendCoinNum,
      @NonNull TextView tvSurePayWay) {
    this.rootView = rootView;
    this.ivPayWayCancel = ivPayWayCancel;
    this.llSendCoinNum = llSendCoinNum;
    this.rvPayWay = rvPayWay;
    this.tvSendCoinNum = tvSendCoinNum;
    this.tvSurePayWay = tvSurePayWay;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is left detached.
   */
  @NonNull
  public static ReserverPopupSelectPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverPopupSelectPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here regardless of attachToParent; the root is added to parent below only
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.reserver_popup_select_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverPopupSelectPayWayBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // findChildViewById is generic, so if a view with one of these ids has a different class, the
    // assignment throws ClassCastException instead of breaking out; only a null result reaches the
    // missing-view error.
    missingId: {
      id = R.id.iv_pay_way_cancel;
      ImageView ivPayWayCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivPayWayCancel == null) {
        break missingId;
      }

      id = R.id.ll_send_coin_num;
      LinearLayout llSendCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (llSendCoinNum == null) {
        break missingId;
      }

      // Reached only when the two views before it were found; a missing rv_pay_way leaves id set
      // to it, and the two text views are not looked up.
      id = R.id.rv_pay_way;
      RecyclerView rvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (rvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_send_coin_num;
      TextView tvSendCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_sure_pay_way;
      TextView tvSurePayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvSurePayWay == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException if the layout's top element is
      // another type.
      return new ReserverPopupSelectPayWayBinding((LinearLayout) rootView, ivPayWayCancel,
          llSendCoinNum, rvPayWay, tvSendCoinNum, tvSurePayWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
