/*
 * Holds typed references to the two child views of the user_item_modify_health layout: an
 * IconButton and a TextView under a ConstraintLayout root. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each child by ID and throws an exception naming the
 * first ID it cannot find. bind can also be called directly on a view inflated elsewhere.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserItemModifyHealthBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IconButton ibNavChecked;

  public final TextView tvHealthTypeName;

  private UserItemModifyHealthBinding(ConstraintLayout rootView,
      IconButton ibNavChecked, TextView tvHealthTypeName) {
    this.rootView = rootView;
    this.ibNavChecked = ibNavChecked;
    this.tvHealthTypeName = tvHealthTypeName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  public static UserItemModifyHealthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserItemModifyHealthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_modify_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserItemModifyHealthBinding bind(View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the ID that was missing.
    missingId: {
      id = R.id.ib_nav_checked;
      IconButton ibNavChecked = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavChecked == null) {
        break missingId;
      }

      id = R.id.tv_health_typeName;
      TextView tvHealthTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTypeName == null) {
        break missingId;
      }

      return new UserItemModifyHealthBinding((ConstraintLayout) rootView, ibNavChecked,
          tvHealthTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
