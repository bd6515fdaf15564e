/*
 * Wraps the reserver_item_popup_select_studio layout in a ViewBinding with direct references to
 * its radio button, two RoundedImageViews and four TextViews. bind treats the root itself as
 * layoutSelectStudio, then resolves seven child ids in a fixed order. The first id that is not
 * found ends the labeled block and produces a NullPointerException naming it. inflate only creates
 * the view tree and hands it to bind, so both paths share that check.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.reserver.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverItemPopupSelectStudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root view itself, so this field, rootView and getRoot() all refer to one object.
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

  @NonNull
  public final TextView tvStudioType;

  /**
   * Private, so a binding exists only after bind has found all seven children.
   */
  private ReserverItemPopupSelectStudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutSelectStudio, @NonNull RadioButton radioSelectStudio,
      @NonNull RoundedImageView rivStudioImg, @NonNull RoundedImageView rivStudioImgShadow,
      @NonNull TextView tvStudioAddress, @NonNull TextView tvStudioDistance,
      @NonNull TextView tvStudioName, @NonNull TextView tvStudioType) {
    this.rootView = rootView;
    this.layoutSelectStudio = layoutSelectStudio;
    this.radioSelectStudio = radioSelectStudio;
    this.rivStudioImg = rivStudioImg;
    this.rivStudioImgShadow = rivStudioImgShadow;
    this.tvStudioAddress = tvStudioAddress;
    this.tvStudioDistance = tvStudioDistance;
    this.tvStudioName = tvStudioName;
    this.tvStudioType = tvStudioType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserverItemPopupSelectStudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverItemPopupSelectStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. When attachToParent is true, addView is
    // called on it, so it must be non-null in that case.
    View root = inflater.inflate(R.layout.reserver_item_popup_select_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout. The cast happens first, before any lookup,
   * so a root of the wrong type fails with ClassCastException before any missing id is checked.
   */
  public static ReserverItemPopupSelectStudioBinding bind(@NonNull View rootView) {
    // id is set only by the child lookups. The root assignment needs no id, because the root
    // cannot be missing. If radio_select_studio and tv_studio_type were both absent,
    // radio_select_studio would be named.
    int id;
    missingId: {
      // The root view itself is the select-studio layout.
      ConstraintLayout layoutSelectStudio = (ConstraintLayout) rootView;

      id = R.id.radio_select_studio;
      RadioButton radioSelectStudio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSelectStudio == null) {
        break missingId;
      }

      id = R.id.riv_studioImg;
      RoundedImageView rivStudioImg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivStudioImg == null) {
        break missingId;
      }

      id = R.id.riv_studioImg_shadow;
      RoundedImageView rivStudioImgShadow = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivStudioImgShadow == null) {
        break missingId;
      }

      id = R.id.tv_studio_address;
      TextView tvStudioAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioAddress == null) {
        break missingId;
      }

      id = R.id.tv_studio_distance;
      TextView tvStudioDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioDistance == null) {
        break missingId;
      }

      id = R.id.tv_studio_name;
      TextView tvStudioName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tv_studio_type;
      TextView tvStudioType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioType == null) {
        break missingId;
      }

      return new ReserverItemPopupSelectStudioBinding((ConstraintLayout) rootView,
          layoutSelectStudio, radioSelectStudio, rivStudioImg, rivStudioImgShadow, tvStudioAddress,
          tvStudioDistance, tvStudioName, tvStudioType);
    }
    // Reached only through a break. getResourceName turns the numeric id into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
