/*
 * Binds the network-check failure layout: an icon, a hint text, a check-again text and a
 * call-manager row, with the root exposed both through getRoot and as clNetworkCheckingFail.
 * inflate builds the tree and passes the root to bind. bind finds the four children in order and
 * throws on the first absent one, so an instance always has every field filled.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.onlineclassroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeNetworkCheckingFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNetworkCheckingFail;

  @NonNull
  public final ImageView ivNetworkCheckingFail;

  @NonNull
  public final LinearLayout llNetworkCallManager;

  @NonNull
  public final TextView tvNetworkCheckAgain;

  @NonNull
  public final TextView tvNetworkCheckingFailHint;

  private IncludeNetworkCheckingFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetworkCheckingFail, @NonNull ImageView ivNetworkCheckingFail,
      @NonNull LinearLayout llNetworkCallManager, @NonNull TextView tvNetworkCheckAgain,
      @NonNull TextView tvNetworkCheckingFailHint) {
    this.rootView = rootView;
    this.clNetworkCheckingFail = clNetworkCheckingFail;
    this.ivNetworkCheckingFail = ivNetworkCheckingFail;
    this.llNetworkCallManager = llNetworkCallManager;
    this.tvNetworkCheckAgain = tvNetworkCheckAgain;
    this.tvNetworkCheckingFailHint = tvNetworkCheckingFailHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNetworkCheckingFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNetworkCheckingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attachment happens only below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_network_checking_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNetworkCheckingFailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id set to the missing child;
    // for example, with the icon present and the call-manager row absent, the message names the
    // row.
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException first.
      ConstraintLayout clNetworkCheckingFail = (ConstraintLayout) rootView;

      id = R.id.iv_network_checking_fail;
      ImageView ivNetworkCheckingFail = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkCheckingFail == null) {
        break missingId;
      }

      id = R.id.ll_network_call_manager;
      LinearLayout llNetworkCallManager = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkCallManager == null) {
        break missingId;
      }

      id = R.id.tv_network_check_again;
      TextView tvNetworkCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkCheckAgain == null) {
        break missingId;
      }

      id = R.id.tv_network_checking_fail_hint;
      TextView tvNetworkCheckingFailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkCheckingFailHint == null) {
        break missingId;
      }

      return new IncludeNetworkCheckingFailBinding((ConstraintLayout) rootView,
          clNetworkCheckingFail, ivNetworkCheckingFail, llNetworkCallManager, tvNetworkCheckAgain,
          tvNetworkCheckingFailHint);
    }
    // The resource name of the recorded id forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
