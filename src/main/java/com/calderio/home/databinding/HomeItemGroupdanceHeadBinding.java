/*
 * Binds home_item_groupdance_head: a FrameLayout root holding two LazText views. The root is also
 * exposed as the public tvSearchHead. The inflate overloads create the view tree and delegate to
 * bind. bind casts the root, then requires tv_studio_name and tv_toMap among its descendants.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemGroupdanceHeadBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * tvSearchHead refers to the same object as rootView and getRoot.
   */
  public final FrameLayout tvSearchHead;

  public final LazText tvStudioName;

  public final LazText tvToMap;

  private HomeItemGroupdanceHeadBinding(FrameLayout rootView, FrameLayout tvSearchHead,
      LazText tvStudioName, LazText tvToMap) {
    this.rootView = rootView;
    this.tvSearchHead = tvSearchHead;
    this.tvStudioName = tvStudioName;
    this.tvToMap = tvToMap;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeItemGroupdanceHeadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemGroupdanceHeadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_groupdance_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to FrameLayout before either lookup, so a root of another type throws
   * ClassCastException before any ID is checked.
   */
  public static HomeItemGroupdanceHeadBinding bind(View rootView) {
    // The root view itself is also exposed as tvSearchHead.
    FrameLayout tvSearchHead = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_studio_name;
      LazText tvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tv_toMap;
      LazText tvToMap = ViewBindings.findChildViewById(rootView, id);
      if (tvToMap == null) {
        break missingId;
      }

      return new HomeItemGroupdanceHeadBinding((FrameLayout) rootView, tvSearchHead, tvStudioName,
          tvToMap);
    }
    // If both children are missing, the message names tv_studio_name, because that lookup runs
    // first and breaks the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "+missingId);
  }
}
