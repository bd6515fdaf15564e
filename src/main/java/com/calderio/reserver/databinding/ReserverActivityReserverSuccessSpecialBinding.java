/*
 * Binds the reserver_activity_reserver_success_special layout. It keeps its LinearLayout root plus
 * five child views found by id. inflate builds the tree and passes the root to bind; bind looks
 * the five ids up in order, casts each view and builds the instance through the private
 * constructor. The first id that is not found ends the search and raises a NullPointerException
 * that carries that id's resource name.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverActivityReserverSuccessSpecialBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as activityReserverSuccessSpecial.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root itself rather than from a child lookup, so only the root cast in bind can
   * make it fail.
   */
  @NonNull
  public final LinearLayout activityReserverSuccessSpecial;

  @NonNull
  public final IconButton btNavBackReserverSuccessSpecial;

  @NonNull
  public final Button btRedPointReport;

  @NonNull
  public final ConstraintLayout clOpenService;

  @NonNull
  public final ImageView ibService;

  @NonNull
  public final TextView tvTitleReserverSuccessSpecial;

  /**
   * Only bind calls this, and only once all five lookups have succeeded, so no field is ever null.
   */
  private ReserverActivityReserverSuccessSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityReserverSuccessSpecial,
      @NonNull IconButton btNavBackReserverSuccessSpecial, @NonNull Button btRedPointReport,
      @NonNull ConstraintLayout clOpenService, @NonNull ImageView ibService,
      @NonNull TextView tvTitleReserverSuccessSpecial) {
    this.rootView = rootView;
    this.activityReserverSuccessSpecial = activityReserverSuccessSpecial;
    this.btNavBackReserverSuccessSpecial = btNavBackReserverSuccessSpecial;
    this.btRedPointReport = btRedPointReport;
    this.clOpenService = clOpenService;
    this.ibService = ibService;
    this.tvTitleReserverSuccessSpecial = tvTitleReserverSuccessSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserverActivityReserverSuccessSpecialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverActivityReserverSuccessSpecialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies LayoutParams,
    // and attaching happens in the next step. A null parent with attachToParent true therefore
    // throws inside addView.
    @NonNull View root = inflater.inflate(R.layout.reserver_activity_reserver_success_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverActivityReserverSuccessSpecialBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error report below when a required view is missing.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout throws a ClassCastException
      // before any child id is checked.
      LinearLayout activityReserverSuccessSpecial = (LinearLayout) rootView;

      // The lookup order decides which id is named in the error when more than one is missing.
      id = R.id.bt_navBack_reserver_success_special;
      IconButton btNavBackReserverSuccessSpecial = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBackReserverSuccessSpecial == null) {
        break missingId;
      }

      id = R.id.bt_red_point_report;
      Button btRedPointReport = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btRedPointReport == null) {
        break missingId;
      }

      id = R.id.cl_open_service;
      ConstraintLayout clOpenService = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOpenService == null) {
        break missingId;
      }

      id = R.id.ib_service;
      // ImageView is the declared type, so a view with this id that is some other widget makes
      // this cast throw a ClassCastException, not the missing-view error.
      ImageView ibService = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibService == null) {
        break missingId;
      }

      id = R.id.tv_title_reserver_success_special;
      TextView tvTitleReserverSuccessSpecial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReserverSuccessSpecial == null) {
        break missingId;
      }

      // The root appears twice because the layout's root is both the binding root and the
      // activityReserverSuccessSpecial field.
      return new ReserverActivityReserverSuccessSpecialBinding((LinearLayout) rootView,
          activityReserverSuccessSpecial, btNavBackReserverSuccessSpecial, btRedPointReport,
          clOpenService, ibService, tvTitleReserverSuccessSpecial);
    }
    // id still holds the value of the lookup that failed, so getResourceName reports the exact
    // missing entry in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
