/*
 * Gives typed access to the user_pickerview_custom_time layout: six WheelView children for year,
 * month, day, hour, min and second, an inner LinearLayout named timepicker, and two TextViews for
 * cancel and finish, all under a LinearLayout root. bind fetches the nine children in one pass and
 * fails on the first missing one, and both inflate overloads route through it.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UserPickerviewCustomTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  /**
   * A LinearLayout child found by ID below the root, so it is a separate object from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvUserPickerCancel;

  @NonNull
  public final TextView tvUserPickerFinish;

  @NonNull
  public final WheelView year;

  private UserPickerviewCustomTimeBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull LinearLayout timepicker,
      @NonNull TextView tvUserPickerCancel, @NonNull TextView tvUserPickerFinish,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.tvUserPickerCancel = tvUserPickerCancel;
    this.tvUserPickerFinish = tvUserPickerFinish;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPickerviewCustomTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPickerviewCustomTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up LayoutParams from it, while
    // the attach, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.user_pickerview_custom_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPickerviewCustomTimeBinding bind(@NonNull View rootView) {
    // Lookups run in the fixed order day, hour, min, month, second, timepicker, cancel, finish,
    // year, not in field order, and id tracks the current step. If month and year are both absent,
    // the break happens at month and the message names month.
    int id;
    missingId: {
      id = R.id.day;
      WheelView day = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      // Cast to LinearLayout, so a timepicker of another layout type fails here with
      // ClassCastException rather than with the missing-view message.
      LinearLayout timepicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_user_picker_cancel;
      TextView tvUserPickerCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserPickerCancel == null) {
        break missingId;
      }

      id = R.id.tv_user_picker_finish;
      TextView tvUserPickerFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserPickerFinish == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two WheelView arguments
      // would still compile yet bind the wrong wheels to the fields.
      return new UserPickerviewCustomTimeBinding((LinearLayout) rootView, day, hour, min, month,
          second, timepicker, tvUserPickerCancel, tvUserPickerFinish, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
