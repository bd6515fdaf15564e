/*
 * Holds typed references to eleven views of the popup_good_display layout (one ImageView, one
 * LinearLayout and nine TextViews) under a LinearLayout root. Both inflate overloads create the
 * layout and pass it to bind, which can also wrap a view inflated elsewhere. bind resolves each id
 * in a fixed order and throws at the first one it cannot find, so an instance exists only when
 * every field refers to a real view. Several id names match those in ItemShoppingGoodsBinding, but
 * tv_good_minus and tv_goog_add are bound here as TextView rather than ImageButton.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.food.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupGoodDisplayBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout, unlike the ConstraintLayout roots of the item
   * layouts' bindings.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFoodDisplay;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView tvGoodCount;

  @NonNull
  public final TextView tvGoodMinus;

  @NonNull
  public final TextView tvGoogAdd;

  @NonNull
  public final TextView txFoodDescription;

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
   * Private, so instances come only from bind after all eleven lookups have succeeded.
   */
  private PopupGoodDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFoodDisplay, @NonNull LinearLayout llOperate,
      @NonNull TextView tvGoodCount, @NonNull TextView tvGoodMinus, @NonNull TextView tvGoogAdd,
      @NonNull TextView txFoodDescription, @NonNull TextView txGoodCalory,
      @NonNull TextView txGoodOut, @NonNull TextView txGoodSummary,
      @NonNull TextView txGoodSummaryDiscount, @NonNull TextView txGoodTitle) {
    this.rootView = rootView;
    this.imgFoodDisplay = imgFoodDisplay;
    this.llOperate = llOperate;
    this.tvGoodCount = tvGoodCount;
    this.tvGoodMinus = tvGoodMinus;
    this.tvGoogAdd = tvGoogAdd;
    this.txFoodDescription = txFoodDescription;
    this.txGoodCalory = txGoodCalory;
    this.txGoodOut = txGoodOut;
    this.txGoodSummary = txGoodSummary;
    this.txGoodSummaryDiscount = txGoodSummaryDiscount;
    this.txGoodTitle = txGoodTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no container resolves the root's layout
   * parameters.
   */
  @NonNull
  public static PopupGoodDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGoodDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.popup_good_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGoodDisplayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    missingId: {
      // Looked up first, so when several views are absent the error names img_food_display ahead
      // of the rest.
      id = R.id.img_food_display;
      ImageView imgFoodDisplay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFoodDisplay == null) {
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
      TextView tvGoodMinus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodMinus == null) {
        break missingId;
      }

      id = R.id.tv_goog_add;
      TextView tvGoogAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogAdd == null) {
        break missingId;
      }

      // Unique to this binding among the goods layouts: the description text view has no
      // counterpart in ItemShoppingGoodsBinding or ItemShoppingGoodsSelectedBinding.
      id = R.id.tx_food_description;
      TextView txFoodDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txFoodDescription == null) {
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

      // The cast requires the layout's root to be a LinearLayout, else ClassCastException.
      return new PopupGoodDisplayBinding((LinearLayout) rootView, imgFoodDisplay, llOperate,
          tvGoodCount, tvGoodMinus, tvGoogAdd, txFoodDescription, txGoodCalory, txGoodOut,
          txGoodSummary, txGoodSummaryDiscount, txGoodTitle);
    }
    // id remains at the id whose lookup returned null, and the resource name it yields, of the
    // form package:id/entry, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
