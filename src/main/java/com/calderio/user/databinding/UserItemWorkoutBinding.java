/*
 * Binds the workout list item layout, R.layout.user_item_workout, to typed references for a
 * progress image and date and distance texts. inflate builds the tree and calls bind, which looks
 * up the three children in a fixed order and constructs the binding, or throws naming the first id
 * that is missing.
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

public final class UserItemWorkoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProgress;

  @NonNull
  public final TextView txWorkoutDate;

  @NonNull
  public final TextView txWorkoutDistance;

  private UserItemWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgProgress, @NonNull TextView txWorkoutDate,
      @NonNull TextView txWorkoutDistance) {
    this.rootView = rootView;
    this.imgProgress = imgProgress;
    this.txWorkoutDate = txWorkoutDate;
    this.txWorkoutDistance = txWorkoutDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the parent is used here only for layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemWorkoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_progress;
      // Lookups run in this order, so when several ids are missing the exception names
      // img_progress first.
      ImageView imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.tx_workout_date;
      TextView txWorkoutDate = ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutDate == null) {
        break missingId;
      }

      id = R.id.tx_workout_distance;
      TextView txWorkoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (txWorkoutDistance == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new UserItemWorkoutBinding((ConstraintLayout) rootView, imgProgress, txWorkoutDate,
          txWorkoutDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
