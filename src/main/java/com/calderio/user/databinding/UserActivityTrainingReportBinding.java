/*
 * Binds the training report screen. inflate builds user_activity_training_report. bind then
 * resolves the back button, the title bar, a RootView, the report RecyclerView and a
 * SmartRefreshLayout beneath a ConstraintLayout root. The root is held in rootLayout because the
 * public name rootView belongs to the child whose id is R.id.rootView, so getRoot() and the
 * rootView field are different views.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityTrainingReportBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is a different view from the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton ibNavBackTrainingReport;

  @NonNull
  public final RelativeLayout rlBindTitleToolbar;

  @NonNull
  public final RootView rootView;

  @NonNull
  public final RecyclerView rvTrainingReport;

  @NonNull
  public final SmartRefreshLayout srlReportContent;

  private UserActivityTrainingReportBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton ibNavBackTrainingReport, @NonNull RelativeLayout rlBindTitleToolbar,
      @NonNull RootView rootView, @NonNull RecyclerView rvTrainingReport,
      @NonNull SmartRefreshLayout srlReportContent) {
    this.rootLayout = rootLayout;
    this.ibNavBackTrainingReport = ibNavBackTrainingReport;
    this.rlBindTitleToolbar = rlBindTitleToolbar;
    this.rootView = rootView;
    this.rvTrainingReport = rvTrainingReport;
    this.srlReportContent = srlReportContent;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
  public static UserActivityTrainingReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static UserActivityTrainingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true requires a non-null parent for the explicit addView.
    View root = inflater.inflate(R.layout.user_activity_training_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  /**
   * In this static method the parameter rootView is the layout root; the child with id
   * R.id.rootView is kept in rootView_ to avoid the name clash.
   */
  public static UserActivityTrainingReportBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw with id set to the failed resource, and no later lookups
    // run.
    missingId: {
      id = R.id.ib_nav_back_training_report;
      ImageButton ibNavBackTrainingReport = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackTrainingReport == null) {
        break missingId;
      }
      id = R.id.rl_bind_title_toolbar;
      RelativeLayout rlBindTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlBindTitleToolbar == null) {
        break missingId;
      }
      id = R.id.rootView;
      RootView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }
      id = R.id.rv_training_report;
      RecyclerView rvTrainingReport = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainingReport == null) {
        break missingId;
      }
      id = R.id.srl_report_content;
      SmartRefreshLayout srlReportContent = ViewBindings.findChildViewById(rootView, id);
      if (srlReportContent == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root; rootView_ becomes the public rootView field.
      return new UserActivityTrainingReportBinding((ConstraintLayout) rootView,
          ibNavBackTrainingReport, rlBindTitleToolbar, rootView_, rvTrainingReport,
          srlReportContent);
    }
    // Example: if srl_report_content is absent, the four earlier lookups pass and id is
    // R.id.srl_report_content at the break, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
