/*
 * Binds the home_item_popup_coupon layout: a ConstraintLayout root holding a ConstraintLayout and
 * five TextViews. Both inflate methods funnel into bind. bind looks up the six children in a fixed
 * order and returns a binding only when all are present. If any child is absent, no binding is
 * built, and a NullPointerException names the first child that is missing.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemPopupCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeCouponLeft;

  @NonNull
  public final TextView tvHomeCouponDetailContent;

  @NonNull
  public final TextView tvHomeCouponDetailIntro;

  @NonNull
  public final TextView tvHomeCouponDetailTitle;

  @NonNull
  public final TextView tvHomeCouponName;

  @NonNull
  public final TextView tvHomeCouponType;

  private HomeItemPopupCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomeCouponLeft, @NonNull TextView tvHomeCouponDetailContent,
      @NonNull TextView tvHomeCouponDetailIntro, @NonNull TextView tvHomeCouponDetailTitle,
      @NonNull TextView tvHomeCouponName, @NonNull TextView tvHomeCouponType) {
    this.rootView = rootView;
    this.clHomeCouponLeft = clHomeCouponLeft;
    this.tvHomeCouponDetailContent = tvHomeCouponDetailContent;
    this.tvHomeCouponDetailIntro = tvHomeCouponDetailIntro;
    this.tvHomeCouponDetailTitle = tvHomeCouponDetailTitle;
    this.tvHomeCouponName = tvHomeCouponName;
    this.tvHomeCouponType = tvHomeCouponType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPopupCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPopupCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below does the attaching, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_popup_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPopupCouponBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id naming the
    // view that failed, and later lookups never run.
    missingId: {
      id = R.id.cl_home_coupon_left;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at the assignment rather than returning null.
      ConstraintLayout clHomeCouponLeft = ViewBindings.findChildViewById(rootView, id);
      if (clHomeCouponLeft == null) {
        break missingId;
      }

      id = R.id.tv_home_coupon_detail_content;
      TextView tvHomeCouponDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_home_coupon_detail_intro;
      TextView tvHomeCouponDetailIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponDetailIntro == null) {
        break missingId;
      }

      id = R.id.tv_home_coupon_detail_title;
      TextView tvHomeCouponDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_coupon_name;
      TextView tvHomeCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponName == null) {
        break missingId;
      }

      id = R.id.tv_home_coupon_type;
      TextView tvHomeCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponType == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws.
      return new HomeItemPopupCouponBinding((ConstraintLayout) rootView, clHomeCouponLeft,
          tvHomeCouponDetailContent, tvHomeCouponDetailIntro, tvHomeCouponDetailTitle,
          tvHomeCouponName, tvHomeCouponType);
    }
    // For example, if only tv_home_coupon_name is absent, the first four lookups succeed and the
    // fifth breaks out. The message then ends with that id's full resource name as getResourceName
    // returns it, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
