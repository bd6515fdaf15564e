/*
 * Binds the user_activity_web_ds layout: a ConstraintLayout root holding a back button, a toolbar
 * frame, a title, a progress bar and a DWebView. inflate builds the tree and passes it to bind,
 * which can also be called on a tree inflated elsewhere. bind looks the five views up in a fixed
 * order and throws at the first missing one, so the public fields are never null on a returned
 * binding.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.rebellion.widget.dsbridge.DWebView;
import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityWebDsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows its type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton btNavBackWebDs;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final DWebView webView;

  /**
   * Only bind calls this, after all five views have been found.
   */
  private UserActivityWebDsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton btNavBackWebDs, @NonNull FrameLayout toolbar, @NonNull TextView tvTitle,
      @NonNull ProgressBar webProgressBar, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.btNavBackWebDs = btNavBackWebDs;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webProgressBar = webProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserActivityWebDsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityWebDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attachToRoot false makes the call
    // return the layout root instead of the parent.
    View root = inflater.inflate(R.layout.user_activity_web_ds, parent, false);
    // Callers that pass true must also pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityWebDsBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    // A failed lookup breaks out of this block with id set to the view that was missing, which the
    // throw below reports.
    missingId: {
      id = R.id.bt_navBack_web_ds;
      IconButton btNavBackWebDs = ViewBindings.findChildViewById(rootView, id);
      if (btNavBackWebDs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webProgressBar;
      ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new UserActivityWebDsBinding((ConstraintLayout) rootView, btNavBackWebDs, toolbar,
          tvTitle, webProgressBar, webView);
    }
    // If only webView were missing, the four earlier lookups pass and the message carries the
    // resource name of R.id.webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
