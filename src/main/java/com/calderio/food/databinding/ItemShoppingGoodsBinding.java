/*
 * Holds typed references to ten views of the item_shopping_goods layout (three ImageButtons, one
 * LinearLayout and six TextViews) under a ConstraintLayout root. Either inflate overload creates
 * the layout and hands it to bind, and bind can also be called on a view inflated elsewhere. bind
 * resolves each id in turn and throws naming the first id it cannot find. It builds the instance
 * only when all ten are present, so every public field is non-null for the life of the object.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.food.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imgGoods;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView tvGoodCount;

  /**
   * Bound as an ImageButton here, while ItemShoppingGoodsSelectedBinding and
   * PopupGoodDisplayBinding bind the tv_good_minus and tv_goog_add ids as TextView. Code shared
   * across these bindings therefore cannot rely on one widget type for these two fields.
   */
  @NonNull
  public final ImageButton tvGoodMinus;

  @NonNull
  public final ImageButton tvGoogAdd;

  @NonNull
  public final TextView txGoodCalory;

  @NonNull
  public final TextView txGoodOut;

  @NonNull
  public final TextView txGoodSummary;

  @NonNull
  public final TextView txGoodSummaryDiscount;

  @NonNull
  public final TextView txGoodTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemShoppingGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imgGoods, @NonNull LinearLayout llOperate, @NonNull TextView tvGoodCount,
      @NonNull ImageButton tvGoodMinus, @NonNull ImageButton tvGoogAdd,
      @NonNull TextView txGoodCalory, @NonNull TextView txGoodOut, @NonNull TextView txGoodSummary,
      @NonNull TextView txGoodSummaryDiscount, @NonNull TextView txGoodTitle) {
    this.rootView = rootView;
    this.imgGoods = imgGoods;
    this.llOperate = llOperate;
    this.tvGoodCount = tvGoodCount;
    this.tvGoodMinus = tvGoodMinus;
    this.tvGoogAdd = tvGoogAdd;
    this.txGoodCalory = txGoodCalory;
    this.txGoodOut = txGoodOut;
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
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static ItemShoppingGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters without
    // attaching. Attaching, if asked for, happens through addView below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_shopping_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingGoodsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    missingId: {
      id = R.id.img_goods;
      // Each cast matches the widget type of that id in this layout; a view of another type under
      // the same id throws ClassCastException instead of breaking out to the report below.
      ImageButton imgGoods = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.tv_good_count;
      TextView tvGoodCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodCount == null) {
        break missingId;
      }

      id = R.id.tv_good_minus;
      ImageButton tvGoodMinus = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodMinus == null) {
        break missingId;
      }

      id = R.id.tv_goog_add;
      ImageButton tvGoogAdd = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogAdd == null) {
        break missingId;
      }

      id = R.id.tx_good_calory;
      TextView txGoodCalory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodCalory == null) {
        break missingId;
      }

      id = R.id.tx_good_out;
      TextView txGoodOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodOut == null) {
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

      return new ItemShoppingGoodsBinding((ConstraintLayout) rootView, imgGoods, llOperate,
          tvGoodCount, tvGoodMinus, tvGoogAdd, txGoodCalory, txGoodOut, txGoodSummary,
          txGoodSummaryDiscount, txGoodTitle);
    }
    // id is left at the failed lookup. For example, if img_goods is found but ll_operate is not,
    // the message names ll_operate and the remaining eight lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
