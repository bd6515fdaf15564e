/*
 * Binds the home_item_popup_novice layout: a RelativeLayout root holding one ImageView and three
 * TextViews. inflate creates the views and hands them to bind. bind finds the four children by id
 * in a fixed order and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemPopupNoviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoviceItemBg;

  /**
   * Bound as a TextView even though its id shares the iv_novice_item prefix with the ImageView
   * above. Code that expects an ImageView here will not compile.
   */
  @NonNull
  public final TextView ivNoviceItemDesc;

  @NonNull
  public final TextView ivNoviceItemReserve;

  @NonNull
  public final TextView ivNoviceItemTitle;

  private HomeItemPopupNoviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoviceItemBg, @NonNull TextView ivNoviceItemDesc,
      @NonNull TextView ivNoviceItemReserve, @NonNull TextView ivNoviceItemTitle) {
    this.rootView = rootView;
    this.ivNoviceItemBg = ivNoviceItemBg;
    this.ivNoviceItemDesc = ivNoviceItemDesc;
    this.ivNoviceItemReserve = ivNoviceItemReserve;
    this.ivNoviceItemTitle = ivNoviceItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPopupNoviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPopupNoviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_popup_novice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPopupNoviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order of lookups decides which id is reported. If both the desc and title views are
    // missing, desc is named because it is searched first.
    missingId: {
      id = R.id.iv_novice_item_bg;
      // A view found under this id but of another class throws ClassCastException here instead of
      // taking the break path.
      ImageView ivNoviceItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoviceItemBg == null) {
        break missingId;
      }

      id = R.id.iv_novice_item_desc;
      TextView ivNoviceItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivNoviceItemDesc == null) {
        break missingId;
      }

      id = R.id.iv_novice_item_reserve;
      TextView ivNoviceItemReserve = ViewBindings.findChildViewById(rootView, id);
      if (ivNoviceItemReserve == null) {
        break missingId;
      }

      id = R.id.iv_novice_item_title;
      TextView ivNoviceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivNoviceItemTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new HomeItemPopupNoviceBinding((RelativeLayout) rootView, ivNoviceItemBg,
          ivNoviceItemDesc, ivNoviceItemReserve, ivNoviceItemTitle);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
