/*
 * Binds the home_popup_share layout, whose ConstraintLayout root is exposed twice: through getRoot
 * and as clSharePopupBg. Alongside it are two ImageViews with share-target names, a top image and
 * a content text view. bind casts the root first, then looks up the children in order and throws
 * naming the first absent id.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout clSharePopupBg;

  /**
   * Declared as an ImageView despite its cl prefix, so the layout element must be an ImageView.
   */
  @NonNull
  public final ImageView clShareToCircle;

  @NonNull
  public final ImageView clShareToFriend;

  @NonNull
  public final ImageView ivShareWithGiftTop;

  @NonNull
  public final TextView tvSharePopupContent;

  private HomePopupShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSharePopupBg, @NonNull ImageView clShareToCircle,
      @NonNull ImageView clShareToFriend, @NonNull ImageView ivShareWithGiftTop,
      @NonNull TextView tvSharePopupContent) {
    this.rootView = rootView;
    this.clSharePopupBg = clSharePopupBg;
    this.clShareToCircle = clShareToCircle;
    this.clShareToFriend = clShareToFriend;
    this.ivShareWithGiftTop = ivShareWithGiftTop;
    this.tvSharePopupContent = tvSharePopupContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePopupShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_popup_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException and never reaches the missing-view throw below.
      ConstraintLayout clSharePopupBg = (ConstraintLayout) rootView;

      id = R.id.cl_share_to_circle;
      ImageView clShareToCircle = ViewBindings.findChildViewById(rootView, id);
      if (clShareToCircle == null) {
        break missingId;
      }

      id = R.id.cl_share_to_friend;
      ImageView clShareToFriend = ViewBindings.findChildViewById(rootView, id);
      if (clShareToFriend == null) {
        break missingId;
      }

      id = R.id.iv_share_with_gift_top;
      ImageView ivShareWithGiftTop = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWithGiftTop == null) {
        break missingId;
      }

      id = R.id.tv_share_popup_content;
      TextView tvSharePopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePopupContent == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so both fields refer to the same
      // view.
      return new HomePopupShareBinding((ConstraintLayout) rootView, clSharePopupBg, clShareToCircle,
          clShareToFriend, ivShareWithGiftTop, tvSharePopupContent);
    }
    // id holds whichever lookup broke out; for example, it is tv_share_popup_content when only the
    // text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
