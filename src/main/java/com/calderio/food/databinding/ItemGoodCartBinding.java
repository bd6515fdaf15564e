/*
 * Holds the four text views and outer ConstraintLayout of the item_good_cart layout. inflate
 * creates the tree and passes it to bind, which fetches each TextView by id and throws a
 * NullPointerException naming the first absent one. Only a fully resolved tree yields a binding.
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

public final class ItemGoodCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txGoodCalory;

  @NonNull
  public final TextView txGoodCount;

  @NonNull
  public final TextView txGoodSummary;

  @NonNull
  public final TextView txGoodTitle;

  /**
   * Only bind calls this, with four lookups that all succeeded.
   */
  private ItemGoodCartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txGoodCalory,
      @NonNull TextView txGoodCount, @NonNull TextView txGoodSummary,
      @NonNull TextView txGoodTitle) {
    this.rootView = rootView;
    this.txGoodCalory = txGoodCalory;
    this.txGoodCount = txGoodCount;
    this.txGoodSummary = txGoodSummary;
    this.txGoodTitle = txGoodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row gets layout params from the parent without
    // being added to it.
    View root = inflater.inflate(R.layout.item_good_cart, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // tx_good_calory is checked first, so it is the id reported when none of the four text views
      // exists under rootView.
      id = R.id.tx_good_calory;
      TextView txGoodCalory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodCalory == null) {
        break missingId;
      }

      id = R.id.tx_good_count;
      TextView txGoodCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodCount == null) {
        break missingId;
      }

      id = R.id.tx_good_summary;
      TextView txGoodSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodSummary == null) {
        break missingId;
      }

      id = R.id.tx_good_title;
      TextView txGoodTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txGoodTitle == null) {
        break missingId;
      }

      // The root cast requires item_good_cart's outer element to be a ConstraintLayout.
      return new ItemGoodCartBinding((ConstraintLayout) rootView, txGoodCalory, txGoodCount,
          txGoodSummary, txGoodTitle);
    }
    // getResourceName yields the id's package:type/entry name, e.g. a missing tx_good_title ends
    // the message with id/tx_good_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
