/*
 * Holds typed references to the views of the activity_check_step layout. inflate() creates the
 * view tree and hands its root to bind(), which looks up each required child by id and wraps the
 * three included layouts in their own binding classes. bind() fails on the first missing id. The
 * fields are final and set once in the private constructor, so a binding always matches the tree
 * it was bound from.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.onlineclassroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCheckStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton iconBtNavBack;

  @NonNull
  public final IncludeDeviceTestInfoBinding includeDeviceTestInfo;

  @NonNull
  public final IncludeTestDoneBinding includeTestDone;

  @NonNull
  public final IncludeTestViewBinding includeTestView;

  @NonNull
  public final TextView tvSkipNetworkTest;

  private ActivityCheckStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton iconBtNavBack, @NonNull IncludeDeviceTestInfoBinding includeDeviceTestInfo,
      @NonNull IncludeTestDoneBinding includeTestDone,
      @NonNull IncludeTestViewBinding includeTestView, @NonNull TextView tvSkipNetworkTest) {
    this.rootView = rootView;
    this.iconBtNavBack = iconBtNavBack;
    this.includeDeviceTestInfo = includeDeviceTestInfo;
    this.includeTestDone = includeTestDone;
    this.includeTestView = includeTestView;
    this.tvSkipNetworkTest = tvSkipNetworkTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so bind()
    // always receives the inflated root rather than the parent; a non-null parent is used only to
    // build layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_check_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckStepBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found, and the code after the block reports it; reaching the return skips that code.
    missingId: {
      id = R.id.iconBt_navBack;
      ImageButton iconBtNavBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iconBtNavBack == null) {
        break missingId;
      }

      id = R.id.include_device_test_info;
      View includeDeviceTestInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeDeviceTestInfo == null) {
        break missingId;
      }
      // The included layout is bound right after its root is found, before the later ids here are
      // looked up.
      IncludeDeviceTestInfoBinding binding_includeDeviceTestInfo = IncludeDeviceTestInfoBinding.bind(includeDeviceTestInfo);

      id = R.id.include_test_done;
      View includeTestDone = ViewBindings.findChildViewById(rootView, id);
      if (includeTestDone == null) {
        break missingId;
      }
      IncludeTestDoneBinding binding_includeTestDone = IncludeTestDoneBinding.bind(includeTestDone);

      id = R.id.include_test_view;
      View includeTestView = ViewBindings.findChildViewById(rootView, id);
      if (includeTestView == null) {
        break missingId;
      }
      IncludeTestViewBinding binding_includeTestView = IncludeTestViewBinding.bind(includeTestView);

      id = R.id.tv_skip_network_test;
      TextView tvSkipNetworkTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkipNetworkTest == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with ClassCastException.
      return new ActivityCheckStepBinding((ConstraintLayout) rootView, iconBtNavBack,
          binding_includeDeviceTestInfo, binding_includeTestDone, binding_includeTestView,
          tvSkipNetworkTest);
    }
    // getResourceName returns the package:type/entry form, which makes the missing view
    // identifiable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
