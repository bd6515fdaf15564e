/*
 * Holds typed references to the views of the include_network_test layout, so callers reach them
 * without their own ID lookups. A caller either inflates the layout through an inflate method,
 * which hands the new root to bind, or passes an existing root straight to bind. bind looks up
 * each required child by ID in a fixed order and builds the instance only if all of them are
 * present; otherwise it throws. After construction every field is final and refers to a view in
 * the same tree as getRoot().
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.onlineclassroom.R;
import com.calderio.onlineclassroom.widget.NetworkTestView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeNetworkTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btNetworkCustomerService;

  @NonNull
  public final Button btNetworkTryAgain;

  @NonNull
  public final Button btNextTest;

  @NonNull
  public final NetworkTestView networkTestView;

  @NonNull
  public final TextView tvNetworkTestMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewNetworkError;

  /**
   * Same object as rootView: bind fills this field by casting the root itself rather than looking
   * it up by ID.
   */
  @NonNull
  public final ConstraintLayout viewNetworkTest;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private IncludeNetworkTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btNetworkCustomerService, @NonNull Button btNetworkTryAgain,
      @NonNull Button btNextTest, @NonNull NetworkTestView networkTestView,
      @NonNull TextView tvNetworkTestMsg, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewNetworkError, @NonNull ConstraintLayout viewNetworkTest) {
    this.rootView = rootView;
    this.btNetworkCustomerService = btNetworkCustomerService;
    this.btNetworkTryAgain = btNetworkTryAgain;
    this.btNextTest = btNextTest;
    this.networkTestView = networkTestView;
    this.tvNetworkTestMsg = tvNetworkTestMsg;
    this.tvTitle = tvTitle;
    this.viewNetworkError = viewNetworkError;
    this.viewNetworkTest = viewNetworkTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static IncludeNetworkTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNetworkTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the add is done by hand below, so bind
    // receives the layout's own root rather than the parent; a true attachToParent needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.include_network_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNetworkTestBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is not found.
    int id;
    // Each step assigns id before its lookup, so a break leaves the failing ID in id; if several
    // views are missing, only the first in this order is reported, starting with
    // bt_network_customerService.
    missingId: {
      id = R.id.bt_network_customerService;
      LinearLayout btNetworkCustomerService = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btNetworkCustomerService == null) {
        break missingId;
      }

      id = R.id.bt_network_tryAgain;
      Button btNetworkTryAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btNetworkTryAgain == null) {
        break missingId;
      }

      id = R.id.bt_nextTest;
      Button btNextTest = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btNextTest == null) {
        break missingId;
      }

      id = R.id.networkTestView;
      NetworkTestView networkTestView = (NetworkTestView) ViewBindings.findChildViewById(rootView, id);
      if (networkTestView == null) {
        break missingId;
      }

      id = R.id.tv_network_test_msg;
      TextView tvNetworkTestMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkTestMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_networkError;
      LinearLayout viewNetworkError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkError == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view exception.
      ConstraintLayout viewNetworkTest = (ConstraintLayout) rootView;

      return new IncludeNetworkTestBinding((ConstraintLayout) rootView, btNetworkCustomerService,
          btNetworkTryAgain, btNextTest, networkTestView, tvNetworkTestMsg, tvTitle,
          viewNetworkError, viewNetworkTest);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing tv_title
    // yields a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
