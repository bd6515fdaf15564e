/*
 * Gives typed access to the four required views of the reserver_popup_add_coach_code layout, two
 * ImageViews and two TextViews under a ConstraintLayout root. inflate builds the tree and passes
 * it to bind. bind looks up each id in turn and throws a NullPointerException with the resource
 * name of the first id that has no matching descendant.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupAddCoachCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btPopupClose;

  @NonNull
  public final ImageView ivPopupCode;

  @NonNull
  public final TextView tvPopupName;

  @NonNull
  public final TextView tvPopupTitle;

  /**
   * Private; bind calls this only after all four lookups return non-null views.
   */
  private ReserverPopupAddCoachCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btPopupClose, @NonNull ImageView ivPopupCode,
      @NonNull TextView tvPopupName, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.btPopupClose = btPopupClose;
    this.ivPopupCode = ivPopupCode;
    this.tvPopupName = tvPopupName;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserverPopupAddCoachCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverPopupAddCoachCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. With attachToParent true, the root is added by
    // hand, so the parent must not be null.
    View root = inflater.inflate(R.layout.reserver_popup_add_coach_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout. The ids are checked in order, so if
   * bt_popup_close and tv_popup_title were both missing, bt_popup_close would be the one reported.
   */
  public static ReserverPopupAddCoachCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_popup_close;
      ImageView btPopupClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btPopupClose == null) {
        break missingId;
      }

      id = R.id.iv_popup_code;
      ImageView ivPopupCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPopupCode == null) {
        break missingId;
      }

      id = R.id.tv_popup_name;
      TextView tvPopupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopupName == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      return new ReserverPopupAddCoachCodeBinding((ConstraintLayout) rootView, btPopupClose,
          ivPopupCode, tvPopupName, tvPopupTitle);
    }
    // Only a break reaches this line, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
