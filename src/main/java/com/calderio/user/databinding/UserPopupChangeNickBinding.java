/*
 * Binds the user_popup_change_nick layout: an EditText, an IconButton and two TextViews under a
 * RelativeLayout root. bind finds each by ID in that order and throws on the first absent one, and
 * the inflate overloads reach bind after inflating and optionally attaching the root.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UserPopupChangeNickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All four child fields are non-null once bind returns, since any null lookup ends bind with an
   * exception instead.
   */
  @NonNull
  public final EditText etModifyNickname;

  @NonNull
  public final IconButton ibCancel;

  @NonNull
  public final TextView tvChangeNiclCancel;

  @NonNull
  public final TextView tvChangeNiclSure;

  private UserPopupChangeNickBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etModifyNickname, @NonNull IconButton ibCancel,
      @NonNull TextView tvChangeNiclCancel, @NonNull TextView tvChangeNiclSure) {
    this.rootView = rootView;
    this.etModifyNickname = etModifyNickname;
    this.ibCancel = ibCancel;
    this.tvChangeNiclCancel = tvChangeNiclCancel;
    this.tvChangeNiclSure = tvChangeNiclSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopupChangeNickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent LayoutParams; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopupChangeNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_popup_change_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPopupChangeNickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_modify_nickname;
      EditText etModifyNickname = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etModifyNickname == null) {
        break missingId;
      }

      id = R.id.ib_cancel;
      // A view with ib_cancel that is not an IconButton fails this cast with ClassCastException
      // before the null check.
      IconButton ibCancel = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibCancel == null) {
        break missingId;
      }

      id = R.id.tv_change_nicl_cancel;
      TextView tvChangeNiclCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNiclCancel == null) {
        break missingId;
      }

      id = R.id.tv_change_nicl_sure;
      TextView tvChangeNiclSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNiclSure == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new UserPopupChangeNickBinding((RelativeLayout) rootView, etModifyNickname, ibCancel,
          tvChangeNiclCancel, tvChangeNiclSure);
    }
    // Reached only after a break, with id naming the first missing view; for instance a layout
    // lacking only tv_change_nicl_sure reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
