/*
 * Binds the about-us screen layout. It holds a toolbar with a back button and title, a logo, an
 * app version text, and four row items named company introduction, private, service protocol and
 * update, three of which have IconButtons. inflate creates the ConstraintLayout root and hands it
 * to bind. bind resolves thirteen ids one after another and builds the binding only when all are
 * found. The labelled block lets each lookup jump straight to the shared error path, which turns
 * the last tried id into its resource name for the exception message.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every view field is final and set once by the private constructor, so callers get instances only
 * through inflate or bind.
 */
public final class UserActivityAboutUsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IconButton btNavBackAboutUs;

  public final IconButton ibToCompanyIntroduction;

  public final IconButton ibToPrivate;

  public final IconButton ibToServiceProtocol;

  public final ConstraintLayout itemCompanyIntroduction;

  public final ConstraintLayout itemPrivate;

  public final ConstraintLayout itemServiceProtocol;

  /**
   * Unlike the other three item rows, no IconButton field is bound for this one.
   */
  public final ConstraintLayout itemUpdate;

  public final ImageView ivAboutUsLogo;

  public final FrameLayout toolbar;

  public final TextView tvAppVersion;

  public final TextView tvIsToUpdate;

  public final TextView tvTitle;

  private UserActivityAboutUsBinding(ConstraintLayout rootView,
      IconButton btNavBackAboutUs, IconButton ibToCompanyIntroduction,
      IconButton ibToPrivate, IconButton ibToServiceProtocol,
      ConstraintLayout itemCompanyIntroduction, ConstraintLayout itemPrivate,
      ConstraintLayout itemServiceProtocol, ConstraintLayout itemUpdate,
      ImageView ivAboutUsLogo, FrameLayout toolbar,
      TextView tvAppVersion, TextView tvIsToUpdate, TextView tvTitle) {
    this.rootView = rootView;
    this.btNavBackAboutUs = btNavBackAboutUs;
    this.ibToCompanyIntroduction = ibToCompanyIntroduction;
    this.ibToPrivate = ibToPrivate;
    this.ibToServiceProtocol = ibToServiceProtocol;
    this.itemCompanyIntroduction = itemCompanyIntroduction;
    this.itemPrivate = itemPrivate;
    this.itemServiceProtocol = itemServiceProtocol;
    this.itemUpdate = itemUpdate;
    this.ivAboutUsLogo = ivAboutUsLogo;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
    this.tvIsToUpdate = tvIsToUpdate;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserActivityAboutUsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the layout's root layout params are not resolved against any parent
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static UserActivityAboutUsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching by hand afterwards gives the
    // same tree while keeping inflation and binding identical in both cases.
    View root = inflater.inflate(R.layout.user_activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityAboutUsBinding bind(View rootView) {
    // Each step below sets id before its lookup, so on a break id still equals the missing view's
    // id. The checks run in the same order as the fields.
    int id;
    missingId: {
      id = R.id.bt_navBack_about_us;
      IconButton btNavBackAboutUs = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBackAboutUs == null) {
        break missingId;
      }

      id = R.id.ib_to_company_introduction;
      IconButton ibToCompanyIntroduction = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToCompanyIntroduction == null) {
        break missingId;
      }

      id = R.id.ib_to_private;
      IconButton ibToPrivate = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToPrivate == null) {
        break missingId;
      }

      id = R.id.ib_to_service_protocol;
      IconButton ibToServiceProtocol = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToServiceProtocol == null) {
        break missingId;
      }

      id = R.id.item_company_introduction;
      ConstraintLayout itemCompanyIntroduction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemCompanyIntroduction == null) {
        break missingId;
      }

      id = R.id.item_private;
      ConstraintLayout itemPrivate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemPrivate == null) {
        break missingId;
      }

      id = R.id.item_service_protocol;
      ConstraintLayout itemServiceProtocol = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemServiceProtocol == null) {
        break missingId;
      }

      id = R.id.item_update;
      ConstraintLayout itemUpdate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemUpdate == null) {
        break missingId;
      }

      id = R.id.iv_about_us_logo;
      ImageView ivAboutUsLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUsLogo == null) {
        break missingId;
      }

      // The toolbar is typed FrameLayout here. If the layout declares it as a class that is not a
      // FrameLayout, this cast throws ClassCastException before the null check.
      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_is_to_update;
      TextView tvIsToUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIsToUpdate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root is cast to
      // ConstraintLayout only here, so a root of another type fails after every child was already
      // found.
      return new UserActivityAboutUsBinding((ConstraintLayout) rootView, btNavBackAboutUs,
          ibToCompanyIntroduction, ibToPrivate, ibToServiceProtocol, itemCompanyIntroduction,
          itemPrivate, itemServiceProtocol, itemUpdate, ivAboutUsLogo, toolbar, tvAppVersion,
          tvIsToUpdate, tvTitle);
    }
    // Converts the numeric id into its package-qualified resource name for the message. For
    // example, a missing tv_title yields a message ending in the package, the id type and
    // tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
