/*
 * Inflates or wraps the time-selection popup layout and exposes its LinearLayout root plus ten
 * child views as final fields, including the custom WeekCalender and GridTimeSelector widgets and
 * four LinearLayout blocks. The inflate overloads both go through bind, which searches for the ten
 * views in a fixed order. It builds the binding only when all are found, and otherwise throws a
 * NullPointerException naming the first absent view. Nothing here sets up or links the widgets;
 * the binding only hands them out, and any wiring is left to the caller.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.basicres.widget.weekcalender.WeekCalender;
import com.calderio.reserver.R;
import com.calderio.reserver.weiget.gridtimeselector.GridTimeSelector;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirmTime;

  @NonNull
  public final Button btNavBack;

  @NonNull
  public final IconButton btPopupClose;

  @NonNull
  public final GridTimeSelector gridTimeSelector;

  @NonNull
  public final LinearLayout llCanReserve;

  @NonNull
  public final LinearLayout llCantReserve;

  @NonNull
  public final LinearLayout llChosen;

  @NonNull
  public final LinearLayout llReserved;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WeekCalender weekCalender;

  /**
   * Private, so bind is the only way to get an instance and all ten fields are non-null from the
   * start.
   */
  private ReserverPopupSelectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfirmTime, @NonNull Button btNavBack, @NonNull IconButton btPopupClose,
      @NonNull GridTimeSelector gridTimeSelector, @NonNull LinearLayout llCanReserve,
      @NonNull LinearLayout llCantReserve, @NonNull LinearLayout llChosen,
      @NonNull LinearLayout llReserved, @NonNull ProgressBar progress,
      @NonNull WeekCalender weekCalender) {
    this.rootView = rootView;
    this.btConfirmTime = btConfirmTime;
    this.btNavBack = btNavBack;
    this.btPopupClose = btPopupClose;
    this.gridTimeSelector = gridTimeSelector;
    this.llCanReserve = llCanReserve;
    this.llCantReserve = llCantReserve;
    this.llChosen = llChosen;
    this.llReserved = llReserved;
    this.progress = progress;
    this.weekCalender = weekCalender;
  }

  /**
   * Returns the stored LinearLayout root, the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, leaving the root detached.
   */
  @NonNull
  public static ReserverPopupSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverPopupSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added below,
    // which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.reserver_popup_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverPopupSelectTimeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // With ten lookups, the order matters for the error: id always holds the view being tried, so
    // a layout missing both ll_chosen and weekCalender reports ll_chosen, the earlier one, and
    // never searches for weekCalender.
    missingId: {
      id = R.id.bt_confirm_time;
      Button btConfirmTime = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmTime == null) {
        break missingId;
      }

      id = R.id.bt_navBack;
      Button btNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

      id = R.id.bt_popup_close;
      IconButton btPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btPopupClose == null) {
        break missingId;
      }

      // The custom widget types are checked by the assignment from the generic lookup; a view with
      // this id but another class throws ClassCastException rather than the missing-view error.
      id = R.id.gridTimeSelector;
      GridTimeSelector gridTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (gridTimeSelector == null) {
        break missingId;
      }

      id = R.id.ll_can_reserve;
      LinearLayout llCanReserve = ViewBindings.findChildViewById(rootView, id);
      if (llCanReserve == null) {
        break missingId;
      }

      id = R.id.ll_cant_reserve;
      LinearLayout llCantReserve = ViewBindings.findChildViewById(rootView, id);
      if (llCantReserve == null) {
        break missingId;
      }

      id = R.id.ll_chosen;
      LinearLayout llChosen = ViewBindings.findChildViewById(rootView, id);
      if (llChosen == null) {
        break missingId;
      }

      id = R.id.ll_reserved;
      LinearLayout llReserved = ViewBindings.findChildViewById(rootView, id);
      if (llReserved == null) {
        break missingId;
      }

      // The ProgressBar is required like every other view here; its absence fails the whole bind
      // even though the nine other views may be present.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Last lookup, so id reaches R.id.weekCalender only after the other nine views were found.
      id = R.id.weekCalender;
      WeekCalender weekCalender = ViewBindings.findChildViewById(rootView, id);
      if (weekCalender == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout;
      // it runs only after all ten lookups succeed.
      return new ReserverPopupSelectTimeBinding((LinearLayout) rootView, btConfirmTime, btNavBack,
          btPopupClose, gridTimeSelector, llCanReserve, llCantReserve, llChosen, llReserved,
          progress, weekCalender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
