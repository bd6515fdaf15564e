/*
 * Wraps an inflated popup_item_select_plan_no_use layout in an object that holds typed references
 * to its RelativeLayout root and seven child views: one RelativeLayout and six TextViews. Both
 * inflate overloads end in bind, which does every child lookup once, up front, so callers read the
 * public fields instead of searching the tree again. If any expected child is absent, bind throws
 * before an instance exists, so a built binding never holds a null view. Fields are final, so each
 * binding stays tied to the one tree it was built from.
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

public final class PopupItemSelectPlanNoUseBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlItemSelectPlan;

  @NonNull
  public final TextView tvItemSelectPlanClass;

  @NonNull
  public final TextView tvItemSelectPlanReason;

  @NonNull
  public final TextView tvItemSelectPlanSelect;

  @NonNull
  public final TextView tvItemSelectPlanStudio;

  @NonNull
  public final TextView tvItemSelectPlanTime;

  @NonNull
  public final TextView tvItemSelectPlanTitle;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private PopupItemSelectPlanNoUseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlItemSelectPlan, @NonNull TextView tvItemSelectPlanClass,
      @NonNull TextView tvItemSelectPlanReason, @NonNull TextView tvItemSelectPlanSelect,
      @NonNull TextView tvItemSelectPlanStudio, @NonNull TextView tvItemSelectPlanTime,
      @NonNull TextView tvItemSelectPlanTitle) {
    this.rootView = rootView;
    this.rlItemSelectPlan = rlItemSelectPlan;
    this.tvItemSelectPlanClass = tvItemSelectPlanClass;
    this.tvItemSelectPlanReason = tvItemSelectPlanReason;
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
  public static PopupItemSelectPlanNoUseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build layout params from, so the layout
    // root's layout_ attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupItemSelectPlanNoUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes resolve against it, but attachToRoot
    // stays false so inflate returns the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.popup_item_select_plan_no_use, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupItemSelectPlanNoUseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, and only passing all seven
    // checks reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, the first one in the
      // sequence is the one reported.
      id = R.id.rl_item_select_plan;
      // findChildViewById searches each child's whole subtree, not the root itself; a view of
      // another class at this id fails the cast with ClassCastException instead of the
      // missing-view error.
      RelativeLayout rlItemSelectPlan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItemSelectPlan == null) {
        break missingId;
      }

      id = R.id.tv_item_select_plan_class;
      TextView tvItemSelectPlanClass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectPlanClass == null) {
        break missingId;
      }

      id = R.id.tv_item_select_plan_reason;
      TextView tvItemSelectPlanReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectPlanReason == null) {
        break missingId;
      }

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

      // The cast assumes the layout's top-level element is a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new PopupItemSelectPlanNoUseBinding((RelativeLayout) rootView, rlItemSelectPlan,
          tvItemSelectPlanClass, tvItemSelectPlanReason, tvItemSelectPlanSelect,
          tvItemSelectPlanStudio, tvItemSelectPlanTime, tvItemSelectPlanTitle);
    }
    // id still holds the last id assigned, which is the one whose lookup failed; for example, if
    // only tv_item_select_plan_time is absent, the first five lookups pass and the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
