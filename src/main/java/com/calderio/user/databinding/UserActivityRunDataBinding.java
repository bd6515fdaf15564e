/*
 * Binds the run-data layout. Either inflate overload builds R.layout.user_activity_run_data and
 * passes it to bind. bind resolves 28 required views by id, casts all but the seven divide* views
 * to their widget types, and stores them with the ConstraintLayout root in final public fields.
 * All lookups sit in one labeled block; the first null result skips the rest and reaches a
 * NullPointerException naming that id, so a returned binding never holds a null field. The class
 * keeps no other state, so each bind or inflate call gives a separate binding over the tree it was
 * given.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityRunDataBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so a tree with a root of
   * another type throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button btnWorkHistory;

  /**
   * The divide* fields are typed as plain View, so bind stores their lookups uncast and accepts
   * any widget carrying the matching id.
   */
  public final View divideHor1;

  public final View divideHor2;

  public final View divideHor3;

  public final View divideVer11;

  public final View divideVer12;

  public final View divideVer21;

  public final View divideVer22;

  public final ImageButton ibNavBackRunData;

  public final ImageButton imgBtToNext;

  public final ImageButton imgBtToPrevious;

  public final ConstraintLayout layoutMiddle;

  public final ConstraintLayout layoutTop;

  public final LinearLayout llWorkoutNull;

  public final RecyclerView recyclerViewProgress;

  public final RelativeLayout rlBindTitleToolbar;

  /**
   * The twelve TextView fields form two sets of six, tx* and txWorkout*, each resolved from its
   * own id.
   */
  public final TextView txAveHeartrate;

  public final TextView txAveSpeed;

  public final TextView txCalory;

  public final TextView txClimbDistance;

  public final TextView txPaceSpeed;

  public final TextView txTime;

  public final TextView txWorkoutAveHeartrate;

  public final TextView txWorkoutAveSpeed;

  public final TextView txWorkoutClimbDistance;

  public final TextView txWorkoutColory;

  public final TextView txWorkoutPaceSpeed;

  public final TextView txWorkoutTime;

  /**
   * Parameters follow the field order exactly: the root, then 28 views. Twelve TextViews and seven
   * plain Views sit side by side, so swapping two same-typed arguments still compiles but wires a
   * view to the wrong field.
   */
  private UserActivityRunDataBinding(ConstraintLayout rootView, Button btnWorkHistory, View divideHor1,
      View divideHor2, View divideHor3, View divideVer11, View divideVer12, View divideVer21,
      View divideVer22, ImageButton ibNavBackRunData, ImageButton imgBtToNext,
      ImageButton imgBtToPrevious, ConstraintLayout layoutMiddle, ConstraintLayout layoutTop,
      LinearLayout llWorkoutNull, RecyclerView recyclerViewProgress,
      RelativeLayout rlBindTitleToolbar, TextView txAveHeartrate, TextView txAveSpeed,
      TextView txCalory, TextView txClimbDistance, TextView txPaceSpeed, TextView txTime,
      TextView txWorkoutAveHeartrate, TextView txWorkoutAveSpeed, TextView txWorkoutClimbDistance,
      TextView txWorkoutColory, TextView txWorkoutPaceSpeed, TextView txWorkoutTime) {
    this.rootView = rootView;
    this.btnWorkHistory = btnWorkHistory;
    this.divideHor1 = divideHor1;
    this.divideHor2 = divideHor2;
    this.divideHor3 = divideHor3;
    this.divideVer11 = divideVer11;
    this.divideVer12 = divideVer12;
    this.divideVer21 = divideVer21;
    this.divideVer22 = divideVer22;
    this.ibNavBackRunData = ibNavBackRunData;
    this.imgBtToNext = imgBtToNext;
    this.imgBtToPrevious = imgBtToPrevious;
    this.layoutMiddle = layoutMiddle;
    this.layoutTop = layoutTop;
    this.llWorkoutNull = llWorkoutNull;
    this.recyclerViewProgress = recyclerViewProgress;
    this.rlBindTitleToolbar = rlBindTitleToolbar;
    this.txAveHeartrate = txAveHeartrate;
    this.txAveSpeed = txAveSpeed;
    this.txCalory = txCalory;
    this.txClimbDistance = txClimbDistance;
    this.txPaceSpeed = txPaceSpeed;
    this.txTime = txTime;
    this.txWorkoutAveHeartrate = txWorkoutAveHeartrate;
    this.txWorkoutAveSpeed = txWorkoutAveSpeed;
    this.txWorkoutClimbDistance = txWorkoutClimbDistance;
    this.txWorkoutColory = txWorkoutColory;
    this.txWorkoutPaceSpeed = txWorkoutPaceSpeed;
    this.txWorkoutTime = txWorkoutTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false; the null parent
   * is never dereferenced because the add step is skipped.
   */
  public static UserActivityRunDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityRunDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, because inflating with attach true would return parent rather
    // than the layout's root and bind would then look in the wrong tree; the addView below
    // attaches by hand instead.
    View root = inflater.inflate(R.layout.user_activity_run_data, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not only one made by inflate, provided its root is a
   * ConstraintLayout and every id below is present with a matching type.
   */
  public static UserActivityRunDataBinding bind(View rootView) {
    // Breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the absent view. Lookups
      // run in alphabetical order of id name, so an absent btn_work_history is the one reported
      // even if later views are also missing.
      id = R.id.btn_work_history;
      Button btnWorkHistory = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnWorkHistory == null) {
        break missingId;
      }

      id = R.id.divide_hor_1;
      // No cast is needed; findChildViewById already returns View.
      View divideHor1 = ViewBindings.findChildViewById(rootView, id);
      if (divideHor1 == null) {
        break missingId;
      }

      id = R.id.divide_hor_2;
      View divideHor2 = ViewBindings.findChildViewById(rootView, id);
      if (divideHor2 == null) {
        break missingId;
      }

      id = R.id.divide_hor_3;
      View divideHor3 = ViewBindings.findChildViewById(rootView, id);
      if (divideHor3 == null) {
        break missingId;
      }

      id = R.id.divide_ver_11;
      View divideVer11 = ViewBindings.findChildViewById(rootView, id);
      if (divideVer11 == null) {
        break missingId;
      }

      id = R.id.divide_ver_12;
      View divideVer12 = ViewBindings.findChildViewById(rootView, id);
      if (divideVer12 == null) {
        break missingId;
      }

      id = R.id.divide_ver_21;
      View divideVer21 = ViewBindings.findChildViewById(rootView, id);
      if (divideVer21 == null) {
        break missingId;
      }

      id = R.id.divide_ver_22;
      View divideVer22 = ViewBindings.findChildViewById(rootView, id);
      if (divideVer22 == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_run_data;
      // A view of the wrong widget type under a known id fails at a cast like this one with
      // ClassCastException, not through the missing-id path, since only null results break out.
      ImageButton ibNavBackRunData = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackRunData == null) {
        break missingId;
      }

      id = R.id.imgBt_to_next;
      ImageButton imgBtToNext = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imgBtToNext == null) {
        break missingId;
      }

      id = R.id.imgBt_to_previous;
      ImageButton imgBtToPrevious = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imgBtToPrevious == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      ConstraintLayout layoutMiddle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_workout_null;
      LinearLayout llWorkoutNull = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWorkoutNull == null) {
        break missingId;
      }

      id = R.id.recyclerView_progress;
      RecyclerView recyclerViewProgress = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProgress == null) {
        break missingId;
      }

      // rl_bind_title_toolbar is the same id resource the other two bindings look up; each search
      // is scoped to its own rootView, so the shared name causes no clash.
      id = R.id.rl_bind_title_toolbar;
      RelativeLayout rlBindTitleToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBindTitleToolbar == null) {
        break missingId;
      }

      id = R.id.tx_ave_heartrate;
      TextView txAveHeartrate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txAveHeartrate == null) {
        break missingId;
      }

      id = R.id.tx_ave_speed;
      TextView txAveSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txAveSpeed == null) {
        break missingId;
      }

      id = R.id.tx_calory;
      TextView txCalory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txCalory == null) {
        break missingId;
      }

      id = R.id.tx_climb_distance;
      TextView txClimbDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txClimbDistance == null) {
        break missingId;
      }

      id = R.id.tx_pace_speed;
      TextView txPaceSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txPaceSpeed == null) {
        break missingId;
      }

      id = R.id.tx_time;
      TextView txTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txTime == null) {
        break missingId;
      }

      id = R.id.tx_workout_ave_heartrate;
      TextView txWorkoutAveHeartrate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutAveHeartrate == null) {
        break missingId;
      }

      id = R.id.tx_workout_ave_speed;
      TextView txWorkoutAveSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutAveSpeed == null) {
        break missingId;
      }

      id = R.id.tx_workout_climb_distance;
      TextView txWorkoutClimbDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutClimbDistance == null) {
        break missingId;
      }

      id = R.id.tx_workout_colory;
      TextView txWorkoutColory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutColory == null) {
        break missingId;
      }

      id = R.id.tx_workout_pace_speed;
      TextView txWorkoutPaceSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutPaceSpeed == null) {
        break missingId;
      }

      id = R.id.tx_workout_time;
      TextView txWorkoutTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutTime == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null views.
      return new UserActivityRunDataBinding((ConstraintLayout) rootView, btnWorkHistory, divideHor1,
          divideHor2, divideHor3, divideVer11, divideVer12, divideVer21, divideVer22,
          ibNavBackRunData, imgBtToNext, imgBtToPrevious, layoutMiddle, layoutTop, llWorkoutNull,
          recyclerViewProgress, rlBindTitleToolbar, txAveHeartrate, txAveSpeed, txCalory,
          txClimbDistance, txPaceSpeed, txTime, txWorkoutAveHeartrate, txWorkoutAveSpeed,
          txWorkoutClimbDistance, txWorkoutColory, txWorkoutPaceSpeed, txWorkoutTime);
    }
    // Example: if every view up to tx_time is found and tx_workout_ave_heartrate is absent, id
    // holds R.id.tx_workout_ave_heartrate here. The message then ends with that id's
    // package-qualified name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
