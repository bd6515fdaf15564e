/*
 * Gives typed access to the views in include_audio_test, including a RecordAudioButton from the
 * onlineclassroom widget package. bind() checks nine children by id in field order and takes the
 * root itself as viewAudioTest; inflate() builds the tree and passes its root to bind(). A missing
 * child stops the lookups and raises a NullPointerException naming that id, so a partly filled
 * binding is never returned.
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
import com.calderio.onlineclassroom.widget.RecordAudioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeAudioTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout; bind() casts the view with this id to LinearLayout, so the layout must
   * use that class or a subclass there.
   */
  @NonNull
  public final LinearLayout btAudioCustomerService;

  @NonNull
  public final Button btAudioTryAgain;

  @NonNull
  public final RecordAudioButton recordBt;

  @NonNull
  public final TextView tvAudioTestHint;

  @NonNull
  public final TextView tvTestError;

  @NonNull
  public final TextView tvTestSuccess;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout viewAudioTest;

  @NonNull
  public final LinearLayout viewRecordError;

  @NonNull
  public final LinearLayout viewRecordFinish;

  private IncludeAudioTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btAudioCustomerService, @NonNull Button btAudioTryAgain,
      @NonNull RecordAudioButton recordBt, @NonNull TextView tvAudioTestHint,
      @NonNull TextView tvTestError, @NonNull TextView tvTestSuccess, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewAudioTest, @NonNull LinearLayout viewRecordError,
      @NonNull LinearLayout viewRecordFinish) {
    this.rootView = rootView;
    this.btAudioCustomerService = btAudioCustomerService;
    this.btAudioTryAgain = btAudioTryAgain;
    this.recordBt = recordBt;
    this.tvAudioTestHint = tvAudioTestHint;
    this.tvTestError = tvTestError;
    this.tvTestSuccess = tvTestSuccess;
    this.tvTitle = tvTitle;
    this.viewAudioTest = viewAudioTest;
    this.viewRecordError = viewRecordError;
    this.viewRecordFinish = viewRecordFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAudioTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAudioTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of by the inflater, so the root passed to
    // bind() is the inflated view in both cases; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.include_audio_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAudioTestBinding bind(@NonNull View rootView) {
    int id;
    // A break exits only this block and falls through to the error code after it, so the return
    // inside is the only successful way out.
    missingId: {
      id = R.id.bt_audio_customerService;
      // A view with this id that is not a LinearLayout makes this cast throw ClassCastException
      // rather than the missing-view error.
      LinearLayout btAudioCustomerService = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btAudioCustomerService == null) {
        break missingId;
      }

      id = R.id.bt_audio_tryAgain;
      Button btAudioTryAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btAudioTryAgain == null) {
        break missingId;
      }

      id = R.id.recordBt;
      RecordAudioButton recordBt = (RecordAudioButton) ViewBindings.findChildViewById(rootView, id);
      if (recordBt == null) {
        break missingId;
      }

      id = R.id.tv_audioTest_hint;
      TextView tvAudioTestHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTestHint == null) {
        break missingId;
      }

      id = R.id.tv_test_error;
      TextView tvTestError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTestError == null) {
        break missingId;
      }

      id = R.id.tv_test_success;
      TextView tvTestSuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTestSuccess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is cast directly and needs
      // no id check.
      ConstraintLayout viewAudioTest = (ConstraintLayout) rootView;

      id = R.id.view_recordError;
      LinearLayout viewRecordError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewRecordError == null) {
        break missingId;
      }

      id = R.id.view_recordFinish;
      LinearLayout viewRecordFinish = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewRecordFinish == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with ClassCastException.
      return new IncludeAudioTestBinding((ConstraintLayout) rootView, btAudioCustomerService,
          btAudioTryAgain, recordBt, tvAudioTestHint, tvTestError, tvTestSuccess, tvTitle,
          viewAudioTest, viewRecordError, viewRecordFinish);
    }
    // For example, if view_recordFinish is absent, the first eight lookups pass and the message
    // names view_recordFinish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
