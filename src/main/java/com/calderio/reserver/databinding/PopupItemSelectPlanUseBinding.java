/*
 * Wraps an inflated popup_item_select_plan_use layout, expecting a RelativeLayout root, and
 * exposes six child views: one RelativeLayout and five TextViews. Callers get a binding through
 * inflate, which builds the tree and delegates to bind, or through bind directly on a tree they
 * already have. bind resolves each id in a fixed order and throws at the first one missing, so a
 * returned binding always has every field set.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupItemSelectPlanUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlItemSelectPlan;

  @NonNull
  public final TextView tvItemSelectPlanClass;

  @NonNull
  public final TextView tvItemSelectPlanSelect;

  @NonNull
  public final TextView tvItemSelectPlanStudio;

  @NonNull
  public final TextView tvItemSelectPlanTime;

  @NonNull
  public final TextView tvItemSelectPlanTitle;

  /**
   * Private, so bind is the only caller; it passes references already checked non-null.
   */
  private PopupItemSelectPlanUseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlItemSelectPlan, @NonNull TextView tvItemSelectPlanClass,
      @NonNull TextView tvItemSelectPlanSelect, @NonNull TextView tvItemSelectPlanStudio,
      @NonNull TextView tvItemSelectPlanTime, @NonNull TextView tvItemSelectPlanTitle) {
    this.rootView = rootView;
    this.rlItemSelectPlan = rlItemSelectPlan;
    this.tvItemSelectPlanClass = tvItemSelectPlanClass;
    this.tvItemSelectPlanSelect = tvItemSelectPlanSelect;
    this.tvItemSelectPlanStudio = tvItemSelectPlanStudio;
    this.tvItemSelectPlanTime = tvItemSelectPlanTime;
    this.tvItemSelectPlanTitle = tvItemSelectPlanTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupItemSelectPlanUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the layout root's layout_
    // attributes are not applied in this case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupItemSelectPlanUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the layout_ attributes but makes inflate
    // return the new root instead of the parent.
    View root = inflater.inflate(R.layout.popup_item_select_plan_use, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupItemSelectPlanUseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this block to the throw after it; the return inside is
    // reached only when all six views were found.
    missingId: {
      id = R.id.rl_item_select_plan;
      RelativeLayout rlItemSelectPlan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItemSelectPlan == null) {
        break missingId;
      }

      id = R.id.tv_item_select_plan_class;
      TextView tvItemSelectPlanClass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectPlanClass == null) {
        break missingId;
      }

      // The order of these lookups decides which id is named when more than one view is missing.
      id = R.id.tv_item_select_plan_select;
      TextView tvItemSelectPlanSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectPlanSelect == null) {
        break missingId;
      }

      id = R.id.tv_item_select_plan_studio;
      TextView tvItemSelectPlanStudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectPlanStudio == null) {
        break missingId;
      }

      id = R.id.tv_item_select_plan_time;
      TextView tvItemSelectPlanTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_item_select_plan_title;
      TextView tvItemSelectPlanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectPlanTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level element is not a RelativeLayout.
      return new PopupItemSelectPlanUseBinding((RelativeLayout) rootView, rlItemSelectPlan,
          tvItemSelectPlanClass, tvItemSelectPlanSelect, tvItemSelectPlanStudio,
          tvItemSelectPlanTime, tvItemSelectPlanTitle);
    }
    // For example, if tv_item_select_plan_studio is absent, id was last set to it and
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
