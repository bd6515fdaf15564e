/*
 * Binds the item_shopping_type layout: a ConstraintLayout root and two TextViews found under it.
 * inflate creates the layout and passes it to bind; bind can also wrap an already inflated view
 * and throws if either text view is missing.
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

public final class ItemShoppingTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns it from the root rather than from a
   * lookup, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView txTypeCount;

  @NonNull
  public final TextView txTypeName;

  private ItemShoppingTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout2, @NonNull TextView txTypeCount,
      @NonNull TextView txTypeName) {
    this.rootView = rootView;
    this.layout2 = layout2;
    this.txTypeCount = txTypeCount;
    this.txTypeName = txTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView step below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shopping_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    missingId: {
      // Taken from rootView directly instead of searched for. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout, before any lookup runs.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.tx_type_count;
      TextView txTypeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txTypeCount == null) {
        break missingId;
      }

      id = R.id.tx_type_name;
      TextView txTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txTypeName == null) {
        break missingId;
      }

      return new ItemShoppingTypeBinding((ConstraintLayout) rootView, layout2, txTypeCount,
          txTypeName);
    }
    // id holds tx_type_count or tx_type_name, whichever lookup failed first, never the root's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
