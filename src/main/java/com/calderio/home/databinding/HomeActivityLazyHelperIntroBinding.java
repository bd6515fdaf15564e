/*
 * Binds the home_activity_lazy_helper_intro layout, whose ConstraintLayout root holds a
 * NavigationHeader, a ProgressBar and a DWebView. The inflate overloads build the tree and call
 * bind, which resolves the three children by id in that order and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.rebellion.widget.dsbridge.DWebView;
import com.calderio.basicres.widget.navigationHeader.NavigationHeader;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityLazyHelperIntroBinding implements ViewBinding {
  /**
   * Here rootView is the layout root itself, unlike the bindings that also expose a child with the
   * id rootView.
   */
  private final ConstraintLayout rootView;

  public final NavigationHeader navHeader;

  public final ProgressBar webProgressBar;

  public final DWebView webView;

  private HomeActivityLazyHelperIntroBinding(ConstraintLayout rootView, NavigationHeader navHeader,
      ProgressBar webProgressBar, DWebView webView) {
    this.rootView = rootView;
    this.navHeader = navHeader;
    this.webProgressBar = webProgressBar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeActivityLazyHelperIntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityLazyHelperIntroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself, while parent only shapes its layout
    // params; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.home_activity_lazy_helper_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and that cast runs only after the three lookups succeed.
   */
  public static HomeActivityLazyHelperIntroBinding bind(View rootView) {
    int id;
    missingId: {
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
      // A view with id webView that is not a DWebView throws ClassCastException here instead of
      // the missing-view error.
      DWebView webView = (DWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new HomeActivityLazyHelperIntroBinding((ConstraintLayout) rootView, navHeader,
          webProgressBar, webView);
    }
    // id still holds the failed lookup, for example R.id.webProgressBar when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
