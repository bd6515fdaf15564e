/*
 * Binds the protocol popup layout, whose ConstraintLayout root holds four TextViews: a title, body
 * text, and cancel and confirm actions. inflate creates the tree and hands its root to bind. bind
 * checks the four children in field order and throws on the first one it cannot find.
 */
package com.calderio.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.auth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginPopupProtocolBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvProtocolCancel;

  public final TextView tvProtocolSure;

  public final TextView tvProtocolText;

  public final TextView tvProtocolTitle;

  /**
   * Holds the same object as rootView. bind sets it without a lookup, so it is non-null whenever
   * the binding exists.
   */
  public final ConstraintLayout viewProtocol;

  private LoginPopupProtocolBinding(ConstraintLayout rootView, TextView tvProtocolCancel,
      TextView tvProtocolSure, TextView tvProtocolText, TextView tvProtocolTitle,
      ConstraintLayout viewProtocol) {
    this.rootView = rootView;
    this.tvProtocolCancel = tvProtocolCancel;
    this.tvProtocolSure = tvProtocolSure;
    this.tvProtocolText = tvProtocolText;
    this.tvProtocolTitle = tvProtocolTitle;
    this.viewProtocol = viewProtocol;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginPopupProtocolBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginPopupProtocolBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_popup_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginPopupProtocolBinding bind(View rootView) {
    int id;
    // id is reassigned before each of the four lookups, so the error path after the block can
    // report whichever view was not found.
    missingId: {
      id = R.id.tv_protocol_cancel;
      TextView tvProtocolCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolCancel == null) {
        break missingId;
      }

      id = R.id.tv_protocol_sure;
      TextView tvProtocolSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolSure == null) {
        break missingId;
      }

      id = R.id.tv_protocol_text;
      TextView tvProtocolText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolText == null) {
        break missingId;
      }

      id = R.id.tv_protocol_title;
      TextView tvProtocolTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      // No findChildViewById call is made for this field, because the root itself fills it. Both
      // casts assume the inflated root is a ConstraintLayout and throw ClassCastException
      // otherwise.
      ConstraintLayout viewProtocol = (ConstraintLayout) rootView;

      return new LoginPopupProtocolBinding((ConstraintLayout) rootView, tvProtocolCancel,
          tvProtocolSure, tvProtocolText, tvProtocolTitle, viewProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
