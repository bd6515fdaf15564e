/*
 * View binding for the time-conflict dialog layout: a FrameLayout root and four required
 * TextViews, for the title, the message and two action labels. Both inflate overloads end in bind,
 * which looks up each view by id and throws as soon as one is missing.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTimeConflictBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTimeConflictCancel;

  @NonNull
  public final TextView tvTimeConflictSure;

  @NonNull
  public final TextView tvTimeConflictText;

  @NonNull
  public final TextView tvTimeConflictTitle;

  private DialogTimeConflictBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTimeConflictCancel, @NonNull TextView tvTimeConflictSure,
      @NonNull TextView tvTimeConflictText, @NonNull TextView tvTimeConflictTitle) {
    this.rootView = rootView;
    this.tvTimeConflictCancel = tvTimeConflictCancel;
    this.tvTimeConflictSure = tvTimeConflictSure;
    this.tvTimeConflictText = tvTimeConflictText;
    this.tvTimeConflictTitle = tvTimeConflictTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeConflictBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so its layout params apply, then attaches by hand; passing
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_time_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeConflictBinding bind(@NonNull View rootView) {
    // Each lookup sets id before it searches, so after a break id still names the missing view.
    // For example, if tv_time_conflict_sure is absent, the cancel lookup has already succeeded and
    // the exception names the sure id.
    int id;
    missingId: {
      id = R.id.tv_time_conflict_cancel;
      TextView tvTimeConflictCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeConflictCancel == null) {
        break missingId;
      }

      id = R.id.tv_time_conflict_sure;
      TextView tvTimeConflictSure = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeConflictSure == null) {
        break missingId;
      }

      id = R.id.tv_time_conflict_text;
      TextView tvTimeConflictText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeConflictText == null) {
        break missingId;
      }

      id = R.id.tv_time_conflict_title;
      TextView tvTimeConflictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeConflictTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogTimeConflictBinding((FrameLayout) rootView, tvTimeConflictCancel,
          tvTimeConflictSure, tvTimeConflictText, tvTimeConflictTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
