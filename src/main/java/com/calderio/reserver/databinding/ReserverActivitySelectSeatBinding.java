/*
 * Binds the reserver_activity_select_seat layout. It holds twelve child views, among them a
 * SeatSelector, below a LinearLayout root. inflate builds the tree and calls bind; bind resolves
 * each id in a fixed order and only then casts the root and calls the private constructor. A
 * missing id stops the process at the first failure with a NullPointerException naming that id.
 * The same id names as other layouts, such as tv_title and bt_navBack, do not clash, because each
 * search looks only under the root it is given.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.reserver.R;
import com.calderio.reserver.weiget.seatselector.SeatSelector;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverActivitySelectSeatBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other bindings here, it has no public field pointing at the
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirmSeat;

  @NonNull
  public final IconButton btNavBack;

  @NonNull
  public final LinearLayout llSelectSeatBottomPrice;

  @NonNull
  public final LinearLayout llSelectSetBottom;

  /**
   * A SeatSelector found by id; bind requires the view with this id to be that type, or the cast
   * throws a ClassCastException.
   */
  @NonNull
  public final SeatSelector seatSelector;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvLockedSeatHint;

  @NonNull
  public final TextView tvSelectSeatBottomDiscount;

  @NonNull
  public final TextView tvSelectSeatBottomPrice;

  @NonNull
  public final TextView tvSelectedSeat;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all twelve lookups have returned non-null.
   */
  private ReserverActivitySelectSeatBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfirmSeat, @NonNull IconButton btNavBack,
      @NonNull LinearLayout llSelectSeatBottomPrice, @NonNull LinearLayout llSelectSetBottom,
      @NonNull SeatSelector seatSelector, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseTime, @NonNull TextView tvLockedSeatHint,
      @NonNull TextView tvSelectSeatBottomDiscount, @NonNull TextView tvSelectSeatBottomPrice,
      @NonNull TextView tvSelectedSeat, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btConfirmSeat = btConfirmSeat;
    this.btNavBack = btNavBack;
    this.llSelectSeatBottomPrice = llSelectSeatBottomPrice;
    this.llSelectSetBottom = llSelectSetBottom;
    this.seatSelector = seatSelector;
    this.tvCourseName = tvCourseName;
    this.tvCourseTime = tvCourseTime;
    this.tvLockedSeatHint = tvLockedSeatHint;
    this.tvSelectSeatBottomDiscount = tvSelectSeatBottomDiscount;
    this.tvSelectSeatBottomPrice = tvSelectSeatBottomPrice;
    this.tvSelectedSeat = tvSelectedSeat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserverActivitySelectSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not applied until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverActivitySelectSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is handled by the addView below. That
    // call needs a non-null parent whenever attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.reserver_activity_select_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserverActivitySelectSeatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error report below when a required view is missing.
    int id;
    // Unlike the reserver-success bindings, there is no root cast at the start of this block, so a
    // root that is not a LinearLayout is caught only at the constructor call, after every child
    // lookup has succeeded.
    missingId: {
      // Lookups follow this sequence, so when several ids are absent, the error names
      // bt_confirm_seat first if it is among them.
      id = R.id.bt_confirm_seat;
      Button btConfirmSeat = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btConfirmSeat == null) {
        break missingId;
      }

      id = R.id.bt_navBack;
      IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

      id = R.id.ll_select_seat_bottom_price;
      LinearLayout llSelectSeatBottomPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelectSeatBottomPrice == null) {
        break missingId;
      }

      // The id name is used exactly as the layout declares it; the field name follows it.
      id = R.id.ll_select_set_bottom;
      LinearLayout llSelectSetBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelectSetBottom == null) {
        break missingId;
      }

      id = R.id.seatSelector;
      SeatSelector seatSelector = (SeatSelector) ViewBindings.findChildViewById(rootView, id);
      if (seatSelector == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_time;
      TextView tvCourseTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTime == null) {
        break missingId;
      }

      id = R.id.tv_locked_seat_hint;
      TextView tvLockedSeatHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLockedSeatHint == null) {
        break missingId;
      }

      id = R.id.tv_select_seat_bottom_discount;
      TextView tvSelectSeatBottomDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSeatBottomDiscount == null) {
        break missingId;
      }

      id = R.id.tv_select_seat_bottom_price;
      TextView tvSelectSeatBottomPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSeatBottomPrice == null) {
        break missingId;
      }

      id = R.id.tv_selected_seat;
      TextView tvSelectedSeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedSeat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the single cast of the root to LinearLayout. It throws a ClassCastException if the
      // layout's root is some other type, even though every child was found.
      return new ReserverActivitySelectSeatBinding((LinearLayout) rootView, btConfirmSeat,
          btNavBack, llSelectSeatBottomPrice, llSelectSetBottom, seatSelector, tvCourseName,
          tvCourseTime, tvLockedSeatHint, tvSelectSeatBottomDiscount, tvSelectSeatBottomPrice,
          tvSelectedSeat, tvTitle);
    }
    // id is left at whichever lookup failed, so the name reported is that view's, in the form
    // com.calderio.reserver:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
