/*
 * Binds the item_shopping_header layout, a ConstraintLayout root holding one TextView, through
 * inflate and bind entry points that both end in the same single lookup.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.food.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txGoodType;

  private ItemShoppingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txGoodType) {
    this.rootView = rootView;
    this.txGoodType = txGoodType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps attachment in one place;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_shopping_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingHeaderBinding bind(@NonNull View rootView) {
    // Only one lookup can fail, so when the label is broken out of, id is always R.id.tx_good_type
    // and the exception names that view.
    int id;
    missingId: {
      id = R.id.tx_good_type;
      TextView txGoodType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodType == null) {
        break missingId;
      }

      // Assumes the root element is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ItemShoppingHeaderBinding((ConstraintLayout) rootView, txGoodType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
