/*
 * Binds the avtivity_good layout, exposing its toolbar, refresh layout, list views, buttons and
 * labels as typed fields. inflate builds the tree and forwards its root to bind. bind looks up ten
 * children by id and takes contentView straight from the root without any lookup. A missing child
 * stops bind with a NullPointerException naming the first absent id; otherwise the constructor
 * stores everything and the binding stays unchanged.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.food.R;
import com.calderio.food.widgets.MyToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvtivityGoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRefresh;

  @NonNull
  public final ImageView btShoppingCart;

  /**
   * Same object as the private rootView, so contentView and getRoot() always refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout emptyViewRequestError;

  @NonNull
  public final ConstraintLayout frameLayoutContent;

  @NonNull
  public final StickyListHeadersListView goodsListView;

  @NonNull
  public final ImageView imgFood;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final MyToolBar tbRestaurant;

  @NonNull
  public final TextView txCartNum;

  @NonNull
  public final RecyclerView typeRecyclerView;

  /**
   * Called only from bind after its ten lookups succeed; rootView and contentView receive the same
   * reference.
   */
  private AvtivityGoodBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRefresh,
      @NonNull ImageView btShoppingCart, @NonNull ConstraintLayout contentView,
      @NonNull LinearLayout emptyViewRequestError, @NonNull ConstraintLayout frameLayoutContent,
      @NonNull StickyListHeadersListView goodsListView, @NonNull ImageView imgFood,
      @NonNull SmartRefreshLayout smartLayout, @NonNull MyToolBar tbRestaurant,
      @NonNull TextView txCartNum, @NonNull RecyclerView typeRecyclerView) {
    this.rootView = rootView;
    this.btRefresh = btRefresh;
    this.btShoppingCart = btShoppingCart;
    this.contentView = contentView;
    this.emptyViewRequestError = emptyViewRequestError;
    this.frameLayoutContent = frameLayoutContent;
    this.goodsListView = goodsListView;
    this.imgFood = imgFood;
    this.smartLayout = smartLayout;
    this.tbRestaurant = tbRestaurant;
    this.txCartNum = txCartNum;
    this.typeRecyclerView = typeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtivityGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtivityGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root; a given parent is used
    // only to build layout params.
    View root = inflater.inflate(R.layout.avtivity_good, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtivityGoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_refresh;
      Button btRefresh = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.bt_shopping_cart;
      ImageView btShoppingCart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btShoppingCart == null) {
        break missingId;
      }

      // Needs no null check: this is the view bind was given, so this step never ends the block,
      // but the cast needs the root to be a ConstraintLayout.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.emptyView_requestError;
      // Required like every other child: bind tests presence only, not visibility, so this view
      // must exist in the layout even when it is not shown.
      LinearLayout emptyViewRequestError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewRequestError == null) {
        break missingId;
      }

      id = R.id.frameLayout_content;
      ConstraintLayout frameLayoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      id = R.id.goodsListView;
      // StickyListHeadersListView and SmartRefreshLayout come from external libraries, so the
      // layout must use exactly these classes for the casts to succeed.
      StickyListHeadersListView goodsListView = (StickyListHeadersListView) ViewBindings.findChildViewById(rootView, id);
      if (goodsListView == null) {
        break missingId;
      }

      id = R.id.img_food;
      ImageView imgFood = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFood == null) {
        break missingId;
      }

      id = R.id.smart_layout;
      SmartRefreshLayout smartLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartLayout == null) {
        break missingId;
      }

      id = R.id.tb_restaurant;
      MyToolBar tbRestaurant = (MyToolBar) ViewBindings.findChildViewById(rootView, id);
      if (tbRestaurant == null) {
        break missingId;
      }

      id = R.id.tx_cart_num;
      TextView txCartNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txCartNum == null) {
        break missingId;
      }

      id = R.id.typeRecyclerView;
      RecyclerView typeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts see the same object, so contentView equals
      // the first constructor argument.
      return new AvtivityGoodBinding((ConstraintLayout) rootView, btRefresh, btShoppingCart,
          contentView, emptyViewRequestError, frameLayoutContent, goodsListView, imgFood,
          smartLayout, tbRestaurant, txCartNum, typeRecyclerView);
    }
    // Looks up the resource name of the id that broke the chain, e.g. a missing tx_cart_num yields
    // a message ending in id/tx_cart_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
