/*
 * Binds the course intro screen's layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds the navigation header, progress bar and DWebView beneath it. bind
 * stores those views and the root in one immutable holder. The root must be a ConstraintLayout,
 * because bind casts it twice without a type check.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.rebellion.widget.dsbridge.DWebView;
import com.calderio.basicres.widget.navigationHeader.NavigationHeader;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityPrivateCourseIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout activityPrivateCourseIntro;

  @NonNull
  public final NavigationHeader navHeader;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final DWebView webView;

  private HomeActivityPrivateCourseIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityPrivateCourseIntro, @NonNull NavigationHeader navHeader,
      @NonNull ProgressBar webProgressBar, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.activityPrivateCourseIntro = activityPrivateCourseIntro;
    this.navHeader = navHeader;
    this.webProgressBar = webProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityPrivateCourseIntroBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityPrivateCourseIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which is what bind
    // expects. A non-null parent still supplies its layout params. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_activity_private_course_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityPrivateCourseIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. A missing view breaks out of this block with id
    // still naming that view.
    missingId: {
      ConstraintLayout activityPrivateCourseIntro = (ConstraintLayout) rootView;
      id = R.id.navHeader;
      NavigationHeader navHeader = (NavigationHeader) ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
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

      return new HomeActivityPrivateCourseIntroBinding((ConstraintLayout) rootView,
          activityPrivateCourseIntro, navHeader, webProgressBar, webView);
    }
    // The id is turned into its package:type/name form. For example, if navHeader is found but
    // webProgressBar is not, the message names webProgressBar and navHeader is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
