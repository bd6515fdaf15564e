/*
 * Binds the reserver_activity_reserver_set_course layout, whose ConstraintLayout root holds a back
 * button, a progress bar, a toolbar frame, a title and a DWebView. The inflate methods inflate the
 * layout and pass its root to bind. bind resolves the five child ids in order, then either builds
 * the binding or throws a NullPointerException naming the first id it did not find.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.rebellion.widget.dsbridge.DWebView;
import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverActivityReserverSetCourseBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IconButton btNavBack;

  public final ProgressBar progressBar;

  public final FrameLayout toolbar;

  public final TextView tvTitle;

  public final DWebView webView;

  private ReserverActivityReserverSetCourseBinding(ConstraintLayout rootView,
      IconButton btNavBack, ProgressBar progressBar, FrameLayout toolbar,
      TextView tvTitle, DWebView webView) {
    this.rootView = rootView;
    this.btNavBack = btNavBack;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ReserverActivityReserverSetCourseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReserverActivityReserverSetCourseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root and not parent;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.reserver_activity_reserver_set_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the private-course binding, the root gets no field of its own. rootView must be a
   * ConstraintLayout, and that cast runs only in the return, after all five lookups have
   * succeeded.
   */
  public static ReserverActivityReserverSetCourseBinding bind(View rootView) {
    int id;
    // Each step sets id first, so a break leaves id naming the missing view: a layout without
    // webView fails after four successful lookups and reports the webView id.
    missingId: {
      id = R.id.bt_navBack;
      IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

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

      return new ReserverActivityReserverSetCourseBinding((ConstraintLayout) rootView, btNavBack,
          progressBar, toolbar, tvTitle, webView);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
