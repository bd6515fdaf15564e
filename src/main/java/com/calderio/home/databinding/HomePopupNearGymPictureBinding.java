/*
 * Binds the views of the home_popup_near_gym_picture layout into one object with typed fields, so
 * callers reach the back button, status bar spacer, two text views and the picture pager without
 * doing their own id lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up each child by id in a fixed order and throws as soon as one is absent. The
 * constructor is private and called only from bind, so every public field is set once and is never
 * null.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupNearGymPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconButton btNavBack;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tvNearbyGymPictureIndicator;

  @NonNull
  public final TextView tvNearbyGymToDetail;

  @NonNull
  public final ViewPager2 vp2NearGymPictures;

  private HomePopupNearGymPictureBinding(@NonNull LinearLayout rootView,
      @NonNull IconButton btNavBack, @NonNull View statusBarSpace,
      @NonNull TextView tvNearbyGymPictureIndicator, @NonNull TextView tvNearbyGymToDetail,
      @NonNull ViewPager2 vp2NearGymPictures) {
    this.rootView = rootView;
    this.btNavBack = btNavBack;
    this.statusBarSpace = statusBarSpace;
    this.tvNearbyGymPictureIndicator = tvNearbyGymPictureIndicator;
    this.tvNearbyGymToDetail = tvNearbyGymToDetail;
    this.vp2NearGymPictures = vp2NearGymPictures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view stays detached.
   */
  @NonNull
  public static HomePopupNearGymPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupNearGymPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards, so bind
    // gets the same root however it is attached. parent still supplies layout params when given,
    // and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_popup_near_gym_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupNearGymPictureBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a break leaves the labeled block
    // it names the first view, in this order, that was not found.
    int id;
    missingId: {
      id = R.id.bt_navBack;
      IconButton btNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tv_nearbyGym_pictureIndicator;
      TextView tvNearbyGymPictureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyGymPictureIndicator == null) {
        break missingId;
      }

      id = R.id.tv_nearbyGym_toDetail;
      TextView tvNearbyGymToDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyGymToDetail == null) {
        break missingId;
      }

      id = R.id.vp2_nearGym_pictures;
      ViewPager2 vp2NearGymPictures = ViewBindings.findChildViewById(rootView, id);
      if (vp2NearGymPictures == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new HomePopupNearGymPictureBinding((LinearLayout) rootView, btNavBack, statusBarSpace,
          tvNearbyGymPictureIndicator, tvNearbyGymToDetail, vp2NearGymPictures);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing pager
    // gives a name ending in id/vp2_nearGym_pictures.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
