/*
 * Binds the home_item_popup_select_studio layout: a ConstraintLayout root with a RadioButton, two
 * RoundedImageViews and three TextViews. Both inflate methods end in bind. bind treats the root
 * itself as layoutSelectStudio, then looks up the other six views by id in order. The first id
 * that finds no view stops the search, and that id is reported in a NullPointerException.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemPopupSelectStudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the same object as rootView, so changes made through either one affect the same
   * view.
   */
  @NonNull
  public final ConstraintLayout layoutSelectStudio;

  @NonNull
  public final RadioButton radioSelectStudio;

  @NonNull
  public final RoundedImageView rivStudioImg;

  @NonNull
  public final RoundedImageView rivStudioImgShadow;

  @NonNull
  public final TextView tvStudioAddress;

  @NonNull
  public final TextView tvStudioDistance;

  @NonNull
  public final TextView tvStudioName;

  private HomeItemPopupSelectStudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutSelectStudio, @NonNull RadioButton radioSelectStudio,
      @NonNull RoundedImageView rivStudioImg, @NonNull RoundedImageView rivStudioImgShadow,
      @NonNull TextView tvStudioAddress, @NonNull TextView tvStudioDistance,
      @NonNull TextView tvStudioName) {
    this.rootView = rootView;
    this.layoutSelectStudio = layoutSelectStudio;
    this.radioSelectStudio = radioSelectStudio;
    this.rivStudioImg = rivStudioImg;
    this.rivStudioImgShadow = rivStudioImgShadow;
    this.tvStudioAddress = tvStudioAddress;
    this.tvStudioDistance = tvStudioDistance;
    this.tvStudioName = tvStudioName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPopupSelectStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPopupSelectStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. The separate addView attaches it, which fails
    // on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_popup_select_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPopupSelectStudioBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Leaving this block by break skips the return, so the code after the block runs only for a
    // missing view, with id naming it.
    missingId: {
      // This is not a lookup. The cast reuses the root, so it can throw ClassCastException but
      // never triggers the missing-view path.
      ConstraintLayout layoutSelectStudio = (ConstraintLayout) rootView;

      id = R.id.radio_select_studio;
      RadioButton radioSelectStudio = ViewBindings.findChildViewById(rootView, id);
      if (radioSelectStudio == null) {
        break missingId;
      }

      // The riv_studioImg id is also looked up by HomeItemPopupStudioBinding, but each search runs
      // only within the view passed to bind.
      id = R.id.riv_studioImg;
      RoundedImageView rivStudioImg = ViewBindings.findChildViewById(rootView, id);
      if (rivStudioImg == null) {
        break missingId;
      }

      id = R.id.riv_studioImg_shadow;
      RoundedImageView rivStudioImgShadow = ViewBindings.findChildViewById(rootView, id);
      if (rivStudioImgShadow == null) {
        break missingId;
      }

      id = R.id.tv_studio_address;
      TextView tvStudioAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioAddress == null) {
        break missingId;
      }

      id = R.id.tv_studio_distance;
      TextView tvStudioDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioDistance == null) {
        break missingId;
      }

      id = R.id.tv_studio_name;
      TextView tvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      // Both the first and second arguments are the root, once through this cast and once through
      // layoutSelectStudio.
      return new HomeItemPopupSelectStudioBinding((ConstraintLayout) rootView, layoutSelectStudio,
          radioSelectStudio, rivStudioImg, rivStudioImgShadow, tvStudioAddress, tvStudioDistance,
          tvStudioName);
    }
    // For example, if radio_select_studio is absent, the first lookup breaks out at once. The
    // message then names that id, and none of the five remaining lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
