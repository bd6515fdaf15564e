/*
 * Inflates or wraps the plan-selection popup layout and binds its LinearLayout root with four
 * child views into final fields. Each inflate variant hands the new root to bind. bind resolves
 * the views one after another and constructs the binding only if all are present, otherwise
 * throwing a NullPointerException that names the first missing view.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupSelectPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReserverPlanCancel;

  @NonNull
  public final RecyclerView rvSelectPlan;

  @NonNull
  public final TextView tvNoUsePlan;

  @NonNull
  public final TextView tvSureUsePlan;

  /**
   * Only bind calls this, after all four lookups succeed, so no field is ever null.
   */
  private ReserverPopupSelectPlanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReserverPlanCancel, @NonNull RecyclerView rvSelectPlan,
      @NonNull TextView tvNoUsePlan, @NonNull TextView tvSureUsePlan) {
    this.rootView = rootView;
    this.ivReserverPlanCancel = ivReserverPlanCancel;
    this.rvSelectPlan = rvSelectPlan;
    this.tvNoUsePlan = tvNoUsePlan;
    this.tvSureUsePlan = tvSureUsePlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience for inflating without a parent; the root is neither attached nor given
   * parent-based layout params.
   */
  @NonNull
  public static ReserverPopupSelectPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverPopupSelectPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; it is done below, and only when attachToParent
    // is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.reserver_popup_select_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverPopupSelectPlanBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // id is set before each search so that, on a break, the error names the view that failed; if
    // tv_no_use_plan is absent, the first two views were found and tv_sure_use_plan is skipped.
    missingId: {
      id = R.id.iv_reserver_plan_cancel;
      ImageView ivReserverPlanCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivReserverPlanCancel == null) {
        break missingId;
      }

      id = R.id.rv_select_plan;
      RecyclerView rvSelectPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectPlan == null) {
        break missingId;
      }

      id = R.id.tv_no_use_plan;
      TextView tvNoUsePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUsePlan == null) {
        break missingId;
      }

      id = R.id.tv_sure_use_plan;
      TextView tvSureUsePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvSureUsePlan == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; reached only when every
      // lookup returned a view.
      return new ReserverPopupSelectPlanBinding((LinearLayout) rootView, ivReserverPlanCancel,
          rvSelectPlan, tvNoUsePlan, tvSureUsePlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
