/*
 * Maps the home_item_doctor layout onto its FrameLayout root, a RoundedImageView and five
 * TextViews. inflate builds the tree and passes it to bind. bind searches for each child by id in
 * a fixed order and, on the first miss, throws a NullPointerException carrying that id's resource
 * name. The field tvCoachTodayOk is filled from tv_coach_today_ok, the same id name the coach item
 * binding looks up.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemDoctorBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, matching getRoot and the cast bind applies.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView civDoctorAv;

  @NonNull
  public final TextView tvCoachTodayOk;

  @NonNull
  public final TextView tvDoctorDec;

  @NonNull
  public final TextView tvDoctorInfo;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvDoctorUnitPrice;

  /**
   * Private: bind is the only caller, so all six view fields are non-null.
   */
  private HomeItemDoctorBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView civDoctorAv, @NonNull TextView tvCoachTodayOk,
      @NonNull TextView tvDoctorDec, @NonNull TextView tvDoctorInfo, @NonNull TextView tvDoctorName,
      @NonNull TextView tvDoctorUnitPrice) {
    this.rootView = rootView;
    this.civDoctorAv = civDoctorAv;
    this.tvCoachTodayOk = tvCoachTodayOk;
    this.tvDoctorDec = tvDoctorDec;
    this.tvDoctorInfo = tvDoctorInfo;
    this.tvDoctorName = tvDoctorName;
    this.tvDoctorUnitPrice = tvDoctorUnitPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeItemDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView. With a
    // parent, the inflater uses it for layout params but leaves the actual attaching to that call.
    View root = inflater.inflate(R.layout.home_item_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemDoctorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // Example: if tv_doctorInfo is missing, three lookups succeed and the fourth returns null. The
    // message names tv_doctorInfo, and tv_doctorName and tv_doctor_unitPrice are not searched.
    missingId: {
      id = R.id.civ_doctorAv;
      RoundedImageView civDoctorAv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (civDoctorAv == null) {
        break missingId;
      }

      id = R.id.tv_coach_today_ok;
      TextView tvCoachTodayOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachTodayOk == null) {
        break missingId;
      }

      id = R.id.tv_doctorDec;
      TextView tvDoctorDec = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorDec == null) {
        break missingId;
      }

      id = R.id.tv_doctorInfo;
      TextView tvDoctorInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorInfo == null) {
        break missingId;
      }

      id = R.id.tv_doctorName;
      TextView tvDoctorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_doctor_unitPrice;
      TextView tvDoctorUnitPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorUnitPrice == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new HomeItemDoctorBinding((FrameLayout) rootView, civDoctorAv, tvCoachTodayOk,
          tvDoctorDec, tvDoctorInfo, tvDoctorName, tvDoctorUnitPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
