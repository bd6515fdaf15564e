/*
 * Binds the reserver_grild_time_selector_group layout, whose root is a single TextView with no
 * children to look up. bind only checks for null and casts; tvTitle and the root refer to the same
 * view.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;

public final class ReserverGrildTimeSelectorGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final TextView tvTitle;

  private ReserverGrildTimeSelectorGroupBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserverGrildTimeSelectorGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverGrildTimeSelectorGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams; attaching is left to the addView below,
    // which needs a non-null parent when attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.reserver_grild_time_selector_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverGrildTimeSelectorGroupBinding bind(@NonNull View rootView) {
    // This check is the only guard in bind, because there is no child id to search for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts apply to the same object, so a root that is not a TextView throws a
    // ClassCastException, and a valid one fills both fields with one view.
    return new ReserverGrildTimeSelectorGroupBinding((TextView) rootView, (TextView) rootView);
  }
}
