/*
 * Binds the home_item_popup_location layout, whose root is a single TextView. The binding exposes
 * that view only through getRoot, since no child fields exist, and bind does no id lookups.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemPopupLocationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HomeItemPopupLocationBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPopupLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPopupLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView attaches. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_popup_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPopupLocationBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" instead of failing later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a TextView.
    return new HomeItemPopupLocationBinding((TextView) rootView);
  }
}
