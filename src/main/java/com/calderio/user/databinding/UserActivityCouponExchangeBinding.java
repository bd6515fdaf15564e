/*
 * Binds the views of user_activity_coupon_exchange, whose root is a LinearLayout, to typed public
 * fields. Both inflate overloads inflate that layout and finish in bind, which can also wrap a
 * root created elsewhere. bind checks four child ids in order and reuses the root itself as
 * llUserCouponExchange. It returns a complete binding only when every id is found; otherwise it
 * throws, naming the first missing id.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.user.R;
import com.calderio.user.userwidget.SlidingVerification;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityCouponExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHappyMobile;

  @NonNull
  public final TextView exchangeNow;

  @NonNull
  public final ImageButton ibNavBackCouponExchange;

  @NonNull
  public final LinearLayout llUserCouponExchange;

  /**
   * This field is typed as the module's SlidingVerification widget, so the view under sb_progress
   * in the layout must be that class for the lookup result to be assigned here.
   */
  @NonNull
  public final SlidingVerification sbProgress;

  private UserActivityCouponExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etHappyMobile, @NonNull TextView exchangeNow,
      @NonNull ImageButton ibNavBackCouponExchange, @NonNull LinearLayout llUserCouponExchange,
      @NonNull SlidingVerification sbProgress) {
    this.rootView = rootView;
    this.etHappyMobile = etHappyMobile;
    this.exchangeNow = exchangeNow;
    this.ibNavBackCouponExchange = ibNavBackCouponExchange;
    this.llUserCouponExchange = llUserCouponExchange;
    this.sbProgress = sbProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root and any parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.user_activity_coupon_exchange, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCouponExchangeBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A missing view breaks out of this block to the exception, and id still holds the id of the
    // lookup that failed.
    missingId: {
      id = R.id.et_happy_mobile;
      EditText etHappyMobile = ViewBindings.findChildViewById(rootView, id);
      if (etHappyMobile == null) {
        break missingId;
      }

      id = R.id.exchangeNow;
      TextView exchangeNow = ViewBindings.findChildViewById(rootView, id);
      if (exchangeNow == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_coupon_exchange;
      ImageButton ibNavBackCouponExchange = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackCouponExchange == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here, but only after et_happy_mobile, exchangeNow and
      // ib_nav_back_coupon_exchange have all been found.
      LinearLayout llUserCouponExchange = (LinearLayout) rootView;

      id = R.id.sb_progress;
      SlidingVerification sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      // The root is passed both as the root and as llUserCouponExchange, so both refer to the same
      // view.
      return new UserActivityCouponExchangeBinding((LinearLayout) rootView, etHappyMobile,
          exchangeNow, ibNavBackCouponExchange, llUserCouponExchange, sbProgress);
    }
    // Only the break path reaches this line. For example, if exchangeNow and sb_progress are both
    // missing, the message names exchangeNow, because that id is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
