/*
 * View binding for the activity_good_order layout. inflate builds the view tree, and bind looks up
 * the recycler view, the refresh layout and the toolbar by id. It keeps them in final fields next
 * to the ConstraintLayout root. The constructor is private, so a binding exists only after every
 * required child has been found; otherwise bind throws.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.food.R;
import com.calderio.food.widgets.MyToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGoodOrderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView mRecyclerView;

  public final SmartRefreshLayout smartLayout;

  public final MyToolBar tbResOrder;

  private ActivityGoodOrderBinding(ConstraintLayout rootView,
      RecyclerView mRecyclerView, SmartRefreshLayout smartLayout,
      MyToolBar tbResOrder) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.smartLayout = smartLayout;
    this.tbResOrder = tbResOrder;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityGoodOrderBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no layout params generated from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  public static ActivityGoodOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand, so root is always the inflated view itself,
    // which bind requires. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_good_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGoodOrderBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id still set to the failing id, skipping the
    // return. For example, if smart_layout is absent, id holds R.id.smart_layout when the message
    // below is built.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.smart_layout;
      SmartRefreshLayout smartLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartLayout == null) {
        break missingId;
      }

      id = R.id.tb_res_order;
      MyToolBar tbResOrder = (MyToolBar) ViewBindings.findChildViewById(rootView, id);
      if (tbResOrder == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout. Calling bind on a view of another type
      // throws ClassCastException.
      return new ActivityGoodOrderBinding((ConstraintLayout) rootView, mRecyclerView, smartLayout, tbResOrder);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
