/*
 * Gives typed access to the views of the coupon gift layout, so callers do not look each one up by
 * ID. Callers either inflate the layout, which then passes the new root to bind, or hand an
 * existing root straight to bind. bind looks up every child by ID in a fixed order and builds the
 * holder only when all of them are found; the first missing one makes it throw instead. Layout and
 * holder must therefore keep the same IDs and view types, and getRoot returns the outer view that
 * bind casts to LinearLayout.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityCouponGiftBinding implements ViewBinding {
  /**
   * Outer view of the layout as passed to bind; kept private and exposed only through getRoot.
   */
  private final LinearLayout rootView;

  public final ImageView btnCountPlus;

  public final ImageView btnCountReduce;

  public final ImageButton btnDel;

  public final TextView couponContent;

  public final TextView couponCount;

  public final TextView couponExpireDate;

  public final TextView couponSource;

  public final TextView couponTag;

  public final TextView couponValue;

  public final EditText etGiftCount;

  public final ImageButton ibNavBackCouponGift;

  public final ImageView imgWaveDots;

  public final ConstraintLayout lower;

  public final TextView prompt;

  public final EditText telephone;

  public final LinearLayout textContent;

  public final TextView tvLoginSkip;

  public final ConstraintLayout upper;

  /**
   * Declared as plain View because bind stores the lookup result without a cast, so any view type
   * carrying this ID is accepted.
   */
  public final View verticalDivider;

  /**
   * Private so the only way in is bind, which has already checked each argument for null.
   */
  private UserActivityCouponGiftBinding(LinearLayout rootView, ImageView btnCountPlus,
      ImageView btnCountReduce, ImageButton btnDel, TextView couponContent, TextView couponCount,
      TextView couponExpireDate, TextView couponSource, TextView couponTag, TextView couponValue,
      EditText etGiftCount, ImageButton ibNavBackCouponGift, ImageView imgWaveDots,
      ConstraintLayout lower, TextView prompt, EditText telephone, LinearLayout textContent,
      TextView tvLoginSkip, ConstraintLayout upper, View verticalDivider) {
    this.rootView = rootView;
    this.btnCountPlus = btnCountPlus;
    this.btnCountReduce = btnCountReduce;
    this.btnDel = btnDel;
    this.couponContent = couponContent;
    this.couponCount = couponCount;
    this.couponExpireDate = couponExpireDate;
    this.couponSource = couponSource;
    this.couponTag = couponTag;
    this.couponValue = couponValue;
    this.etGiftCount = etGiftCount;
    this.ibNavBackCouponGift = ibNavBackCouponGift;
    this.imgWaveDots = imgWaveDots;
    this.lower = lower;
    this.prompt = prompt;
    this.telephone = telephone;
    this.textContent = textContent;
    this.tvLoginSkip = tvLoginSkip;
    this.upper = upper;
    this.verticalDivider = verticalDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root has no parent and the caller must add
   * getRoot() to a container itself.
   */
  public static UserActivityCouponGiftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityCouponGiftBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false and then adds the root by hand. The parent is still given
    // so the inflater can build layout params for the root, and attaching manually keeps the
    // layout root as the value bound below rather than the parent that an attaching inflate would
    // return. With attachToParent true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.user_activity_coupon_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityCouponGiftBinding bind(View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each null lookup breaks to the throw below; falling through to the return means all nineteen
    // children were found. When several are missing, only the first in this order is reported:
    // without telephone and tv_login_skip, for example, the error names telephone.
    missingId: {
      id = R.id.btn_count_plus;
      // The cast assumes the layout declares this ID on an ImageView; a view of another type fails
      // with ClassCastException here rather than with the missing-ID error.
      ImageView btnCountPlus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCountPlus == null) {
        break missingId;
      }

      id = R.id.btn_count_reduce;
      ImageView btnCountReduce = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCountReduce == null) {
        break missingId;
      }

      id = R.id.btnDel;
      ImageButton btnDel = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.coupon_content;
      TextView couponContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponContent == null) {
        break missingId;
      }

      id = R.id.coupon_count;
      TextView couponCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponCount == null) {
        break missingId;
      }

      id = R.id.coupon_expire_date;
      TextView couponExpireDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponExpireDate == null) {
        break missingId;
      }

      id = R.id.coupon_source;
      TextView couponSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponSource == null) {
        break missingId;
      }

      id = R.id.coupon_tag;
      TextView couponTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTag == null) {
        break missingId;
      }

      id = R.id.coupon_value;
      TextView couponValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.et_gift_count;
      EditText etGiftCount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etGiftCount == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_coupon_gift;
      ImageButton ibNavBackCouponGift = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackCouponGift == null) {
        break missingId;
      }

      id = R.id.img_wave_dots;
      ImageView imgWaveDots = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWaveDots == null) {
        break missingId;
      }

      id = R.id.lower;
      ConstraintLayout lower = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lower == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.telephone;
      EditText telephone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.text_content;
      LinearLayout textContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.tv_login_skip;
      TextView tvLoginSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSkip == null) {
        break missingId;
      }

      id = R.id.upper;
      ConstraintLayout upper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (upper == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a root that is not a
      // LinearLayout fails with ClassCastException at this point.
      return new UserActivityCouponGiftBinding((LinearLayout) rootView, btnCountPlus, btnCountReduce,
          btnDel, couponContent, couponCount, couponExpireDate, couponSource, couponTag,
          couponValue, etGiftCount, ibNavBackCouponGift, imgWaveDots, lower, prompt, telephone,
          textContent, tvLoginSkip, upper, verticalDivider);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.calderio.user:id/telephone", so the message identifies the failing layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so bind never returns null; for the example ID the message
    // reads "Missing required view with ID: com.calderio.user:id/telephone".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
