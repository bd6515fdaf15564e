/*
 * Holds typed references to the views of the live_popup_use_web_classroom layout, which has a
 * ConstraintLayout root. Callers get an instance either from inflate, which creates the layout and
 * delegates to bind, or from bind on an existing root. bind resolves seven children by ID in a
 * fixed order and throws on the first missing one, so a returned binding always has every field
 * set.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.lazyfit.onlineclassroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivePopupUseWebClassroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton iconBtNavBack;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final TextView tvContentTop;

  /**
   * A TextView here, while the binding for include_test_done casts its tv_copy_link to
   * FrameLayout; each class casts according to its own layout, so the two are not interchangeable.
   */
  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvSendLinkToWetchat;

  @NonNull
  public final TextView tvTitleTop;

  @NonNull
  public final TextView tvUseWebNote;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private LivePopupUseWebClassroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton iconBtNavBack, @NonNull LinearLayout llChoose,
      @NonNull TextView tvContentTop, @NonNull TextView tvCopyLink,
      @NonNull TextView tvSendLinkToWetchat, @NonNull TextView tvTitleTop,
      @NonNull TextView tvUseWebNote) {
    this.rootView = rootView;
    this.iconBtNavBack = iconBtNavBack;
    this.llChoose = llChoose;
    this.tvContentTop = tvContentTop;
    this.tvCopyLink = tvCopyLink;
    this.tvSendLinkToWetchat = tvSendLinkToWetchat;
    this.tvTitleTop = tvTitleTop;
    this.tvUseWebNote = tvUseWebNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePopupUseWebClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePopupUseWebClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the popup's own ConstraintLayout; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.live_popup_use_web_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePopupUseWebClassroomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is not found.
    int id;
    // Lookups start at iconBt_navBack and end at tv_use_web_note; any one returning null skips the
    // rest and leaves its ID in id.
    missingId: {
      id = R.id.iconBt_navBack;
      ImageButton iconBtNavBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iconBtNavBack == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.tv_content_top;
      TextView tvContentTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentTop == null) {
        break missingId;
      }

      id = R.id.tv_copy_link;
      TextView tvCopyLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_send_link_to_wetchat;
      TextView tvSendLinkToWetchat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendLinkToWetchat == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView tvTitleTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      id = R.id.tv_use_web_note;
      TextView tvUseWebNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseWebNote == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here,
      // after all children were found.
      return new LivePopupUseWebClassroomBinding((ConstraintLayout) rootView, iconBtNavBack,
          llChoose, tvContentTop, tvCopyLink, tvSendLinkToWetchat, tvTitleTop, tvUseWebNote);
    }
    // The message uses the full resource name, so an absent ll_choose gives one ending in
    // id/ll_choose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
