/*
 * Binds the coach comment section layout, exposing a plain decoration view, a flexbox of labels,
 * the evaluation RecyclerView and the comment-count text. The static inflate methods inflate this
 * layout and pass the root to bind. bind checks all four children by id in field order and either
 * builds the binding or throws, naming the first absent id.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeActivityCoachCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View decoration;

  @NonNull
  public final FlexboxLayout flexLLabel;

  @NonNull
  public final RecyclerView rvEvaluate;

  @NonNull
  public final TextView tvCommentCount;

  private IncludeActivityCoachCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View decoration, @NonNull FlexboxLayout flexLLabel,
      @NonNull RecyclerView rvEvaluate, @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.decoration = decoration;
    this.flexLLabel = flexLLabel;
    this.rvEvaluate = rvEvaluate;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static IncludeActivityCoachCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so it gets parent-derived layout
   * params; parent must be non-null if attachToParent is true.
   */
  @Nullable
  public static IncludeActivityCoachCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_activity_coach_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static IncludeActivityCoachCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.decoration;
      // decoration is kept as a plain View, so no cast is applied and a view of any type with this
      // id is accepted.
      View decoration = ViewBindings.findChildViewById(rootView, id);
      if (decoration == null) {
        break missingId;
      }

      id = R.id.flexL_label;
      // The remaining lookups are cast to their declared types; a view of another class with the
      // same id throws ClassCastException instead of the missing-id error.
      FlexboxLayout flexLLabel = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexLLabel == null) {
        break missingId;
      }

      id = R.id.rv_evaluate;
      RecyclerView rvEvaluate = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_commentCount;
      TextView tvCommentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all four children were found.
      return new IncludeActivityCoachCommentBinding((ConstraintLayout) rootView, decoration,
          flexLLabel, rvEvaluate, tvCommentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
