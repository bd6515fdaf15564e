/*
 * Wraps the item_reserver_recommend_class layout, whose root is a RelativeLayout, and exposes its
 * image and text children as non-null fields. Both inflate overloads end in bind, which looks up
 * the two IDs in order and throws a NullPointerException naming the first one not found.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance pins references to one view tree and stays valid only with the root it was bound
 * from.
 */
public final class ItemReserverRecommendClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivItemRecommendClass;

  @NonNull
  public final TextView tvItemRecommendClass;

  private ItemReserverRecommendClassBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivItemRecommendClass, @NonNull TextView tvItemRecommendClass) {
    this.rootView = rootView;
    this.ivItemRecommendClass = ivItemRecommendClass;
    this.tvItemRecommendClass = tvItemRecommendClass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReserverRecommendClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReserverRecommendClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; attaching is done by hand below so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.item_reserver_recommend_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReserverRecommendClassBinding bind(@NonNull View rootView) {
    int id;
    // The shared id keeps the last ID tried, so a break from either check leaves the missing one
    // in place for the message.
    missingId: {
      id = R.id.iv_item_recommend_class;
      // Must resolve to a RoundedImageView or a subclass, or the assignment throws
      // ClassCastException.
      RoundedImageView ivItemRecommendClass = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRecommendClass == null) {
        break missingId;
      }

      id = R.id.tv_item_recommend_class;
      TextView tvItemRecommendClass = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecommendClass == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ItemReserverRecommendClassBinding((RelativeLayout) rootView, ivItemRecommendClass,
          tvItemRecommendClass);
    }
    // Turns the saved ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
