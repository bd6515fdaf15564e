/*
 * Binds the item_table_num layout, a LinearLayout root with one TextView, through inflate
 * overloads that both end in bind.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.food.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTableNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single required child; bind throws if it is not found under the root.
   */
  @NonNull
  public final TextView txNumber;

  private ItemTableNumBinding(@NonNull LinearLayout rootView, @NonNull TextView txNumber) {
    this.rootView = rootView;
    this.txNumber = txNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_table_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableNumBinding bind(@NonNull View rootView) {
    // With one lookup, a break out of the label always leaves id at R.id.tx_number, so that is the
    // name in the exception.
    int id;
    missingId: {
      id = R.id.tx_number;
      TextView txNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txNumber == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout, else ClassCastException.
      return new ItemTableNumBinding((LinearLayout) rootView, txNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
