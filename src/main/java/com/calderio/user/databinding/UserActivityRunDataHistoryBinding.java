/*
 * Binds the run-data-history layout. The inflate overloads build
 * R.layout.user_activity_run_data_history, and bind resolves four required views by id: an
 * ImageButton, a RecyclerView, the title RelativeLayout and a SmartRefreshLayout. It stores them
 * with the ConstraintLayout root. A missing id ends bind with a NullPointerException naming the
 * first absent view, so the fields of a returned binding are never null.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityRunDataHistoryBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageButton ibNavBackRunDataHistory;

  public final RecyclerView recyclerViewWorkoutHistory;

  public final RelativeLayout rlBindTitleToolbar;

  /**
   * Typed as the refresh library's SmartRefreshLayout, so the view under smart_layout must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  public final SmartRefreshLayout smartLayout;

  private UserActivityRunDataHistoryBinding(ConstraintLayout rootView,
      ImageButton ibNavBackRunDataHistory, RecyclerView recyclerViewWorkoutHistory,
      RelativeLayout rlBindTitleToolbar, SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
    this.ibNavBackRunDataHistory = ibNavBackRunDataHistory;
    this.recyclerViewWorkoutHistory = recyclerViewWorkoutHistory;
    this.rlBindTitleToolbar = rlBindTitleToolbar;
    this.smartLayout = smartLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserActivityRunDataHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityRunDataHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the layout's own root, which bind then casts
    // to ConstraintLayout; the root is attached to parent by hand below, and only when requested.
    View root = inflater.inflate(R.layout.user_activity_run_data_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityRunDataHistoryBinding bind(View rootView) {
    // Breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      // Example: if recyclerView_workout_history is absent, this first lookup succeeds, id becomes
      // R.id.recyclerView_workout_history, the null check breaks out, and the message names that
      // id.
      id = R.id.ib_nav_back_run_data_history;
      ImageButton ibNavBackRunDataHistory = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackRunDataHistory == null) {
        break missingId;
      }

      id = R.id.recyclerView_workout_history;
      RecyclerView recyclerViewWorkoutHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWorkoutHistory == null) {
        break missingId;
      }

      id = R.id.rl_bind_title_toolbar;
      RelativeLayout rlBindTitleToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBindTitleToolbar == null) {
        break missingId;
      }

      id = R.id.smart_layout;
      SmartRefreshLayout smartLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartLayout == null) {
        break missingId;
      }

      return new UserActivityRunDataHistoryBinding((ConstraintLayout) rootView,
          ibNavBackRunDataHistory, recyclerViewWorkoutHistory, rlBindTitleToolbar, smartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
