/*
 * Binds a popup layout, rooted at a LinearLayout and holding an inner LinearLayout and two
 * TextViews, to typed fields. inflate builds R.layout.popup_call_phone_studio and hands the root
 * to bind. bind resolves the three children by id in order and throws on the first one that is
 * absent, so a returned binding has all fields set.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupCallPhoneStudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's children, so it is a separate view from getRoot() even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llCallPhone;

  @NonNull
  public final TextView tvCallPhoneCancel;

  @NonNull
  public final TextView tvCallPhoneNumber;

  private PopupCallPhoneStudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCallPhone, @NonNull TextView tvCallPhoneCancel,
      @NonNull TextView tvCallPhoneNumber) {
    this.rootView = rootView;
    this.llCallPhone = llCallPhone;
    this.tvCallPhoneCancel = tvCallPhoneCancel;
    this.tvCallPhoneNumber = tvCallPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCallPhoneStudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached, with no parent layout
    // params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCallPhoneStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_call_phone_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCallPhoneStudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_call_phone;
      // Searched among rootView's children only, so the root itself would not match this id.
      LinearLayout llCallPhone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_call_phone_cancel;
      TextView tvCallPhoneCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhoneCancel == null) {
        break missingId;
      }

      id = R.id.tv_call_phone_number;
      TextView tvCallPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhoneNumber == null) {
        break missingId;
      }

      // Reached only with all three children non-null; the root is cast to LinearLayout for the
      // private root field.
      return new PopupCallPhoneStudioBinding((LinearLayout) rootView, llCallPhone,
          tvCallPhoneCancel, tvCallPhoneNumber);
    }
    // Example: with ll_call_phone and tv_call_phone_cancel present but tv_call_phone_number
    // absent, id is R.id.tv_call_phone_number and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
