/*
 * Binds the rules screen's layout. inflate builds the tree, and bind finds a toolbar include, a
 * progress bar and a WebView below the root. These are stored with the ConstraintLayout root in
 * one immutable holder. The toolbar is not kept as a view but wrapped in its own
 * HomeToolbarWhiteBinding, so its children are reached through that nested holder.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;
import com.tencent.smtt.sdk.WebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeToolbarWhiteBinding toolbar;

  @NonNull
  public final ProgressBar webProgressBar;

  /**
   * This is a WebView from the imported com.tencent.smtt.sdk package, not android.webkit.WebView,
   * so callers work with that class's API.
   */
  @NonNull
  public final WebView webView;

  private HomeActivityRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeToolbarWhiteBinding toolbar, @NonNull ProgressBar webProgressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webProgressBar = webProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The toolbar is found as a plain View and handed to the nested binding. That binding runs
      // before the later lookups, so anything it rejects surfaces before webProgressBar is
      // checked.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      HomeToolbarWhiteBinding binding_toolbar = HomeToolbarWhiteBinding.bind(toolbar);

      id = R.id.webProgressBar;
      ProgressBar webProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new HomeActivityRulesBinding((ConstraintLayout) rootView, binding_toolbar,
          webProgressBar, webView);
    }
    // id still names the last id tried, for example R.id.webView when the toolbar and progress bar
    // were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
