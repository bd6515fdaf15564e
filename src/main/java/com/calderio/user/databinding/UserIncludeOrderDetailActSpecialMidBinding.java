/*
 * Binds the user_include_order_detail_act_special_mid layout to typed fields: a LinearLayout root,
 * four ConstraintLayout children, one nested LinearLayout and seven TextViews. The inflate
 * overloads inflate the layout and hand it to bind. bind looks up each child by id in a fixed
 * order and throws a NullPointerException naming the first absent one. Only a complete set reaches
 * the private constructor, so every public field is non-null, and the root itself also serves as
 * llOrderDetailActSpecialMid.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserIncludeOrderDetailActSpecialMidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clActContent;

  @NonNull
  public final ConstraintLayout clActGoodsName;

  @NonNull
  public final ConstraintLayout clActPrice;

  @NonNull
  public final ConstraintLayout clActStudioName;

  /**
   * Holds the root, not a child: bind assigns the cast rootView here, so this field and getRoot()
   * return one object.
   */
  @NonNull
  public final LinearLayout llOrderDetailActSpecialMid;

  /**
   * Unlike the other containers, this child is a LinearLayout found under the camel-case id
   * orderContentView. A view with that id but of another class fails the cast on assignment in
   * bind.
   */
  @NonNull
  public final LinearLayout orderContentView;

  /**
   * The content row has only a title TextView field, while the goods-name, price and studio-name
   * rows each pair a value view with a Title view.
   */
  @NonNull
  public final TextView tvActContentTitle;

  @NonNull
  public final TextView tvActGoodsName;

  @NonNull
  public final TextView tvActGoodsNameTitle;

  @NonNull
  public final TextView tvActPrice;

  @NonNull
  public final TextView tvActPriceTitle;

  @NonNull
  public final TextView tvActStudioName;

  @NonNull
  public final TextView tvActStudioNameTitle;

  /**
   * Private and check-free: bind is its only caller and has already verified that each argument is
   * non-null.
   */
  private UserIncludeOrderDetailActSpecialMidBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clActContent, @NonNull ConstraintLayout clActGoodsName,
      @NonNull ConstraintLayout clActPrice, @NonNull ConstraintLayout clActStudioName,
      @NonNull LinearLayout llOrderDetailActSpecialMid, @NonNull LinearLayout orderContentView,
      @NonNull TextView tvActContentTitle, @NonNull TextView tvActGoodsName,
      @NonNull TextView tvActGoodsNameTitle, @NonNull TextView tvActPrice,
      @NonNull TextView tvActPriceTitle, @NonNull TextView tvActStudioName,
      @NonNull TextView tvActStudioNameTitle) {
    this.rootView = rootView;
    this.clActContent = clActContent;
    this.clActGoodsName = clActGoodsName;
    this.clActPrice = clActPrice;
    this.clActStudioName = clActStudioName;
    this.llOrderDetailActSpecialMid = llOrderDetailActSpecialMid;
    this.orderContentView = orderContentView;
    this.tvActContentTitle = tvActContentTitle;
    this.tvActGoodsName = tvActGoodsName;
    this.tvActGoodsNameTitle = tvActGoodsNameTitle;
    this.tvActPrice = tvActPrice;
    this.tvActPriceTitle = tvActPriceTitle;
    this.tvActStudioName = tvActStudioName;
    this.tvActStudioNameTitle = tvActStudioNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIncludeOrderDetailActSpecialMidBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIncludeOrderDetailActSpecialMidBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets LayoutParams from it. Attaching is done by
    // the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_include_order_detail_act_special_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIncludeOrderDetailActSpecialMidBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    // After a break, id still holds the last id assigned, which is the one whose lookup returned
    // null.
    missingId: {
      id = R.id.cl_act_content;
      ConstraintLayout clActContent = ViewBindings.findChildViewById(rootView, id);
      if (clActContent == null) {
        break missingId;
      }

      id = R.id.cl_act_goods_name;
      ConstraintLayout clActGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (clActGoodsName == null) {
        break missingId;
      }

      id = R.id.cl_act_price;
      ConstraintLayout clActPrice = ViewBindings.findChildViewById(rootView, id);
      if (clActPrice == null) {
        break missingId;
      }

      id = R.id.cl_act_studio_name;
      ConstraintLayout clActStudioName = ViewBindings.findChildViewById(rootView, id);
      if (clActStudioName == null) {
        break missingId;
      }

      // Cast instead of looked up, after the four ConstraintLayout checks. A root that is not a
      // LinearLayout throws ClassCastException here rather than producing the missing-view
      // message.
      LinearLayout llOrderDetailActSpecialMid = (LinearLayout) rootView;

      id = R.id.orderContentView;
      LinearLayout orderContentView = ViewBindings.findChildViewById(rootView, id);
      if (orderContentView == null) {
        break missingId;
      }

      id = R.id.tv_act_content_title;
      TextView tvActContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_act_goods_name;
      TextView tvActGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvActGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_act_goods_name_title;
      TextView tvActGoodsNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActGoodsNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_act_price;
      TextView tvActPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActPrice == null) {
        break missingId;
      }

      id = R.id.tv_act_price_title;
      TextView tvActPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_act_studio_name;
      TextView tvActStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvActStudioName == null) {
        break missingId;
      }

      id = R.id.tv_act_studio_name_title;
      TextView tvActStudioNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActStudioNameTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new UserIncludeOrderDetailActSpecialMidBinding((LinearLayout) rootView, clActContent,
          clActGoodsName, clActPrice, clActStudioName, llOrderDetailActSpecialMid,
          orderContentView, tvActContentTitle, tvActGoodsName, tvActGoodsNameTitle, tvActPrice,
          tvActPriceTitle, tvActStudioName, tvActStudioNameTitle);
    }
    // Example: with tv_act_price absent, id equals R.id.tv_act_price at the break, and the
    // exception message ends with id/tv_act_price. Later lookups are never tried, so further
    // absent views stay unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
