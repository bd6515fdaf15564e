/*
 * Inflates or wraps the coupon-selection popup layout and exposes its LinearLayout root plus six
 * child views as final, typed fields. Both inflate overloads end in bind, which is the only caller
 * of the private constructor, so a binding exists only once every view has been found. bind
 * searches for the views in a fixed order and stops at the first one that is absent. That view's
 * resource name is then reported in a NullPointerException rather than a partly filled binding
 * being returned.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupSelectCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNotUserCoupon;

  @NonNull
  public final IconButton btPopupClose;

  @NonNull
  public final RecyclerView rvSelectCouponCan;

  @NonNull
  public final RecyclerView rvSelectCouponCant;

  @NonNull
  public final TextView tvCouponCantHeader;

  @NonNull
  public final TextView tvPopupTitle;

  /**
   * Private, so instances come only from bind after all six lookups have returned non-null views;
   * each field is assigned once here and never changes.
   */
  private ReserverPopupSelectCouponBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNotUserCoupon, @NonNull IconButton btPopupClose,
      @NonNull RecyclerView rvSelectCouponCan, @NonNull RecyclerView rvSelectCouponCant,
      @NonNull TextView tvCouponCantHeader, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.btNotUserCoupon = btNotUserCoupon;
    this.btPopupClose = btPopupClose;
    this.rvSelectCouponCan = rvSelectCouponCan;
    this.rvSelectCouponCant = rvSelectCouponCant;
    this.tvCouponCantHeader = tvCouponCantHeader;
    this.tvPopupTitle = tvPopupTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast in bind, so callers get
   * the concrete layout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's XML layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ReserverPopupSelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverPopupSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching by itself; the parent, when given, still
    // shapes the root's layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.reserver_popup_select_coupon, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverPopupSelectCouponBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view; if
    // bt_popup_close is absent, the search stops there and the four later views are never looked
    // up.
    missingId: {
      id = R.id.bt_notUser_coupon;
      Button btNotUserCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btNotUserCoupon == null) {
        break missingId;
      }

      id = R.id.bt_popup_close;
      IconButton btPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btPopupClose == null) {
        break missingId;
      }

      id = R.id.rv_select_coupon_can;
      RecyclerView rvSelectCouponCan = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectCouponCan == null) {
        break missingId;
      }

      id = R.id.rv_select_coupon_cant;
      RecyclerView rvSelectCouponCant = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectCouponCant == null) {
        break missingId;
      }

      id = R.id.tv_coupon_cant_header;
      TextView tvCouponCantHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCantHeader == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // This cast runs only after every lookup succeeds, and throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ReserverPopupSelectCouponBinding((LinearLayout) rootView, btNotUserCoupon,
          btPopupClose, rvSelectCouponCan, rvSelectCouponCant, tvCouponCantHeader, tvPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
