/*
 * Binds a list item layout, rooted at a ConstraintLayout, to three typed child fields: a plain
 * View and two TextViews. inflate builds R.layout.list_attention_item and passes the root to bind.
 * bind looks the three children up by id, in order, and throws naming the first one not found;
 * otherwise it returns a binding holding all three.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListAttentionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View because bind looks it up without a cast, so a view of any class with
   * this id is accepted.
   */
  @NonNull
  public final View emptyView34dp;

  @NonNull
  public final TextView textAttentionItem;

  @NonNull
  public final TextView titleAttentionItem;

  private ListAttentionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyView34dp, @NonNull TextView textAttentionItem,
      @NonNull TextView titleAttentionItem) {
    this.rootView = rootView;
    this.emptyView34dp = emptyView34dp;
    this.textAttentionItem = textAttentionItem;
    this.titleAttentionItem = titleAttentionItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAttentionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAttentionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the item root take layout params from it; when attachToParent is
    // true, parent must be non-null because the root is added with addView.
    View root = inflater.inflate(R.layout.list_attention_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAttentionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view34dp;
      // No cast here, so unlike the text lookups this one can fail only by returning null, never
      // by having the wrong class.
      View emptyView34dp = ViewBindings.findChildViewById(rootView, id);
      if (emptyView34dp == null) {
        break missingId;
      }

      id = R.id.text_attention_item;
      TextView textAttentionItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAttentionItem == null) {
        break missingId;
      }

      id = R.id.title_attention_item;
      TextView titleAttentionItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleAttentionItem == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another class throws
      // ClassCastException even after all three children were found.
      return new ListAttentionItemBinding((ConstraintLayout) rootView, emptyView34dp,
          textAttentionItem, titleAttentionItem);
    }
    // id holds the last id assigned, which is the one whose lookup returned null, for example
    // R.id.title_attention_item when the first two children exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
