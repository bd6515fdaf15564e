/*
 * Binds the user_item_pay_way layout to public final fields. Its ConstraintLayout root holds a
 * nested ConstraintLayout, an ImageView, a RoundedImageView, a RecyclerView and two TextViews.
 * Both inflate overloads end in bind, which finds the six children in field order and throws
 * NullPointerException naming the first one that is absent. Otherwise bind builds the binding
 * through the private constructor.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserItemPayWayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clPayway;

  public final ImageView ivPayWayChosen;

  public final RoundedImageView rivPayIcon;

  /**
   * Only the reference is bound. This class sets no adapter or layout manager on it, so the caller
   * must supply both before it shows any items.
   */
  public final RecyclerView rvAlipayInstallment;

  public final TextView tvPayTips;

  public final TextView tvPayTypeName;

  private UserItemPayWayBinding(ConstraintLayout rootView,
      ConstraintLayout clPayway, ImageView ivPayWayChosen,
      RoundedImageView rivPayIcon, RecyclerView rvAlipayInstallment,
      TextView tvPayTips, TextView tvPayTypeName) {
    this.rootView = rootView;
    this.clPayway = clPayway;
    this.ivPayWayChosen = ivPayWayChosen;
    this.rivPayIcon = rivPayIcon;
    this.rvAlipayInstallment = rvAlipayInstallment;
    this.tvPayTips = tvPayTips;
    this.tvPayTypeName = tvPayTypeName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserItemPayWayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so parent only supplies layout params.
   * With attachToParent true, parent must be non-null or addView throws.
   */
  public static UserItemPayWayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserItemPayWayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_payway;
      ConstraintLayout clPayway = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPayway == null) {
        break missingId;
      }

      id = R.id.iv_pay_way_chosen;
      ImageView ivPayWayChosen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPayWayChosen == null) {
        break missingId;
      }

      id = R.id.riv_pay_icon;
      // RoundedImageView comes from a library outside the Android framework. If the layout
      // declares a different class for this ID, the cast fails with ClassCastException rather than
      // the missing-view message.
      RoundedImageView rivPayIcon = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivPayIcon == null) {
        break missingId;
      }

      id = R.id.rv_alipay_installment;
      RecyclerView rvAlipayInstallment = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAlipayInstallment == null) {
        break missingId;
      }

      id = R.id.tv_pay_tips;
      TextView tvPayTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayTips == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_name;
      TextView tvPayTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeName == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root class would
      // be.
      return new UserItemPayWayBinding((ConstraintLayout) rootView, clPayway, ivPayWayChosen,
          rivPayIcon, rvAlipayInstallment, tvPayTips, tvPayTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
