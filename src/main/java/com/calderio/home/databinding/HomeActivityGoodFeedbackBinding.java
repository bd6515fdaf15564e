/*
 * Wraps the layout R.layout.home_activity_good_feedback, whose root is a LinearLayout. bind finds
 * six required descendants; one of them, home_toolbar_white, is an included layout that is wrapped
 * in its own HomeToolbarWhiteBinding. The resulting object holds final references to those views
 * and to the nested binding. A missing view aborts bind with a NullPointerException naming its ID.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityGoodFeedbackBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final Button btGoodFeedbackToBuyCourse;

  /**
   * A binding rather than a view, built in bind from the included view with ID home_toolbar_white.
   */
  public final HomeToolbarWhiteBinding homeToolbarWhite;

  /**
   * Descendant with ID rootView, distinct from the LinearLayout returned by getRoot.
   */
  public final RootView rootView;

  public final RecyclerView rvGoodFeedback;

  public final RecyclerView rvGoodFeedbackTab;

  public final SmartRefreshLayout smartRefreshLayout;

  private HomeActivityGoodFeedbackBinding(LinearLayout rootLayout, Button btGoodFeedbackToBuyCourse,
      HomeToolbarWhiteBinding homeToolbarWhite, RootView rootView, RecyclerView rvGoodFeedback,
      RecyclerView rvGoodFeedbackTab, SmartRefreshLayout smartRefreshLayout) {
    this.rootLayout = rootLayout;
    this.btGoodFeedbackToBuyCourse = btGoodFeedbackToBuyCourse;
    this.homeToolbarWhite = homeToolbarWhite;
    this.rootView = rootView;
    this.rvGoodFeedback = rvGoodFeedback;
    this.rvGoodFeedbackTab = rvGoodFeedbackTab;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static HomeActivityGoodFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityGoodFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind casts to
    // LinearLayout. Attaching to parent happens afterwards through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_activity_good_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeActivityGoodFeedbackBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_goodFeedback_toBuyCourse;
      Button btGoodFeedbackToBuyCourse = ViewBindings.findChildViewById(rootView, id);
      if (btGoodFeedbackToBuyCourse == null) {
        break missingId;
      }

      id = R.id.home_toolbar_white;
      // The include is found as a plain View and null-checked here, and only then passed to
      // HomeToolbarWhiteBinding.bind. That nested bind runs before the remaining IDs are looked
      // up.
      View homeToolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbarWhite == null) {
        break missingId;
      }
      HomeToolbarWhiteBinding binding_homeToolbarWhite = HomeToolbarWhiteBinding.bind(homeToolbarWhite);

      id = R.id.rootView;
      RootView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv_goodFeedback;
      RecyclerView rvGoodFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodFeedback == null) {
        break missingId;
      }

      id = R.id.rv_goodFeedback_tab;
      RecyclerView rvGoodFeedbackTab = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodFeedbackTab == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new HomeActivityGoodFeedbackBinding((LinearLayout) rootView, btGoodFeedbackToBuyCourse,
          binding_homeToolbarWhite, rootView_, rvGoodFeedback, rvGoodFeedbackTab,
          smartRefreshLayout);
    }
    // id still holds the ID whose lookup broke out of the block, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
