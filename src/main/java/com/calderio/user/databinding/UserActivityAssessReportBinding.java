/*
 * Binds the assessment report screen: a LinearLayout root with a title toolbar and back button, a
 * custom RootView, a SmartRefreshLayout, a report RecyclerView and two buttons. inflate builds the
 * layout and passes it to bind. bind resolves seven ids in order and returns a binding only when
 * all are present, throwing otherwise.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityAssessReportBinding implements ViewBinding {
  /**
   * The real root is kept in rootLayout because the name rootView is taken by the child widget
   * with id rootView. getRoot returns this field, not that one.
   */
  private final LinearLayout rootLayout;

  public final Button btFindCoach;

  public final Button btGetReport;

  public final ImageButton ibNavBackAssessReport;

  public final RelativeLayout rlBindTitleToolbar;

  /**
   * A child view of type RootView found by id, not the binding's root. Code that wants the
   * top-level view should call getRoot.
   */
  public final RootView rootView;

  public final RecyclerView rvUserReport;

  public final SmartRefreshLayout srlUserReport;

  private UserActivityAssessReportBinding(LinearLayout rootLayout,
      Button btFindCoach, Button btGetReport,
      ImageButton ibNavBackAssessReport, RelativeLayout rlBindTitleToolbar,
      RootView rootView, RecyclerView rvUserReport,
      SmartRefreshLayout srlUserReport) {
    this.rootLayout = rootLayout;
    this.btFindCoach = btFindCoach;
    this.btGetReport = btGetReport;
    this.ibNavBackAssessReport = ibNavBackAssessReport;
    this.rlBindTitleToolbar = rlBindTitleToolbar;
    this.rootView = rootView;
    this.rvUserReport = rvUserReport;
    this.srlUserReport = srlUserReport;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static UserActivityAssessReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityAssessReportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_assess_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityAssessReportBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bt_findCoach;
      Button btFindCoach = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btFindCoach == null) {
        break missingId;
      }

      id = R.id.bt_getReport;
      Button btGetReport = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btGetReport == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_assess_report;
      ImageButton ibNavBackAssessReport = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackAssessReport == null) {
        break missingId;
      }

      id = R.id.rl_bind_title_toolbar;
      RelativeLayout rlBindTitleToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBindTitleToolbar == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootViewWidget because the parameter rootView is already in scope. The cast targets
      // the custom RootView class, so any other type at this id throws ClassCastException.
      RootView rootViewWidget = (RootView) ViewBindings.findChildViewById(rootView, id);
      if (rootViewWidget == null) {
        break missingId;
      }

      id = R.id.rv_user_report;
      RecyclerView rvUserReport = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUserReport == null) {
        break missingId;
      }

      id = R.id.srl_user_report;
      SmartRefreshLayout srlUserReport = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlUserReport == null) {
        break missingId;
      }

      // rootView here is the bind parameter, the inflated top-level view, cast to LinearLayout.
      // rootViewWidget fills the rootView field.
      return new UserActivityAssessReportBinding((LinearLayout) rootView, btFindCoach, btGetReport,
          ibNavBackAssessReport, rlBindTitleToolbar, rootViewWidget, rvUserReport, srlUserReport);
    }
    // If R.id.rootView were the first missing id, the message would name rootView, which refers to
    // the child, not the layout root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
