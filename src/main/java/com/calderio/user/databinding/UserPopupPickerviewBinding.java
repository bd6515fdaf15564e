/*
 * Binds the user_popup_pickerview layout: a LinearLayout root with two TextViews and two WheelView
 * children, held as final fields. The inflate methods inflate the layout and then hand its root to
 * bind, and bind can also be called on a view inflated elsewhere. bind finds all four children
 * before it constructs the instance, so a caller gets either every field set or a
 * NullPointerException naming the first missing id.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.contrarywind.view.WheelView;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserPopupPickerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUserPickerCancel;

  @NonNull
  public final TextView tvUserPickerFinish;

  @NonNull
  public final WheelView wvPickerOne;

  @NonNull
  public final WheelView wvPickerTwo;

  private UserPopupPickerviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUserPickerCancel, @NonNull TextView tvUserPickerFinish,
      @NonNull WheelView wvPickerOne, @NonNull WheelView wvPickerTwo) {
    this.rootView = rootView;
    this.tvUserPickerCancel = tvUserPickerCancel;
    this.tvUserPickerFinish = tvUserPickerFinish;
    this.wvPickerOne = wvPickerOne;
    this.wvPickerTwo = wvPickerTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopupPickerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopupPickerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent is passed only for layout params,
    // and addView below attaches the root only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_popup_pickerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static UserPopupPickerviewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Lookups run in field order. If the two TextViews are found but wv_picker_one is missing, id
    // holds wv_picker_one at the break and wv_picker_two is never searched.
    missingId: {
      id = R.id.tv_user_picker_cancel;
      TextView tvUserPickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPickerCancel == null) {
        break missingId;
      }

      id = R.id.tv_user_picker_finish;
      TextView tvUserPickerFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPickerFinish == null) {
        break missingId;
      }

      id = R.id.wv_picker_one;
      WheelView wvPickerOne = ViewBindings.findChildViewById(rootView, id);
      if (wvPickerOne == null) {
        break missingId;
      }

      id = R.id.wv_picker_two;
      WheelView wvPickerTwo = ViewBindings.findChildViewById(rootView, id);
      if (wvPickerTwo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new UserPopupPickerviewBinding((LinearLayout) rootView, tvUserPickerCancel,
          tvUserPickerFinish, wvPickerOne, wvPickerTwo);
    }
    // The exception carries the full resource name of the missing id, which getResourceName
    // derives from the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
