/*
 * Binds the user_activity_change_password layout, whose ConstraintLayout root holds one required
 * SmsCodeView. The inflate overloads create the tree and pass it to bind, which casts the root,
 * looks up scv_view and either returns the binding or throws naming that id. The root is reachable
 * both through getRoot and through ctlChangePassword.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.smscode.SmsCodeView;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlChangePassword;

  @NonNull
  public final SmsCodeView scvView;

  private UserActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlChangePassword, @NonNull SmsCodeView scvView) {
    this.rootView = rootView;
    this.ctlChangePassword = ctlChangePassword;
    this.scvView = scvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below, so bind always gets
    // the layout root.
    View root = inflater.inflate(R.layout.user_activity_change_password, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    ConstraintLayout ctlChangePassword = (ConstraintLayout) rootView;

    // The root was cast before this block, so a root of another type fails with ClassCastException
    // before scv_view is even looked up.
    int id;
    missingId: {
      id = R.id.scv_view;
      SmsCodeView scvView = ViewBindings.findChildViewById(rootView, id);
      if (scvView == null) {
        break missingId;
      }

      // This is reached only when scv_view was found. ctlChangePassword is the same object as the
      // root.
      return new UserActivityChangePasswordBinding((ConstraintLayout) rootView, ctlChangePassword,
          scvView);
    }
    // The only way to reach this line is the break above, so id is always scv_view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
