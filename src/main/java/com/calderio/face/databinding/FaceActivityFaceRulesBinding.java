/*
 * Gives typed access to the five required child views of the face_activity_face_rules layout and
 * to its ConstraintLayout root. Both inflate overloads pass the inflated root to bind, which
 * resolves each view and builds a holder whose fields are final. getRoot returns the root for
 * attaching or setting as content.
 */
package com.calderio.face.databinding;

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
import com.calderio.face.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FaceActivityFaceRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton btNavBack;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final DWebView webView;

  private FaceActivityFaceRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton btNavBack, @NonNull FrameLayout toolbar, @NonNull TextView tvTitle,
      @NonNull ProgressBar webProgressBar, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.btNavBack = btNavBack;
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

  @NonNull
  public static FaceActivityFaceRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceActivityFaceRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, is returned for bind. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.face_activity_face_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceActivityFaceRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_navBack;
      IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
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

      id = R.id.webProgressBar;
      ProgressBar webProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      DWebView webView = (DWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FaceActivityFaceRulesBinding((ConstraintLayout) rootView, btNavBack, toolbar,
          tvTitle, webProgressBar, webView);
    }
    // Reached only through a break. For example, if tv_title is absent, btNavBack and toolbar
    // resolve, id becomes R.id.tv_title, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
