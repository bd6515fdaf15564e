/*
 * Exposes typed references to the views of the live_control_video layout, rooted at a
 * ConstraintLayout. The inflate methods create the layout and pass its root to bind, and bind can
 * also wrap a root inflated elsewhere. bind fetches six children by ID in a fixed order and builds
 * the object only when all are present; otherwise it throws, naming the first one missing.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.onlineclassroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveControlVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView last;

  /**
   * Kept as a plain View: bind does no cast for it, so any view type carrying the mask ID is
   * accepted.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final ImageView myStart;

  @NonNull
  public final ImageView next;

  /**
   * Declared as FrameLayout, so the view with ID surface_container must be a FrameLayout or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView tvCurrentVideoTag;

  private LiveControlVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView last,
      @NonNull View mask, @NonNull ImageView myStart, @NonNull ImageView next,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView tvCurrentVideoTag) {
    this.rootView = rootView;
    this.last = last;
    this.mask = mask;
    this.myStart = myStart;
    this.next = next;
    this.surfaceContainer = surfaceContainer;
    this.tvCurrentVideoTag = tvCurrentVideoTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveControlVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveControlVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is asked for; addView below does the
    // attaching, so bind receives the layout root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.live_control_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveControlVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is not found.
    int id;
    // The order is last, mask, myStart, next, surface_container, tv_currentVideoTag; with both
    // next and mask absent, the error names mask.
    missingId: {
      id = R.id.last;
      ImageView last = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.myStart;
      ImageView myStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (myStart == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.tv_currentVideoTag;
      TextView tvCurrentVideoTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVideoTag == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // wrong root type is.
      return new LiveControlVideoBinding((ConstraintLayout) rootView, last, mask, myStart, next,
          surfaceContainer, tvCurrentVideoTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
