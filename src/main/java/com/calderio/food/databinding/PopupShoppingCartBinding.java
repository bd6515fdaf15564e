/*
 * Holds typed references to the views of the shopping-cart popup, whose root is a LinearLayout.
 * Callers either inflate the layout through an inflate overload or pass an already inflated root
 * to bind, and both paths end in bind. bind looks up each required child by id and stops at the
 * first one that is absent. The resulting object exposes the child views as final fields and the
 * root through getRoot, so one binding belongs to one inflated popup.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.food.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupShoppingCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final ImageView btGoodDelete;

  @NonNull
  public final Button btOrderNow;

  @NonNull
  public final ImageView imgDevider;

  @NonNull
  public final ConstraintLayout itemBottom;

  @NonNull
  public final RelativeLayout itemHeader;

  @NonNull
  public final RecyclerView selectedRecyclerView;

  @NonNull
  public final TextView txGoodsCalory;

  @NonNull
  public final TextView txGoodsP;

  @NonNull
  public final TextView txGoodsSummary;

  private PopupShoppingCartBinding(@NonNull LinearLayout rootView, @NonNull View blankView,
      @NonNull ImageView btGoodDelete, @NonNull Button btOrderNow, @NonNull ImageView imgDevider,
      @NonNull ConstraintLayout itemBottom, @NonNull RelativeLayout itemHeader,
      @NonNull RecyclerView selectedRecyclerView, @NonNull TextView txGoodsCalory,
      @NonNull TextView txGoodsP, @NonNull TextView txGoodsSummary) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.btGoodDelete = btGoodDelete;
    this.btOrderNow = btOrderNow;
    this.imgDevider = imgDevider;
    this.itemBottom = itemBottom;
    this.itemHeader = itemHeader;
    this.selectedRecyclerView = selectedRecyclerView;
    this.txGoodsCalory = txGoodsCalory;
    this.txGoodsP = txGoodsP;
    this.txGoodsSummary = txGoodsSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere; the caller must add it where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // and the addView below does the attaching. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.popup_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShoppingCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view in this order and skips checks on the views after it. For example, if blankView and
    // bt_good_delete are found but bt_order_now is not, id holds bt_order_now when the block
    // exits.
    missingId: {
      id = R.id.blankView;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.bt_good_delete;
      ImageView btGoodDelete = ViewBindings.findChildViewById(rootView, id);
      if (btGoodDelete == null) {
        break missingId;
      }

      id = R.id.bt_order_now;
      Button btOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (btOrderNow == null) {
        break missingId;
      }

      id = R.id.img_devider;
      ImageView imgDevider = ViewBindings.findChildViewById(rootView, id);
      if (imgDevider == null) {
        break missingId;
      }

      id = R.id.item_bottom;
      ConstraintLayout itemBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemBottom == null) {
        break missingId;
      }

      id = R.id.item_header;
      RelativeLayout itemHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemHeader == null) {
        break missingId;
      }

      id = R.id.selectedRecyclerView;
      RecyclerView selectedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecyclerView == null) {
        break missingId;
      }

      id = R.id.tx_goods_calory;
      TextView txGoodsCalory = ViewBindings.findChildViewById(rootView, id);
      if (txGoodsCalory == null) {
        break missingId;
      }

      id = R.id.tx_goods_p;
      TextView txGoodsP = ViewBindings.findChildViewById(rootView, id);
      if (txGoodsP == null) {
        break missingId;
      }

      id = R.id.tx_goods_summary;
      TextView txGoodsSummary = ViewBindings.findChildViewById(rootView, id);
      if (txGoodsSummary == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new PopupShoppingCartBinding((LinearLayout) rootView, blankView, btGoodDelete,
          btOrderNow, imgDevider, itemBottom, itemHeader, selectedRecyclerView, txGoodsCalory,
          txGoodsP, txGoodsSummary);
    }
    // Reached only through a break; converts the numeric id of the first missing view into its
    // resource name so the exception message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
