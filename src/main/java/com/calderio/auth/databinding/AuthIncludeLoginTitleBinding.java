/*
 * Wraps the inflated login title layout, a RelativeLayout root with one skip TextView, so callers
 * get that view through a typed field instead of lookups. Both inflate overloads pass the new root
 * to bind, which finds the child by ID and throws if it is absent.
 */
package com.calderio.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderio.auth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthIncludeLoginTitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvLoginSkip;

  private AuthIncludeLoginTitleBinding(RelativeLayout rootView, TextView tvLoginSkip) {
    this.rootView = rootView;
    this.tvLoginSkip = tvLoginSkip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AuthIncludeLoginTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AuthIncludeLoginTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so bind always gets the
    // layout root rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.auth_include_login_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthIncludeLoginTitleBinding bind(View rootView) {
    int id;
    // Any missing lookup breaks out of the labelled block to the shared error path, with id still
    // holding the ID that failed. The cast assumes the root is a RelativeLayout.
    missingId: {
      id = R.id.tv_login_skip;
      TextView tvLoginSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSkip == null) {
        break missingId;
      }

      return new AuthIncludeLoginTitleBinding((RelativeLayout) rootView, tvLoginSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
