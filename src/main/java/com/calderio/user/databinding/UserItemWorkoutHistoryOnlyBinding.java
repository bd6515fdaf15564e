/*
 * Binds the workout-history row layout, R.layout.user_item_workout_history_only, to typed
 * references for an icon, a nested right-hand container and four texts. inflate builds the tree
 * and hands its root to bind, which checks six child ids in turn and passes the results to the
 * private constructor. Every field is assigned once from a successful lookup, so callers can read
 * them without null checks for the binding's whole life.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserItemWorkoutHistoryOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWorkoutHistoryIcon;

  /**
   * A ConstraintLayout found among the root's descendants, so it is a separate object from
   * rootView even though both share that type.
   */
  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final TextView txWorkoutHistoryDate;

  @NonNull
  public final TextView txWorkoutHistoryDistance;

  @NonNull
  public final TextView txWorkoutHistoryTime;

  @NonNull
  public final TextView txWorkoutHistoryYear;

  /**
   * Private: bind is the only way to obtain an instance, which keeps every field non-null.
   */
  private UserItemWorkoutHistoryOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgWorkoutHistoryIcon, @NonNull ConstraintLayout layoutRight,
      @NonNull TextView txWorkoutHistoryDate, @NonNull TextView txWorkoutHistoryDistance,
      @NonNull TextView txWorkoutHistoryTime, @NonNull TextView txWorkoutHistoryYear) {
    this.rootView = rootView;
    this.imgWorkoutHistoryIcon = imgWorkoutHistoryIcon;
    this.layoutRight = layoutRight;
    this.txWorkoutHistoryDate = txWorkoutHistoryDate;
    this.txWorkoutHistoryDistance = txWorkoutHistoryDistance;
    this.txWorkoutHistoryTime = txWorkoutHistoryTime;
    this.txWorkoutHistoryYear = txWorkoutHistoryYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemWorkoutHistoryOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout attributes are not resolved against a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemWorkoutHistoryOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here; addView below does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.user_item_workout_history_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemWorkoutHistoryOnlyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_workout_history_icon;
      ImageView imgWorkoutHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkoutHistoryIcon == null) {
        break missingId;
      }

      id = R.id.layout_right;
      // findChildViewById excludes the root itself, so this id must sit on a nested view for the
      // lookup to succeed.
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.tx_workout_history_date;
      TextView txWorkoutHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutHistoryDate == null) {
        break missingId;
      }

      id = R.id.tx_workout_history_distance;
      TextView txWorkoutHistoryDistance = ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutHistoryDistance == null) {
        break missingId;
      }

      id = R.id.tx_workout_history_time;
      TextView txWorkoutHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutHistoryTime == null) {
        break missingId;
      }

      id = R.id.tx_workout_history_year;
      TextView txWorkoutHistoryYear = ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutHistoryYear == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new UserItemWorkoutHistoryOnlyBinding((ConstraintLayout) rootView,
          imgWorkoutHistoryIcon, layoutRight, txWorkoutHistoryDate, txWorkoutHistoryDistance,
          txWorkoutHistoryTime, txWorkoutHistoryYear);
    }
    // Example: if only tx_workout_history_time is absent, the first four lookups pass, id holds
    // R.id.tx_workout_history_time, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
