/*
 * Wraps the advertisement screen's view tree: a ConstraintLayout root plus one image and two text
 * views in final fields. Both inflate overloads end in bind, which looks each child up by ID in a
 * fixed order and builds the object only when all three are found, so no public field is ever
 * null.
 */
package com.calderio.lazyfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAdvertisementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView advertise;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final TextView countDownTx;

  private ActivityAdvertisementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView advertise, @NonNull TextView btnTv, @NonNull TextView countDownTx) {
    this.rootView = rootView;
    this.advertise = advertise;
    this.btnTv = btnTv;
    this.countDownTx = countDownTx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisementBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.advertise;
      ImageView advertise = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (advertise == null) {
        break missingId;
      }

      id = R.id.btnTv;
      TextView btnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.countDownTx;
      TextView countDownTx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownTx == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityAdvertisementBinding((ConstraintLayout) rootView, advertise, btnTv,
          countDownTx);
    }
    // This line is reached only by a break, so id holds the failed lookup: if countDownTx alone is
    // absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
