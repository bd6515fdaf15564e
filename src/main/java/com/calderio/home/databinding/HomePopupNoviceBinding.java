/*
 * Binds the home_popup_novice layout's close text, image, list, description and title views into
 * typed fields. The root LinearLayout is exposed both through getRoot and as viewNovice. Callers
 * either use an inflate overload or bind an existing view. bind checks each child id in turn and
 * throws, naming the first one that is missing.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupNoviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCloseNovice;

  @NonNull
  public final ImageView ivNoviceImage;

  @NonNull
  public final RecyclerView rvListView;

  @NonNull
  public final TextView tvNoviceDesc;

  @NonNull
  public final TextView tvNoviceTitle;

  /**
   * Holds the same object as rootView, because it is taken from the root itself rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout viewNovice;

  private HomePopupNoviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btCloseNovice,
      @NonNull ImageView ivNoviceImage, @NonNull RecyclerView rvListView,
      @NonNull TextView tvNoviceDesc, @NonNull TextView tvNoviceTitle,
      @NonNull LinearLayout viewNovice) {
    this.rootView = rootView;
    this.btCloseNovice = btCloseNovice;
    this.ivNoviceImage = ivNoviceImage;
    this.rvListView = rvListView;
    this.tvNoviceDesc = tvNoviceDesc;
    this.tvNoviceTitle = tvNoviceTitle;
    this.viewNovice = viewNovice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePopupNoviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupNoviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only affects layout params here, since attaching is done explicitly below; that step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_popup_novice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupNoviceBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and reaches the throw below with id still set
    // to the lookup that failed. For example, a layout lacking tv_novice_desc reports that id even
    // though the first three lookups succeeded.
    missingId: {
      id = R.id.bt_close_novice;
      TextView btCloseNovice = ViewBindings.findChildViewById(rootView, id);
      if (btCloseNovice == null) {
        break missingId;
      }

      id = R.id.iv_novice_image;
      ImageView ivNoviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoviceImage == null) {
        break missingId;
      }

      id = R.id.rv_list_view;
      RecyclerView rvListView = ViewBindings.findChildViewById(rootView, id);
      if (rvListView == null) {
        break missingId;
      }

      id = R.id.tv_novice_desc;
      TextView tvNoviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoviceDesc == null) {
        break missingId;
      }

      id = R.id.tv_novice_title;
      TextView tvNoviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoviceTitle == null) {
        break missingId;
      }

      // No lookup is made for this view because it is the root; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout viewNovice = (LinearLayout) rootView;

      return new HomePopupNoviceBinding((LinearLayout) rootView, btCloseNovice, ivNoviceImage,
          rvListView, tvNoviceDesc, tvNoviceTitle, viewNovice);
    }
    // getResourceName turns the id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
