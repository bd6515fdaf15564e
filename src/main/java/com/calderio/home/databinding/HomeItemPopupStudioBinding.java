/*
 * Binds the home_item_popup_studio layout: a ConstraintLayout root with an IconButton, a
 * RoundedImageView and three TextViews. The inflate methods create the views and pass the root to
 * bind. bind fetches the five children by id in order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemPopupStudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton iconBtStudioLocation;

  @NonNull
  public final RoundedImageView rivStudioImg;

  @NonNull
  public final TextView tvStudioAddress;

  @NonNull
  public final TextView tvStudioDistance;

  @NonNull
  public final TextView tvStudioName;

  private HomeItemPopupStudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton iconBtStudioLocation, @NonNull RoundedImageView rivStudioImg,
      @NonNull TextView tvStudioAddress, @NonNull TextView tvStudioDistance,
      @NonNull TextView tvStudioName) {
    this.rootView = rootView;
    this.iconBtStudioLocation = iconBtStudioLocation;
    this.rivStudioImg = rivStudioImg;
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
  public static HomeItemPopupStudioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not built from any container, and the root
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPopupStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. addView does the attaching, so passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.home_item_popup_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPopupStudioBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.iconBt_studio_location;
      // The IconButton type comes from the basicres widget package. A view of another class found
      // under this id makes the assignment throw ClassCastException.
      IconButton iconBtStudioLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconBtStudioLocation == null) {
        break missingId;
      }

      id = R.id.riv_studioImg;
      RoundedImageView rivStudioImg = ViewBindings.findChildViewById(rootView, id);
      if (rivStudioImg == null) {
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

      // The cast fails if the root is not a ConstraintLayout.
      return new HomeItemPopupStudioBinding((ConstraintLayout) rootView, iconBtStudioLocation,
          rivStudioImg, tvStudioAddress, tvStudioDistance, tvStudioName);
    }
    // For example, with every view present except tv_studio_distance, four lookups run before the
    // break. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
