/*
 * Binds the reserver_grild_time_selector_child layout: a ConstraintLayout root and one RadioButton
 * found by id. inflate hands the new root to bind, which looks up radio_time and throws a
 * NullPointerException naming it if it is absent. The root cast comes only after the lookup
 * succeeds.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverGrildTimeSelectorChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioTime;

  private ReserverGrildTimeSelectorChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioTime) {
    this.rootView = rootView;
    this.radioTime = radioTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserverGrildTimeSelectorChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverGrildTimeSelectorChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; attaching is done by addView, which
    // requires a non-null parent if attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.reserver_grild_time_selector_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverGrildTimeSelectorChildBinding bind(@NonNull View rootView) {
    // The lookup breaks out to the error report below when the required view is missing.
    int id;
    missingId: {
      id = R.id.radio_time;
      // The view must be a RadioButton; any other type with this id throws a ClassCastException
      // here rather than the missing-view error.
      RadioButton radioTime = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioTime == null) {
        break missingId;
      }

      // The root cast happens only after the child is found, so a root that is not a
      // ConstraintLayout throws a ClassCastException at this point.
      return new ReserverGrildTimeSelectorChildBinding((ConstraintLayout) rootView, radioTime);
    }
    // Only radio_time can be missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
