/*
 * Binds the video-download layout: a custom progress view, title texts, an error panel with hint
 * text, a retry button and a customer-service row, plus the root. inflate builds the view tree and
 * passes it to bind. bind looks up each child by id in a set order and fails fast on the first
 * absent one. The fields hold direct references into one tree, so changes made through them show
 * on that tree.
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
import com.calderio.onlineclassroom.widget.DownloadProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeDownloadVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a LinearLayout, matching the type that bind looks it up as.
   */
  @NonNull
  public final LinearLayout btDownloadCustomerService;

  @NonNull
  public final Button btDownloadTryAgain;

  @NonNull
  public final DownloadProgressView dpvView;

  /**
   * Also a ConstraintLayout, but this one is a child found by id, unlike viewDownload, which is
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout llDownloadError;

  @NonNull
  public final TextView tvDownloadErrorHint;

  @NonNull
  public final TextView tvDownloadTitle;

  @NonNull
  public final TextView tvDownloadTitleSmall;

  /**
   * Same object as rootView, reached by a cast.
   */
  @NonNull
  public final ConstraintLayout viewDownload;

  @NonNull
  public final LinearLayout viewDownloadError;

  private IncludeDownloadVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btDownloadCustomerService, @NonNull Button btDownloadTryAgain,
      @NonNull DownloadProgressView dpvView, @NonNull ConstraintLayout llDownloadError,
      @NonNull TextView tvDownloadErrorHint, @NonNull TextView tvDownloadTitle,
      @NonNull TextView tvDownloadTitleSmall, @NonNull ConstraintLayout viewDownload,
      @NonNull LinearLayout viewDownloadError) {
    this.rootView = rootView;
    this.btDownloadCustomerService = btDownloadCustomerService;
    this.btDownloadTryAgain = btDownloadTryAgain;
    this.dpvView = dpvView;
    this.llDownloadError = llDownloadError;
    this.tvDownloadErrorHint = tvDownloadErrorHint;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvDownloadTitleSmall = tvDownloadTitleSmall;
    this.viewDownload = viewDownload;
    this.viewDownloadError = viewDownloadError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDownloadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDownloadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; a true attachToParent adds the root by hand
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.include_download_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDownloadVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it holding the id of the first missing
    // child; when several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.bt_download_customerService;
      LinearLayout btDownloadCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadCustomerService == null) {
        break missingId;
      }

      id = R.id.bt_download_tryAgain;
      Button btDownloadTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadTryAgain == null) {
        break missingId;
      }

      id = R.id.dpv_view;
      // The lookup is generic, so its result is cast to the declared variable type; a view of a
      // different class under this id fails with ClassCastException rather than returning null.
      DownloadProgressView dpvView = ViewBindings.findChildViewById(rootView, id);
      if (dpvView == null) {
        break missingId;
      }

      id = R.id.ll_download_error;
      ConstraintLayout llDownloadError = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadError == null) {
        break missingId;
      }

      id = R.id.tv_download_error_hint;
      TextView tvDownloadErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_download_title;
      TextView tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tv_download_title_small;
      TextView tvDownloadTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitleSmall == null) {
        break missingId;
      }

      // The root is cast, not looked up, and this happens before the last lookup, so a wrong root
      // type is reported before a missing error view.
      ConstraintLayout viewDownload = (ConstraintLayout) rootView;

      id = R.id.view_downloadError;
      LinearLayout viewDownloadError = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadError == null) {
        break missingId;
      }

      return new IncludeDownloadVideoBinding((ConstraintLayout) rootView,
          btDownloadCustomerService, btDownloadTryAgain, dpvView, llDownloadError,
          tvDownloadErrorHint, tvDownloadTitle, tvDownloadTitleSmall, viewDownload,
          viewDownloadError);
    }
    // The resource name of the recorded id becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
