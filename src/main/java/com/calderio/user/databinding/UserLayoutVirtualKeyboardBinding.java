/*
 * Holds the views of the user_layout_virtual_keyboard layout: a GridView and a plain View under a
 * RelativeLayout root. inflate and bind produce the same kind of binding, and bind throws a
 * NullPointerException naming the first of the two IDs it cannot find, checking gv_keybord before
 * line.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.user.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UserLayoutVirtualKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gvKeybord;

  /**
   * Typed as View, so bind accepts any kind of view with this ID.
   */
  @NonNull
  public final View line;

  private UserLayoutVirtualKeyboardBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gvKeybord, @NonNull View line) {
    this.rootView = rootView;
    this.gvKeybord = gvKeybord;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutVirtualKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutVirtualKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_virtual_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutVirtualKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gv_keybord;
      GridView gvKeybord = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gvKeybord == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast is applied here, so unlike the GridView lookup this step can fail only through a
      // null result.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout for this cast to pass.
      return new UserLayoutVirtualKeyboardBinding((RelativeLayout) rootView, gvKeybord, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
