/*
 * Wraps the inflated banner layout in typed, non-null view references. Both inflate overloads load
 * the layout resource and hand its root to bind. bind resolves every required child by id before
 * the private constructor runs, so a binding either has all its views or is never created. The
 * root view also serves as clCommonShareTencentX5, and getRoot returns that same view.
 */
package com.calderio.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.activities.R;
import com.calderio.rebellion.widget.dsbridge.DWebView;
import com.calderio.basicres.widget.iconbutton.IconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitiesActivityBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton btNavBack;

  @NonNull
  public final IconButton btShare;

  @NonNull
  public final ConstraintLayout clCommonShareTencentX5;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DWebView webView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ActivitiesActivityBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton btNavBack, @NonNull IconButton btShare,
      @NonNull ConstraintLayout clCommonShareTencentX5, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout toolbar, @NonNull TextView tvTitle, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.btNavBack = btNavBack;
    this.btShare = btShare;
    this.clCommonShareTencentX5 = clCommonShareTencentX5;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root-level layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView does it afterwards, so when attachToParent is true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activities_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesActivityBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it was
    // searching for. The exception below therefore names the first missing view, in the order
    // bt_navBack, bt_share, progressBar, toolbar, tv_title, webView.
    missingId: {
      id = R.id.bt_navBack;
      IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

      id = R.id.bt_share;
      IconButton btShare = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      // Not looked up: the root view itself fills this field, so a root that is not a
      // ConstraintLayout fails with ClassCastException.
      ConstraintLayout clCommonShareTencentX5 = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      DWebView webView = (DWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitiesActivityBannerBinding((ConstraintLayout) rootView, btNavBack, btShare,
          clCommonShareTencentX5, progressBar, toolbar, tvTitle, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
