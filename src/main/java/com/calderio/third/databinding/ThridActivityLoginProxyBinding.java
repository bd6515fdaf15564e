/*
 * Binds the login-proxy activity layout, a lone FrameLayout root with no child lookups. bind
 * throws on null. The no-parent inflate overload yields a detached root that is never added
 * anywhere.
 */
package com.calderio.third.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calderio.third.R;

import androidx.viewbinding.ViewBinding;

public final class ThridActivityLoginProxyBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ThridActivityLoginProxyBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public static ThridActivityLoginProxyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the given view is not a FrameLayout, such as a view
    // not inflated from this layout.
    return new ThridActivityLoginProxyBinding((FrameLayout) rootView);
  }

  public static ThridActivityLoginProxyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thrid_activity_login_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThridActivityLoginProxyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
