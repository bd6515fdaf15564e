/*
 * Binds the include_test_view layout, a LinearLayout holding a back button, four StepView
 * indicators and four included sub-layouts. bind looks up each plain child by ID. For each
 * included sub-layout, it finds the root by the include's ID and hands that root to the
 * sub-layout's own binding class, so the result nests four child bindings. Lookups happen in a
 * fixed order and stop at the first missing ID, which is reported through an exception. Callers
 * reach nested views through chains such as includeNetworkTest.btNextTest.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.lazyfit.onlineclassroom.R;
import com.calderio.onlineclassroom.widget.StepView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeTestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton iconBtNavBackLan;

  @NonNull
  public final IncludeAudioTestBinding includeAudioTest;

  @NonNull
  public final IncludeCameraTestBinding includeCameraTest;

  @NonNull
  public final IncludeDownloadVideoBinding includeDownloadVideo;

  /**
   * Its views are looked up only under the include's root, so its tv_title stays separate from any
   * same-named ID in other branches of the tree.
   */
  @NonNull
  public final IncludeNetworkTestBinding includeNetworkTest;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final StepView step1;

  @NonNull
  public final StepView step2;

  @NonNull
  public final StepView step3;

  @NonNull
  public final StepView step4;

  /**
   * Same LinearLayout as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final LinearLayout viewTest;

  private IncludeTestViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton iconBtNavBackLan, @NonNull IncludeAudioTestBinding includeAudioTest,
      @NonNull IncludeCameraTestBinding includeCameraTest,
      @NonNull IncludeDownloadVideoBinding includeDownloadVideo,
      @NonNull IncludeNetworkTestBinding includeNetworkTest, @NonNull LinearLayout llStep,
      @NonNull StepView step1, @NonNull StepView step2, @NonNull StepView step3,
      @NonNull StepView step4, @NonNull LinearLayout viewTest) {
    this.rootView = rootView;
    this.iconBtNavBackLan = iconBtNavBackLan;
    this.includeAudioTest = includeAudioTest;
    this.includeCameraTest = includeCameraTest;
    this.includeDownloadVideo = includeDownloadVideo;
    this.includeNetworkTest = includeNetworkTest;
    this.llStep = llStep;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.viewTest = viewTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is always the layout's own LinearLayout; attaching is
    // then done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_test_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTestViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.iconBt_navBack_lan;
      ImageButton iconBtNavBackLan = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iconBtNavBackLan == null) {
        break missingId;
      }

      // The include's ID finds the included root; on a miss the break reports include_audio_test,
      // otherwise the child binding is built before the next ID is tried.
      id = R.id.include_audio_test;
      View includeAudioTest = ViewBindings.findChildViewById(rootView, id);
      if (includeAudioTest == null) {
        break missingId;
      }
      IncludeAudioTestBinding binding_includeAudioTest = IncludeAudioTestBinding.bind(includeAudioTest);

      id = R.id.include_camera_test;
      View includeCameraTest = ViewBindings.findChildViewById(rootView, id);
      if (includeCameraTest == null) {
        break missingId;
      }
      IncludeCameraTestBinding binding_includeCameraTest = IncludeCameraTestBinding.bind(includeCameraTest);

      id = R.id.include_download_video;
      View includeDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (includeDownloadVideo == null) {
        break missingId;
      }
      IncludeDownloadVideoBinding binding_includeDownloadVideo = IncludeDownloadVideoBinding.bind(includeDownloadVideo);

      id = R.id.include_network_test;
      View includeNetworkTest = ViewBindings.findChildViewById(rootView, id);
      if (includeNetworkTest == null) {
        break missingId;
      }
      // IncludeNetworkTestBinding.bind throws its own exception naming its first missing child,
      // such as bt_nextTest, and that exception leaves this method before ll_step or the steps are
      // checked.
      IncludeNetworkTestBinding binding_includeNetworkTest = IncludeNetworkTestBinding.bind(includeNetworkTest);

      id = R.id.ll_step;
      LinearLayout llStep = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      // step1 through step4 are fetched one by one in numeric order, so with step2 and step3 both
      // absent the message names step2.
      id = R.id.step1;
      StepView step1 = (StepView) ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      StepView step2 = (StepView) ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      StepView step3 = (StepView) ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      StepView step4 = (StepView) ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      // Cast rather than looked up: a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout viewTest = (LinearLayout) rootView;

      return new IncludeTestViewBinding((LinearLayout) rootView, iconBtNavBackLan,
          binding_includeAudioTest, binding_includeCameraTest, binding_includeDownloadVideo,
          binding_includeNetworkTest, llStep, step1, step2, step3, step4, viewTest);
    }
    // Only breaks inside the labelled block reach this point, so id is always the one assigned
    // just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
