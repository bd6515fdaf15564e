/*
 * Binds the home_activity_hot_event layout, exposing its back ImageButton, a RootView child and a
 * RecyclerView through final fields. inflate creates the tree and delegates to bind, which checks
 * the three children in order and throws a NullPointerException naming the first missing id.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityHotEventBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from the rootView field, which is a child looked up by id.
   */
  private final LinearLayout rootView_;

  public final ImageButton ibNavBackHotEvent;

  public final RootView rootView;

  public final RecyclerView rvHotEvent;

  private HomeActivityHotEventBinding(LinearLayout rootView_, ImageButton ibNavBackHotEvent,
      RootView rootView, RecyclerView rvHotEvent) {
    this.rootView_ = rootView_;
    this.ibNavBackHotEvent = ibNavBackHotEvent;
    this.rootView = rootView;
    this.rvHotEvent = rvHotEvent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static HomeActivityHotEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityHotEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity_hot_event, parent, false);
    // Attaching by hand keeps the return value the inflated root; a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeActivityHotEventBinding bind(View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, id is R.id.ib_nav_back_hot_event, and the error names it
      // without checking the other two.
      id = R.id.ib_nav_back_hot_event;
      ImageButton ibNavBackHotEvent = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackHotEvent == null) {
        break missingId;
      }

      id = R.id.rootView;
      RootView rootView2 = (RootView) ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.rv_hot_event;
      RecyclerView rvHotEvent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotEvent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, after all three children were found.
      return new HomeActivityHotEventBinding((LinearLayout) rootView, ibNavBackHotEvent, rootView2, rvHotEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
