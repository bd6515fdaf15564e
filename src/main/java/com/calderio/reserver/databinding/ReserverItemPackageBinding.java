/*
 * Binds the views of the reserver_item_package layout into sixteen final, non-null public fields
 * plus a private root. The inflate overloads create the view tree and delegate to bind. bind walks
 * the required ids in a fixed sequence, stops at the first one with no matching descendant, and
 * throws a NullPointerException carrying that id's resource name. The private constructor runs
 * only when all sixteen lookups succeed, so a returned binding never holds a null view.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverItemPackageBinding implements ViewBinding {
  /**
   * The root returned by getRoot(). It is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPackageMsg;

  /**
   * Declared as a plain View rather than ImageView, so bind applies no cast for this id and any
   * view class in the layout is accepted.
   */
  @NonNull
  public final View ivPackageBg;

  @NonNull
  public final ImageView ivPackagePicked;

  @NonNull
  public final LinearLayout llActTipLayout;

  @NonNull
  public final View packageDivider;

  @NonNull
  public final TextView tvActTipText;

  @NonNull
  public final TextView tvPackageContent;

  @NonNull
  public final TextView tvPackageCount;

  @NonNull
  public final TextView tvPackageExpireClass;

  @NonNull
  public final TextView tvPackageExpireDate;

  @NonNull
  public final TextView tvPackageExpireStudio;

  @NonNull
  public final TextView tvPackageExpireType;

  @NonNull
  public final TextView tvPackageSource;

  @NonNull
  public final TextView tvPackageTag;

  @NonNull
  public final TextView tvPackageTimeRemaining;

  @NonNull
  public final TextView tvPackageValue;

  /**
   * The argument order must match the call in bind. Eleven arguments are TextViews, so swapping
   * two of them would still compile but bind the wrong views to fields.
   */
  private ReserverItemPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPackageMsg, @NonNull View ivPackageBg,
      @NonNull ImageView ivPackagePicked, @NonNull LinearLayout llActTipLayout,
      @NonNull View packageDivider, @NonNull TextView tvActTipText,
      @NonNull TextView tvPackageContent, @NonNull TextView tvPackageCount,
      @NonNull TextView tvPackageExpireClass, @NonNull TextView tvPackageExpireDate,
      @NonNull TextView tvPackageExpireStudio, @NonNull TextView tvPackageExpireType,
      @NonNull TextView tvPackageSource, @NonNull TextView tvPackageTag,
      @NonNull TextView tvPackageTimeRemaining, @NonNull TextView tvPackageValue) {
    this.rootView = rootView;
    this.clPackageMsg = clPackageMsg;
    this.ivPackageBg = ivPackageBg;
    this.ivPackagePicked = ivPackagePicked;
    this.llActTipLayout = llActTipLayout;
    this.packageDivider = packageDivider;
    this.tvActTipText = tvActTipText;
    this.tvPackageContent = tvPackageContent;
    this.tvPackageCount = tvPackageCount;
    this.tvPackageExpireClass = tvPackageExpireClass;
    this.tvPackageExpireDate = tvPackageExpireDate;
    this.tvPackageExpireStudio = tvPackageExpireStudio;
    this.tvPackageExpireType = tvPackageExpireType;
    this.tvPackageSource = tvPackageSource;
    this.tvPackageTag = tvPackageTag;
    this.tvPackageTimeRemaining = tvPackageTimeRemaining;
    this.tvPackageValue = tvPackageValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserverItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result is a detached root with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false. Attaching happens by
    // hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.reserver_item_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout and must contain all sixteen ids among its
   * descendants. The binding does not change the views it finds.
   */
  public static ReserverItemPackageBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id that failed. For
    // example, if iv_package_picked and tv_package_value were both missing, the exception would
    // name iv_package_picked, because it is checked earlier.
    int id;
    missingId: {
      id = R.id.cl_package_msg;
      ConstraintLayout clPackageMsg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPackageMsg == null) {
        break missingId;
      }

      id = R.id.iv_package_bg;
      // There is no cast here, matching the View-typed field, so a view of any class with this id
      // satisfies the check.
      View ivPackageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageBg == null) {
        break missingId;
      }

      id = R.id.iv_package_picked;
      ImageView ivPackagePicked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPackagePicked == null) {
        break missingId;
      }

      id = R.id.ll_act_tip_layout;
      LinearLayout llActTipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActTipLayout == null) {
        break missingId;
      }

      id = R.id.package_divider;
      // Like ivPackageBg, this is kept as a plain View with no cast.
      View packageDivider = ViewBindings.findChildViewById(rootView, id);
      if (packageDivider == null) {
        break missingId;
      }

      id = R.id.tv_act_tip_text;
      TextView tvActTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActTipText == null) {
        break missingId;
      }

      id = R.id.tv_package_content;
      TextView tvPackageContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageContent == null) {
        break missingId;
      }

      id = R.id.tv_package_count;
      TextView tvPackageCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCount == null) {
        break missingId;
      }

      id = R.id.tv_package_expire_class;
      TextView tvPackageExpireClass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageExpireClass == null) {
        break missingId;
      }

      id = R.id.tv_package_expire_date;
      TextView tvPackageExpireDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_package_expire_studio;
      TextView tvPackageExpireStudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageExpireStudio == null) {
        break missingId;
      }

      id = R.id.tv_package_expire_type;
      TextView tvPackageExpireType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageExpireType == null) {
        break missingId;
      }

      id = R.id.tv_package_source;
      TextView tvPackageSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageSource == null) {
        break missingId;
      }

      id = R.id.tv_package_tag;
      TextView tvPackageTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTag == null) {
        break missingId;
      }

      id = R.id.tv_package_time_remaining;
      TextView tvPackageTimeRemaining = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTimeRemaining == null) {
        break missingId;
      }

      id = R.id.tv_package_value;
      TextView tvPackageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageValue == null) {
        break missingId;
      }

      // The cast of the root is its only type check. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all child lookups have already passed.
      return new ReserverItemPackageBinding((ConstraintLayout) rootView, clPackageMsg, ivPackageBg,
          ivPackagePicked, llActTipLayout, packageDivider, tvActTipText, tvPackageContent,
          tvPackageCount, tvPackageExpireClass, tvPackageExpireDate, tvPackageExpireStudio,
          tvPackageExpireType, tvPackageSource, tvPackageTag, tvPackageTimeRemaining,
          tvPackageValue);
    }
    // Reached only by a break. The resource name gives a readable message instead of a bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
