/*
 * Binds a coupon popup layout whose ConstraintLayout root is also exposed as clGiveCoupon and
 * holds a rounded image, a RecyclerView of coupons, a confirm text and a description text. bind
 * takes the root, looks up the four children in a fixed order and returns a binding only when all
 * are present. The inflate overloads create the root and delegate to bind.
 */
package com.calderio.lazyfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.lazyfit.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewUserPopupCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGiveCoupon;

  @NonNull
  public final RoundedImageView rivCouponGive;

  @NonNull
  public final RecyclerView rvHomeCoupon;

  @NonNull
  public final TextView tvHomeCouponConfirm;

  @NonNull
  public final TextView tvHomePopupDesc;

  private NewUserPopupCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGiveCoupon, @NonNull RoundedImageView rivCouponGive,
      @NonNull RecyclerView rvHomeCoupon, @NonNull TextView tvHomeCouponConfirm,
      @NonNull TextView tvHomePopupDesc) {
    this.rootView = rootView;
    this.clGiveCoupon = clGiveCoupon;
    this.rivCouponGive = rivCouponGive;
    this.rvHomeCoupon = rvHomeCoupon;
    this.tvHomeCouponConfirm = tvHomeCouponConfirm;
    this.tvHomePopupDesc = tvHomePopupDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserPopupCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserPopupCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater only borrows the parent's layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.new_user_popup_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserPopupCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before id is ever assigned and is not a lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of reaching the missing-view path.
      ConstraintLayout clGiveCoupon = (ConstraintLayout) rootView;

      id = R.id.riv_coupon_give;
      RoundedImageView rivCouponGive = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivCouponGive == null) {
        break missingId;
      }

      id = R.id.rv_home_coupon;
      RecyclerView rvHomeCoupon = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHomeCoupon == null) {
        break missingId;
      }

      id = R.id.tv_home_coupon_confirm;
      TextView tvHomeCouponConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponConfirm == null) {
        break missingId;
      }

      id = R.id.tv_home_popup_desc;
      TextView tvHomePopupDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomePopupDesc == null) {
        break missingId;
      }

      // rootView and clGiveCoupon are the same instance, so getRoot() and clGiveCoupon refer to
      // one view.
      return new NewUserPopupCouponBinding((ConstraintLayout) rootView, clGiveCoupon,
          rivCouponGive, rvHomeCoupon, tvHomeCouponConfirm, tvHomePopupDesc);
    }
    // id always holds a real lookup ID here, because every break comes after an assignment; a
    // missing rv_home_coupon, for example, is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
