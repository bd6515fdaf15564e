/*
 * Binds the network-checking layout, which exposes a circular progress view and its
 * ConstraintLayout root under both getRoot and clNetworkChecking. inflate creates the tree and
 * passes the root to bind, which performs the single required child lookup.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.onlineclassroom.R;
import com.calderio.onlineclassroom.widget.CircleProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeNetworkCheckingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNetworkChecking;

  @NonNull
  public final CircleProgressView rProgressBar;

  private IncludeNetworkCheckingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetworkChecking, @NonNull CircleProgressView rProgressBar) {
    this.rootView = rootView;
    this.clNetworkChecking = clNetworkChecking;
    this.rProgressBar = rProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNetworkCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNetworkCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives only layout params here; attachment is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_network_checking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNetworkCheckingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root element comes from a cast, so a root of another type throws ClassCastException
      // before any lookup.
      ConstraintLayout clNetworkChecking = (ConstraintLayout) rootView;

      id = R.id.r_progress_bar;
      CircleProgressView rProgressBar = ViewBindings.findChildViewById(rootView, id);
      // Only one child is required; when it is absent, id still holds this value and the exception
      // names the progress view.
      if (rProgressBar == null) {
        break missingId;
      }

      return new IncludeNetworkCheckingBinding((ConstraintLayout) rootView, clNetworkChecking,
          rProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
