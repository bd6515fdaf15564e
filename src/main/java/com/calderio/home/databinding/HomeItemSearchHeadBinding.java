/*
 * Binds the home_item_search_head layout, whose root is a single TextView. That view is exposed
 * both through getRoot and as tvSearchHead, and bind does no id lookups.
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

public final class HomeItemSearchHeadBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This field refers to the same TextView object as rootView.
   */
  @NonNull
  public final TextView tvSearchHead;

  private HomeItemSearchHeadBinding(@NonNull TextView rootView, @NonNull TextView tvSearchHead) {
    this.rootView = rootView;
    this.tvSearchHead = tvSearchHead;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The following addView attaches it, and that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_search_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemSearchHeadBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView", before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a TextView. Both constructor arguments
    // are then that same view.
    TextView textView = (TextView) rootView;
    return new HomeItemSearchHeadBinding((TextView) rootView, textView);
  }
}
