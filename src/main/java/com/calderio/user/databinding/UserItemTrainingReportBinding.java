/*
 * Binds the training-report list item layout to typed view references. The inflate overloads build
 * the tree from R.layout.user_item_training_report and pass its root to bind, which finds each
 * required child by id and hands them all to the private constructor. Callers then read the public
 * final fields or getRoot. References are fixed once built, so an instance stays tied to the
 * single tree it was bound from, and a layout lacking any listed id fails at bind time rather than
 * on later use.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserItemTrainingReportBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, which returns it typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRedPointReport;

  /**
   * Holds the same object as rootView: bind assigns the cast root here instead of searching the
   * children for it.
   */
  @NonNull
  public final ConstraintLayout clItemTrainingReport;

  @NonNull
  public final LinearLayout llTrainingReportBottom;

  @NonNull
  public final LazRoundImageView lrivTrainingReportPic;

  @NonNull
  public final LazText tvTrainingReportLocation;

  @NonNull
  public final LazText tvTrainingReportOpenReport;

  @NonNull
  public final LazText tvTrainingReportStatus;

  @NonNull
  public final LazText tvTrainingReportTime;

  @NonNull
  public final LazText tvTrainingReportTitle;

  @NonNull
  public final View vLineBottom;

  @NonNull
  public final View vLineTop;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so none of these fields
   * is ever null.
   */
  private UserItemTrainingReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRedPointReport, @NonNull ConstraintLayout clItemTrainingReport,
      @NonNull LinearLayout llTrainingReportBottom, @NonNull LazRoundImageView lrivTrainingReportPic,
      @NonNull LazText tvTrainingReportLocation, @NonNull LazText tvTrainingReportOpenReport,
      @NonNull LazText tvTrainingReportStatus, @NonNull LazText tvTrainingReportTime,
      @NonNull LazText tvTrainingReportTitle, @NonNull View vLineBottom, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.btRedPointReport = btRedPointReport;
    this.clItemTrainingReport = clItemTrainingReport;
    this.llTrainingReportBottom = llTrainingReportBottom;
    this.lrivTrainingReportPic = lrivTrainingReportPic;
    this.tvTrainingReportLocation = tvTrainingReportLocation;
    this.tvTrainingReportOpenReport = tvTrainingReportOpenReport;
    this.tvTrainingReportStatus = tvTrainingReportStatus;
    this.tvTrainingReportTime = tvTrainingReportTime;
    this.tvTrainingReportTitle = tvTrainingReportTitle;
    this.vLineBottom = vLineBottom;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemTrainingReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container; the three-argument form is the one that gets matching layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemTrainingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // stays false here and is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_item_training_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemTrainingReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_red_point_report;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // on a miss, so each lookup is checked before moving on.
      Button btRedPointReport = ViewBindings.findChildViewById(rootView, id);
      if (btRedPointReport == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, and the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      ConstraintLayout clItemTrainingReport = (ConstraintLayout) rootView;

      id = R.id.ll_training_report_bottom;
      LinearLayout llTrainingReportBottom = ViewBindings.findChildViewById(rootView, id);
      if (llTrainingReportBottom == null) {
        break missingId;
      }

      id = R.id.lriv_training_report_pic;
      LazRoundImageView lrivTrainingReportPic = ViewBindings.findChildViewById(rootView, id);
      if (lrivTrainingReportPic == null) {
        break missingId;
      }

      id = R.id.tv_training_report_location;
      LazText tvTrainingReportLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingReportLocation == null) {
        break missingId;
      }

      id = R.id.tv_training_report_open_report;
      LazText tvTrainingReportOpenReport = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingReportOpenReport == null) {
        break missingId;
      }

      id = R.id.tv_training_report_status;
      LazText tvTrainingReportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingReportStatus == null) {
        break missingId;
      }

      id = R.id.tv_training_report_time;
      LazText tvTrainingReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingReportTime == null) {
        break missingId;
      }

      id = R.id.tv_training_report_title;
      LazText tvTrainingReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingReportTitle == null) {
        break missingId;
      }

      id = R.id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast again for the private
      // rootView field.
      return new UserItemTrainingReportBinding((ConstraintLayout) rootView, btRedPointReport,
          clItemTrainingReport, llTrainingReportBottom, lrivTrainingReportPic,
          tvTrainingReportLocation, tvTrainingReportOpenReport, tvTrainingReportStatus,
          tvTrainingReportTime, tvTrainingReportTitle, vLineBottom, vLineTop);
    }
    // Example: if ll_training_report_bottom is absent, id still holds
    // R.id.ll_training_report_bottom, and getResourceName expands it to the
    // package:id/ll_training_report_bottom form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
