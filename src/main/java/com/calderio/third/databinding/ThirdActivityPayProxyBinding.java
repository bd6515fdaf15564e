/*
 * Binds the pay-proxy activity layout. Its FrameLayout root has no child views that need lookups,
 * so bind only rejects null and casts the root.
 */
package com.calderio.third.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calderio.third.R;

import androidx.viewbinding.ViewBinding;

public final class ThirdActivityPayProxyBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ThirdActivityPayProxyBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public static ThirdActivityPayProxyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ThirdActivityPayProxyBinding((FrameLayout) rootView);
  }

  public static ThirdActivityPayProxyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the returned view is the layout root. It is added
    // to parent only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.third_activity_pay_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThirdActivityPayProxyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
