/*
 * Exposes the device-test introduction layout: a start button, four step rows, title and content
 * text, and the root under both getRoot and its own id name. inflate creates the tree and hands
 * the root to bind. bind checks that every required child exists before building the holder, whose
 * fields cannot change afterwards. A single absent child aborts the whole bind with an exception
 * naming it, so callers never receive a partly filled instance.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeDeviceTestInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btStartTest;

  @NonNull
  public final LinearLayout llayoutStep1;

  @NonNull
  public final LinearLayout llayoutStep2;

  @NonNull
  public final LinearLayout llayoutStep3;

  @NonNull
  public final LinearLayout llayoutStep4;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refers to the same ConstraintLayout as rootView, obtained by a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout viewDeviceTestInfo;

  private IncludeDeviceTestInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btStartTest, @NonNull LinearLayout llayoutStep1,
      @NonNull LinearLayout llayoutStep2, @NonNull LinearLayout llayoutStep3,
      @NonNull LinearLayout llayoutStep4, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewDeviceTestInfo) {
    this.rootView = rootView;
    this.btStartTest = btStartTest;
    this.llayoutStep1 = llayoutStep1;
    this.llayoutStep2 = llayoutStep2;
    this.llayoutStep3 = llayoutStep3;
    this.llayoutStep4 = llayoutStep4;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewDeviceTestInfo = viewDeviceTestInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceTestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceTestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.include_device_test_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeviceTestInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each stores its id first, so a break leaves id pointing at
    // the first missing child; for example, if step rows 1 and 3 are both absent, only step 1 is
    // reported.
    missingId: {
      id = R.id.bt_startTest;
      Button btStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btStartTest == null) {
        break missingId;
      }

      id = R.id.llayout_step1;
      LinearLayout llayoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llayoutStep1 == null) {
        break missingId;
      }

      id = R.id.llayout_step2;
      LinearLayout llayoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llayoutStep2 == null) {
        break missingId;
      }

      id = R.id.llayout_step3;
      LinearLayout llayoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (llayoutStep3 == null) {
        break missingId;
      }

      id = R.id.llayout_step4;
      LinearLayout llayoutStep4 = ViewBindings.findChildViewById(rootView, id);
      if (llayoutStep4 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than with
      // the missing-view exception.
      ConstraintLayout viewDeviceTestInfo = (ConstraintLayout) rootView;

      return new IncludeDeviceTestInfoBinding((ConstraintLayout) rootView, btStartTest,
          llayoutStep1, llayoutStep2, llayoutStep3, llayoutStep4, tvContent, tvTitle,
          viewDeviceTestInfo);
    }
    // Converts the remembered id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
