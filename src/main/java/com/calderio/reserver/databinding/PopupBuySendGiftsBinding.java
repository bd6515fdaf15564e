/*
 * Wraps the popup_buy_send_gifts layout, a RelativeLayout root with two plain images, one rounded
 * image and three text views, all exposed as non-null final fields. Callers inflate through either
 * overload or pass an existing tree to bind, which resolves the six IDs in declaration order and
 * stops at the first absent one. That ID, kept in one local across all checks, becomes the
 * resource name in the NullPointerException, so a returned binding never holds a null reference.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are built only by bind, so holding one proves all six children were found under its
 * root.
 */
public final class PopupBuySendGiftsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPopupSendGiftsBg;

  @NonNull
  public final ImageView ivPopupSendGiftsClose;

  /**
   * Typed as RoundedImageView, unlike the two ImageView fields above, so the view under this ID
   * must be of that class or a subclass.
   */
  @NonNull
  public final RoundedImageView ivPopupSendGiftsImage;

  @NonNull
  public final TextView tvPopupSendGiftsSure;

  @NonNull
  public final TextView tvPopupSendGiftsText;

  @NonNull
  public final TextView tvPopupSendTitle;

  private PopupBuySendGiftsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPopupSendGiftsBg, @NonNull ImageView ivPopupSendGiftsClose,
      @NonNull RoundedImageView ivPopupSendGiftsImage, @NonNull TextView tvPopupSendGiftsSure,
      @NonNull TextView tvPopupSendGiftsText, @NonNull TextView tvPopupSendTitle) {
    this.rootView = rootView;
    this.ivPopupSendGiftsBg = ivPopupSendGiftsBg;
    this.ivPopupSendGiftsClose = ivPopupSendGiftsClose;
    this.ivPopupSendGiftsImage = ivPopupSendGiftsImage;
    this.tvPopupSendGiftsSure = tvPopupSendGiftsSure;
    this.tvPopupSendGiftsText = tvPopupSendGiftsText;
    this.tvPopupSendTitle = tvPopupSendTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBuySendGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBuySendGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; with true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.popup_buy_send_gifts, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBuySendGiftsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can tell which of the six IDs failed.
    int id;
    missingId: {
      // First of six lookups; the order decides which ID is reported when several are missing,
      // e.g. with both the close and title views absent, iv_popup_send_gifts_close is named.
      id = R.id.iv_popup_send_gifts_bg;
      ImageView ivPopupSendGiftsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupSendGiftsBg == null) {
        break missingId;
      }

      id = R.id.iv_popup_send_gifts_close;
      ImageView ivPopupSendGiftsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupSendGiftsClose == null) {
        break missingId;
      }

      id = R.id.iv_popup_send_gifts_image;
      RoundedImageView ivPopupSendGiftsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupSendGiftsImage == null) {
        break missingId;
      }

      id = R.id.tv_popup_send_gifts_sure;
      TextView tvPopupSendGiftsSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupSendGiftsSure == null) {
        break missingId;
      }

      id = R.id.tv_popup_send_gifts_text;
      TextView tvPopupSendGiftsText = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupSendGiftsText == null) {
        break missingId;
      }

      id = R.id.tv_popup_send_title;
      TextView tvPopupSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupSendTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast still needs a
      // RelativeLayout root.
      return new PopupBuySendGiftsBinding((RelativeLayout) rootView, ivPopupSendGiftsBg,
          ivPopupSendGiftsClose, ivPopupSendGiftsImage, tvPopupSendGiftsSure, tvPopupSendGiftsText,
          tvPopupSendTitle);
    }
    // Converts the failing ID to its full resource name; the message then reads "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
