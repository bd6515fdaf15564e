/*
 * Binds the user_activity_modify_user_info layout to typed final fields: an EditText with its
 * RelativeLayout, a RecyclerView, back and cancel buttons, and two text views. Callers inflate
 * through either overload or pass an existing tree to bind, which finds seven required children by
 * id in a fixed order. The private constructor runs only when all of them are found. Otherwise
 * bind throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityModifyUserInfoBinding implements ViewBinding {
  /**
   * The top-level LinearLayout that getRoot returns; unlike the other fields, it is the tree
   * passed to bind, not a child found by id.
   */
  private final LinearLayout rootView;

  public final EditText etModifyNickname;

  public final IconButton ibCancel;

  public final ImageButton ibNavBack;

  public final RelativeLayout rlInputNickname;

  public final RecyclerView rvHealthGoalsOrLevels;

  public final TextView tvUserModifySave;

  public final TextView tvUserModifyTitle;

  /**
   * Private, so every instance comes from bind. The argument order must match the call there,
   * because several neighbouring parameters share a type.
   */
  private UserActivityModifyUserInfoBinding(LinearLayout rootView,
      EditText etModifyNickname, IconButton ibCancel,
      ImageButton ibNavBack, RelativeLayout rlInputNickname,
      RecyclerView rvHealthGoalsOrLevels, TextView tvUserModifySave,
      TextView tvUserModifyTitle) {
    this.rootView = rootView;
    this.etModifyNickname = etModifyNickname;
    this.ibCancel = ibCancel;
    this.ibNavBack = ibNavBack;
    this.rlInputNickname = rlInputNickname;
    this.rvHealthGoalsOrLevels = rvHealthGoalsOrLevels;
    this.tvUserModifySave = tvUserModifySave;
    this.tvUserModifyTitle = tvUserModifyTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserActivityModifyUserInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityModifyUserInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself: a supplied parent only shapes layout params, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_activity_modify_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityModifyUserInfoBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id;
    // only a complete pass returns a binding.
    missingId: {
      id = R.id.et_modify_nickname;
      EditText etModifyNickname = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etModifyNickname == null) {
        break missingId;
      }

      id = R.id.ib_cancel;
      IconButton ibCancel = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibCancel == null) {
        break missingId;
      }

      id = R.id.ib_nav_back;
      ImageButton ibNavBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBack == null) {
        break missingId;
      }

      id = R.id.rl_input_nickname;
      RelativeLayout rlInputNickname = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInputNickname == null) {
        break missingId;
      }

      id = R.id.rv_health_goals_or_levels;
      RecyclerView rvHealthGoalsOrLevels = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHealthGoalsOrLevels == null) {
        break missingId;
      }

      id = R.id.tv_user_modify_save;
      TextView tvUserModifySave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserModifySave == null) {
        break missingId;
      }

      id = R.id.tv_user_modify_title;
      TextView tvUserModifyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserModifyTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new UserActivityModifyUserInfoBinding((LinearLayout) rootView, etModifyNickname,
          ibCancel, ibNavBack, rlInputNickname, rvHealthGoalsOrLevels, tvUserModifySave,
          tvUserModifyTitle);
    }
    // Turns the leftover id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
