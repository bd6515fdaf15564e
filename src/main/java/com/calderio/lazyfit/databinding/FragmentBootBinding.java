/*
 * Binds the boot fragment layout: a ConstraintLayout root with a start Button and a background
 * ImageView. inflate builds a new tree, or bind wraps an existing one; bind looks up bt_start,
 * then img_boot_bg, and throws naming the first absent ID.
 */
package com.calderio.lazyfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btStart;

  @NonNull
  public final ImageView imgBootBg;

  private FragmentBootBinding(@NonNull ConstraintLayout rootView, @NonNull Button btStart,
      @NonNull ImageView imgBootBg) {
    this.rootView = rootView;
    this.btStart = btStart;
    this.imgBootBg = imgBootBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_boot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBootBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_start;
      // A view with this ID that is not a Button fails here with ClassCastException, not with the
      // missing-view message.
      Button btStart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.img_boot_bg;
      ImageView imgBootBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBootBg == null) {
        break missingId;
      }

      return new FragmentBootBinding((ConstraintLayout) rootView, btStart, imgBootBg);
    }
    // If both views are absent, the message names bt_start, since the block breaks at the first
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
