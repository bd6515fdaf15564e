/*
 * Wraps the popup_guide_reserver layout, a LinearLayout root with two text views and an untyped
 * line view. bind finds the three children by ID in a fixed order and then either builds the
 * binding or throws a NullPointerException naming the first absent ID.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupGuideReserverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHintBoxContent;

  @NonNull
  public final TextView tvHintBoxGet;

  /**
   * Kept as a plain View, so any view type under v_hint_box_line satisfies bind.
   */
  @NonNull
  public final View vHintBoxLine;

  private PopupGuideReserverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHintBoxContent, @NonNull TextView tvHintBoxGet, @NonNull View vHintBoxLine) {
    this.rootView = rootView;
    this.tvHintBoxContent = tvHintBoxContent;
    this.tvHintBoxGet = tvHintBoxGet;
    this.vHintBoxLine = vHintBoxLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGuideReserverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGuideReserverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs LayoutParams here; attaching, if requested, is done afterwards with
    // addView.
    View root = inflater.inflate(R.layout.popup_guide_reserver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGuideReserverBinding bind(@NonNull View rootView) {
    // Carries the ID being checked into the error path after a break.
    int id;
    missingId: {
      id = R.id.tv_hint_box_content;
      TextView tvHintBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBoxContent == null) {
        break missingId;
      }

      id = R.id.tv_hint_box_get;
      TextView tvHintBoxGet = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBoxGet == null) {
        break missingId;
      }

      id = R.id.v_hint_box_line;
      // There is no type constraint beyond View, so unlike the text lookups this one can fail only
      // when the ID is absent.
      View vHintBoxLine = ViewBindings.findChildViewById(rootView, id);
      if (vHintBoxLine == null) {
        break missingId;
      }

      // All three children exist at this point; the root must still be a LinearLayout for the
      // cast.
      return new PopupGuideReserverBinding((LinearLayout) rootView, tvHintBoxContent, tvHintBoxGet,
          vHintBoxLine);
    }
    // Builds the message from the resource name of the saved ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
