/*
 * Wraps the popup_call_phone layout: a LinearLayout root holding a nested LinearLayout and two
 * text views, each resolved once by bind and kept as a final field. Inflation and binding follow
 * the same path as the other bindings and end in a NullPointerException that names the first
 * missing ID.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Its three public fields stay valid as long as the view tree they came from.
 */
public final class PopupCallPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container found by ID among the root's descendants, so it is a different object from the
   * root LinearLayout even though both share a type.
   */
  @NonNull
  public final LinearLayout llCallPhone;

  @NonNull
  public final TextView tvCallPhoneCancel;

  @NonNull
  public final TextView tvCallPhoneNumber;

  private PopupCallPhoneBinding(@NonNull LinearLayout rootView,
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
  public static PopupCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root, not parent.
    View root = inflater.inflate(R.layout.popup_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCallPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched among the root's descendants only, so the root's own ID never satisfies this
      // lookup.
      id = R.id.ll_call_phone;
      LinearLayout llCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (llCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_call_phone_cancel;
      TextView tvCallPhoneCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhoneCancel == null) {
        break missingId;
      }

      id = R.id.tv_call_phone_number;
      TextView tvCallPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhoneNumber == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a LinearLayout.
      return new PopupCallPhoneBinding((LinearLayout) rootView, llCallPhone, tvCallPhoneCancel,
          tvCallPhoneNumber);
    }
    // If tv_call_phone_number alone is missing, the first two checks pass, id still holds its
    // value, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
