/*
 * Binds a web page screen: a ConstraintLayout root with a toolbar FrameLayout, a back IconButton,
 * a title TextView and a WebView. bind resolves the four children in a fixed order, stopping at
 * the first one not found, and only then calls the private constructor, so a binding holds
 * non-null references to all of them. The inflate overloads are the usual entry points, and both
 * finish in bind.
 */
package com.calderio.lazyfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.lazyfit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRuleWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton btNavBack;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ActivityRuleWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton btNavBack, @NonNull FrameLayout toolbar, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btNavBack = btNavBack;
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
  public static ActivityRuleWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRuleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent below only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rule_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRuleWebBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_navBack;
      // Each lookup casts to the declared type, so an ID that matches a view of another class
      // throws ClassCastException rather than the missing-view error.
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

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityRuleWebBinding((ConstraintLayout) rootView, btNavBack, toolbar, tvTitle,
          webView);
    }
    // getResourceName turns the stored id into the resource's full name; when only webView is
    // missing, that name is the webView ID, since id was set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
