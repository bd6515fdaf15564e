/*
 * Binds the home_popup_attention layout, a ConstraintLayout root with two TextViews found by id.
 * Both inflate overloads end in bind, which checks the ids in order. bind either builds a binding
 * with every field set or throws a NullPointerException carrying the resource name of the first
 * absent view.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupAttentionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnPopupAttention;

  public final TextView tvPopupAttention;

  /**
   * Alias of rootView. bind assigns both from the same cast, so either reference reaches the
   * popup's outermost view.
   */
  public final ConstraintLayout viewAttention;

  private HomePopupAttentionBinding(ConstraintLayout rootView,
      TextView btnPopupAttention, TextView tvPopupAttention,
      ConstraintLayout viewAttention) {
    this.rootView = rootView;
    this.btnPopupAttention = btnPopupAttention;
    this.tvPopupAttention = tvPopupAttention;
    this.viewAttention = viewAttention;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomePopupAttentionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomePopupAttentionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.home_popup_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomePopupAttentionBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_popup_attention is checked first, so if both children are absent the message names it
      // rather than tv_popup_attention.
      id = R.id.btn_popup_attention;
      TextView btnPopupAttention = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupAttention == null) {
        break missingId;
      }

      id = R.id.tv_popup_attention;
      TextView tvPopupAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupAttention == null) {
        break missingId;
      }

      // Cast only after both children are found, so a root of the wrong class surfaces as
      // ClassCastException, not as a missing-view error.
      ConstraintLayout viewAttention = (ConstraintLayout) rootView;

      return new HomePopupAttentionBinding((ConstraintLayout) rootView, btnPopupAttention,
          tvPopupAttention, viewAttention);
    }
    // Uses the id left over from the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
