/*
 * Binds the network-check success layout: an icon and a "next" text inside a ConstraintLayout
 * root, which is exposed both by getRoot and as clNetworkCheckingSuccess. inflate creates the tree
 * and passes it to bind. bind requires both children and builds the instance only once each has
 * been found.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.onlineclassroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeNetworkCheckingSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNetworkCheckingSuccess;

  @NonNull
  public final ImageView ivNetworkCheckingSuccess;

  @NonNull
  public final TextView tvNetworkCheckingSuccessNext;

  private IncludeNetworkCheckingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetworkCheckingSuccess,
      @NonNull ImageView ivNetworkCheckingSuccess,
      @NonNull TextView tvNetworkCheckingSuccessNext) {
    this.rootView = rootView;
    this.clNetworkCheckingSuccess = clNetworkCheckingSuccess;
    this.ivNetworkCheckingSuccess = ivNetworkCheckingSuccess;
    this.tvNetworkCheckingSuccessNext = tvNetworkCheckingSuccessNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNetworkCheckingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the root detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNetworkCheckingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent triggers the manual add below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_network_checking_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNetworkCheckingSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; if the icon exists but the "next" text does not, the break
    // leaves the text's id for the message.
    missingId: {
      ConstraintLayout clNetworkCheckingSuccess = (ConstraintLayout) rootView;

      id = R.id.iv_network_checking_success;
      ImageView ivNetworkCheckingSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkCheckingSuccess == null) {
        break missingId;
      }

      id = R.id.tv_network_checking_success_next;
      TextView tvNetworkCheckingSuccessNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkCheckingSuccessNext == null) {
        break missingId;
      }

      return new IncludeNetworkCheckingSuccessBinding((ConstraintLayout) rootView,
          clNetworkCheckingSuccess, ivNetworkCheckingSuccess, tvNetworkCheckingSuccessNext);
    }
    // Converts that id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
