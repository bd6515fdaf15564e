/*
 * Holds typed references to eight views of the item_shopping_goods_selected layout (a LinearLayout
 * and seven TextViews) under a ConstraintLayout root. The inflate overloads create the layout and
 * pass it to bind, which can also wrap a view inflated elsewhere. bind looks up the ids in a fixed
 * order and throws at the first missing one; the instance is built only after all eight succeed.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.food.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingGoodsSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rightItem;

  @NonNull
  public final TextView tvGoodCount;

  /**
   * Bound as a TextView in this layout, unlike ItemShoppingGoodsBinding, which binds the same id
   * as an ImageButton.
   */
  @NonNull
  public final TextView tvGoodMinus;

  @NonNull
  public final TextView tvGoogAdd;

  @NonNull
  public final TextView txGoodCalory;

  @NonNull
  public final TextView txGoodSummary;

  @NonNull
  public final TextView txGoodSummaryDiscount;

  @NonNull
  public final TextView txGoodTitle;

  /**
   * Private, so every instance comes from bind with all references already checked for null.
   */
  private ItemShoppingGoodsSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rightItem, @NonNull TextView tvGoodCount,
      @NonNull TextView tvGoodMinus, @NonNull TextView tvGoogAdd, @NonNull TextView txGoodCalory,
      @NonNull TextView txGoodSummary, @NonNull TextView txGoodSummaryDiscount,
      @NonNull TextView txGoodTitle) {
    this.rootView = rootView;
    this.rightItem = rightItem;
    this.tvGoodCount = tvGoodCount;
    this.tvGoodMinus = tvGoodMinus;
    this.tvGoogAdd = tvGoogAdd;
    this.txGoodCalory = txGoodCalory;
    this.txGoodSummary = txGoodSummary;
    this.txGoodSummaryDiscount = txGoodSummaryDiscount;
    this.txGoodTitle = txGoodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static ItemShoppingGoodsSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingGoodsSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes the layout parameters. When
    // attachToParent is true the view is added through addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_shopping_goods_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingGoodsSelectedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    missingId: {
      // rightItem is looked up first, so when several views are missing the error names it before
      // any of the text views.
      id = R.id.rightItem;
      LinearLayout rightItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }

      id = R.id.tv_good_count;
      TextView tvGoodCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodCount == null) {
        break missingId;
      }

      id = R.id.tv_good_minus;
      TextView tvGoodMinus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodMinus == null) {
        break missingId;
      }

      id = R.id.tv_goog_add;
      TextView tvGoogAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogAdd == null) {
        break missingId;
      }

      id = R.id.tx_good_calory;
      TextView txGoodCalory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodCalory == null) {
        break missingId;
      }

      id = R.id.tx_good_summary;
      TextView txGoodSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodSummary == null) {
        break missingId;
      }

      id = R.id.tx_good_summary_discount;
      TextView txGoodSummaryDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodSummaryDiscount == null) {
        break missingId;
      }

      id = R.id.tx_good_title;
      TextView txGoodTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, else
      // ClassCastException.
      return new ItemShoppingGoodsSelectedBinding((ConstraintLayout) rootView, rightItem,
          tvGoodCount, tvGoodMinus, tvGoogAdd, txGoodCalory, txGoodSummary,
          txGoodSummaryDiscount, txGoodTitle);
    }
    // Reads the resource name of the id that failed, giving a message ending in a form such as
    // package:id/tx_good_calory when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
