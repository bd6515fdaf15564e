/*
 * Holds typed references to the views of the item_good_order layout, so callers can reach its
 * button, four text views and divider view without repeated lookups. Both inflate overloads end in
 * bind, and bind is also the entry point for a view that was inflated elsewhere. bind looks up the
 * six child views by id in a fixed order and throws at the first one it cannot find. Otherwise it
 * wraps them with the ConstraintLayout root in an instance whose fields are final.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.food.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGoodOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDoOperation;

  @NonNull
  public final TextView txGoodTitle;

  @NonNull
  public final TextView txOrderStatus;

  @NonNull
  public final TextView txOrderSummary;

  @NonNull
  public final TextView txOrderTime;

  @NonNull
  public final View viewDevider;

  /**
   * Private, so each instance comes from bind, which has already checked every argument for null.
   */
  private ItemGoodOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btDoOperation,
      @NonNull TextView txGoodTitle, @NonNull TextView txOrderStatus,
      @NonNull TextView txOrderSummary, @NonNull TextView txOrderTime, @NonNull View viewDevider) {
    this.rootView = rootView;
    this.btDoOperation = btDoOperation;
    this.txGoodTitle = txGoodTitle;
    this.txOrderStatus = txOrderStatus;
    this.txOrderSummary = txOrderSummary;
    this.txOrderTime = txOrderTime;
    this.viewDevider = viewDevider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout parameters against,
   * and nothing is attached.
   */
  @NonNull
  public static ItemGoodOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters. Attaching is
    // done by the next step, which calls addView on parent, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_good_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    missingId: {
      id = R.id.bt_do_operation;
      Button btDoOperation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btDoOperation == null) {
        break missingId;
      }

      id = R.id.tx_good_title;
      TextView txGoodTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodTitle == null) {
        break missingId;
      }

      id = R.id.tx_order_status;
      TextView txOrderStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txOrderStatus == null) {
        break missingId;
      }

      id = R.id.tx_order_summary;
      TextView txOrderSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txOrderSummary == null) {
        break missingId;
      }

      id = R.id.tx_order_time;
      TextView txOrderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txOrderTime == null) {
        break missingId;
      }

      id = R.id.view_devider;
      View viewDevider = ViewBindings.findChildViewById(rootView, id);
      if (viewDevider == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a ConstraintLayout; any other root type fails
      // with ClassCastException.
      return new ItemGoodOrderBinding((ConstraintLayout) rootView, btDoOperation, txGoodTitle,
          txOrderStatus, txOrderSummary, txOrderTime, viewDevider);
    }
    // id still holds the lookup that failed, so the message names the first missing view in lookup
    // order, as a resource name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
