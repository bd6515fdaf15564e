/*
 * Binds the call-phone popup layout's views to typed fields. Both inflate overloads inflate the
 * layout unattached, add it to the parent only when asked, and pass the root to bind. Bind looks
 * up three child views by id and returns a binding holding them, or throws naming the first id it
 * could not find.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calderio.reserver.R;

public final class PopupCallPhoneStudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    // With no parent, the layout params from the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCallPhoneStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout params without attaching, so addView below
    // is the only attach step.
    View root = inflater.inflate(R.layout.popup_call_phone_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCallPhoneStudioBinding bind(@NonNull View rootView) {
    // Keeps the id of the last looked-up view so the error can name the missing one.
    int id;
    // Any failed lookup breaks out of this block, skipping the return, so the throw below runs
    // with id still set to the failed lookup. For example, if tv_call_phone_cancel is absent, id
    // holds R.id.tv_call_phone_cancel.
    missingId: {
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

      // The cast requires the layout's root view to be a LinearLayout, otherwise a
      // ClassCastException is thrown here.
      return new PopupCallPhoneStudioBinding((LinearLayout) rootView, llCallPhone,
          tvCallPhoneCancel, tvCallPhoneNumber);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
