/*
 * Binds the activity order summary layout, R.layout.user_layout_act_order_info, to typed
 * references for its course, studio, price and payment views. inflate builds the tree and passes
 * its root to bind, which checks eleven child ids in a fixed order and hands every found view to
 * the private constructor. Callers read the public final fields or getRoot, which returns the
 * LinearLayout root. A layout that lacks any of these ids fails inside bind with the first missing
 * id in the message.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserLayoutActOrderInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseDropDay;

  @NonNull
  public final LinearLayout courseDropLayout;

  @NonNull
  public final TextView courseDropPrice;

  /**
   * Found by lookup among the root's descendants, so unlike the root it is a nested LinearLayout,
   * not rootView itself.
   */
  @NonNull
  public final LinearLayout orderContentView;

  @NonNull
  public final RelativeLayout rlStudioName;

  @NonNull
  public final TextView tvActName;

  @NonNull
  public final TextView tvActStudio;

  @NonNull
  public final TextView tvOrderAddition;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvRealPay;

  /**
   * Plain View: bind only checks that some view with R.id.view_studio_line exists, whatever its
   * class.
   */
  @NonNull
  public final View viewStudioLine;

  private UserLayoutActOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView courseDropDay, @NonNull LinearLayout courseDropLayout,
      @NonNull TextView courseDropPrice, @NonNull LinearLayout orderContentView,
      @NonNull RelativeLayout rlStudioName, @NonNull TextView tvActName,
      @NonNull TextView tvActStudio, @NonNull TextView tvOrderAddition,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvRealPay, @NonNull View viewStudioLine) {
    this.rootView = rootView;
    this.courseDropDay = courseDropDay;
    this.courseDropLayout = courseDropLayout;
    this.courseDropPrice = courseDropPrice;
    this.orderContentView = orderContentView;
    this.rlStudioName = rlStudioName;
    this.tvActName = tvActName;
    this.tvActStudio = tvActStudio;
    this.tvOrderAddition = tvOrderAddition;
    this.tvOrderPrice = tvOrderPrice;
    this.tvRealPay = tvRealPay;
    this.viewStudioLine = viewStudioLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutActOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutActOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to create layout params; attaching happens via addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.user_layout_act_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutActOrderInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.courseDropDay;
      // Ids are checked in this order; if both courseDropDay and tvRealPay were missing, the
      // exception would name courseDropDay.
      TextView courseDropDay = ViewBindings.findChildViewById(rootView, id);
      if (courseDropDay == null) {
        break missingId;
      }

      id = R.id.courseDropLayout;
      LinearLayout courseDropLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseDropLayout == null) {
        break missingId;
      }

      id = R.id.courseDropPrice;
      TextView courseDropPrice = ViewBindings.findChildViewById(rootView, id);
      if (courseDropPrice == null) {
        break missingId;
      }

      id = R.id.orderContentView;
      LinearLayout orderContentView = ViewBindings.findChildViewById(rootView, id);
      if (orderContentView == null) {
        break missingId;
      }

      id = R.id.rl_studio_name;
      RelativeLayout rlStudioName = ViewBindings.findChildViewById(rootView, id);
      if (rlStudioName == null) {
        break missingId;
      }

      id = R.id.tvActName;
      TextView tvActName = ViewBindings.findChildViewById(rootView, id);
      if (tvActName == null) {
        break missingId;
      }

      id = R.id.tvActStudio;
      TextView tvActStudio = ViewBindings.findChildViewById(rootView, id);
      if (tvActStudio == null) {
        break missingId;
      }

      id = R.id.tvOrderAddition;
      TextView tvOrderAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAddition == null) {
        break missingId;
      }

      id = R.id.tvOrderPrice;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvRealPay;
      TextView tvRealPay = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPay == null) {
        break missingId;
      }

      id = R.id.view_studio_line;
      View viewStudioLine = ViewBindings.findChildViewById(rootView, id);
      if (viewStudioLine == null) {
        break missingId;
      }

      // Reached only after all eleven lookups; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new UserLayoutActOrderInfoBinding((LinearLayout) rootView, courseDropDay,
          courseDropLayout, courseDropPrice, orderContentView, rlStudioName, tvActName, tvActStudio,
          tvOrderAddition, tvOrderPrice, tvRealPay, viewStudioLine);
    }
    // getResourceName turns the failing int id into its package:id/name string, such as one ending
    // in id/tvOrderPrice when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
