/*
 * Holds typed references to the views of the home_item_empty layout: a FrameLayout root with two
 * TextViews. Both inflate overloads end in bind. bind looks up each child by ID and builds the
 * binding only when every lookup succeeds, so both public fields are non-null in any instance.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemEmptyBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvEmptySetCourseMsg;

  public final TextView tvItemEmptyMsg;

  /**
   * Only bind calls this private constructor, so every stored view has already passed its null
   * check.
   */
  private HomeItemEmptyBinding(FrameLayout rootView, TextView tvEmptySetCourseMsg,
      TextView tvItemEmptyMsg) {
    this.rootView = rootView;
    this.tvEmptySetCourseMsg = tvEmptySetCourseMsg;
    this.tvItemEmptyMsg = tvItemEmptyMsg;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeItemEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand keeps root as the layout's own
    // FrameLayout, which bind casts. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.home_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty_set_course_msg;
      TextView tvEmptySetCourseMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySetCourseMsg == null) {
        break missingId;
      }

      id = R.id.tv_item_empty_msg;
      TextView tvItemEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEmptyMsg == null) {
        break missingId;
      }

      return new HomeItemEmptyBinding((FrameLayout) rootView, tvEmptySetCourseMsg, tvItemEmptyMsg);
    }
    // id still holds the ID whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "+missingId);
  }
}
