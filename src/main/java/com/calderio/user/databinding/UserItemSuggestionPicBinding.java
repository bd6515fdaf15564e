/*
 * Binds user_item_suggestion_pic, a ConstraintLayout root holding an ImageView and a
 * LazRoundImageView, to typed fields. inflate delegates to bind after inflating. bind either
 * returns a binding with both views set or throws NullPointerException naming the first view that
 * is missing.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserItemSuggestionPicBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCancel;

  public final LazRoundImageView ivSuggestionPic;

  private UserItemSuggestionPicBinding(ConstraintLayout rootView,
      ImageView ivCancel, LazRoundImageView ivSuggestionPic) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivSuggestionPic = ivSuggestionPic;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserItemSuggestionPicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so the binding's root is always the inflated
   * layout. Passing true with a null parent throws at addView.
   */
  public static UserItemSuggestionPicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_suggestion_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserItemSuggestionPicBinding bind(View rootView) {
    int id;
    missingId: {
      // ivCancel is checked first, so if both views are absent the message names iv_cancel.
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_suggestion_pic;
      LazRoundImageView ivSuggestionPic = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestionPic == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // both children were already found.
      return new UserItemSuggestionPicBinding((ConstraintLayout) rootView, ivCancel,
          ivSuggestionPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
