/*
 * Turns the home banner layout into typed view references. Both inflate overloads build
 * R.layout.component_home_banner and pass the root to bind. bind looks up the Banner and the
 * LazRoundImageView placeholder and stores them, with the RelativeLayout root, in final fields. A
 * binding is either returned with every reference set or not created at all, because bind throws
 * on the first view it cannot find.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.home.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComponentHomeBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LazRoundImageView lrivBannerPlaceHolder;

  private ComponentHomeBannerBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull LazRoundImageView lrivBannerPlaceHolder) {
    this.rootView = rootView;
    this.banner = banner;
    this.lrivBannerPlaceHolder = lrivBannerPlaceHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, so the caller must give
    // getRoot() layout params when it adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params. The attach flag stays false
    // because inflate with attach set to true returns the parent, and bind would then receive the
    // wrong view. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.component_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view. For
    // example, if the banner is found but the placeholder is not, the message ends in
    // id/lriv_banner_placeHolder.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.lriv_banner_placeHolder;
      LazRoundImageView lrivBannerPlaceHolder = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (lrivBannerPlaceHolder == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ComponentHomeBannerBinding((RelativeLayout) rootView, banner,
          lrivBannerPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
