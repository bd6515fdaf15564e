/*
 * Wraps the popup_category_sub_item layout, whose whole content is a single CheckBox root with no
 * looked-up children. bind only checks for null and casts, so getRoot is the only way to reach the
 * view.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;

public final class PopupCategorySubItemBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private PopupCategorySubItemBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCategorySubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCategorySubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any attachment to parent happens after inflation, so bind receives the CheckBox itself.
    View root = inflater.inflate(R.layout.popup_category_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCategorySubItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here
    // explicitly with a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view passed in is not a CheckBox.
    return new PopupCategorySubItemBinding((CheckBox) rootView);
  }
}
