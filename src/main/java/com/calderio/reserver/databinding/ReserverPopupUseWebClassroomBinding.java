/*
 * Binds the web-classroom popup layout: inflate builds the tree from
 * R.layout.reserver_popup_use_web_classroom and passes it to bind, which finds nine child views by
 * id and keeps them in final public fields under a ConstraintLayout root. Callers set text and
 * click handlers through those fields and attach getRoot() to whatever shows the popup. The
 * lookups run in a fixed order and stop at the first absent id, which is reported in a
 * NullPointerException, so a returned binding always has every field non-null.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupUseWebClassroomBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the passed view to it; a layout with another root
   * type fails at that cast.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivDefaultPic;

  public final ImageView ivUserWebCancel;

  public final LinearLayout llTitleContent;

  public final TextView tvCopyLink;

  public final TextView tvSendLinkToWetchat;

  public final TextView tvTopTitle;

  public final TextView tvUseWebNote;

  /**
   * Held as plain View, so only View methods are available through this field without a cast.
   */
  public final View vBottomLine;

  public final View vTopLine;

  private ReserverPopupUseWebClassroomBinding(ConstraintLayout rootView,
      ImageView ivDefaultPic, ImageView ivUserWebCancel,
      LinearLayout llTitleContent, TextView tvCopyLink,
      TextView tvSendLinkToWetchat, TextView tvTopTitle,
      TextView tvUseWebNote, View vBottomLine, View vTopLine) {
    this.rootView = rootView;
    this.ivDefaultPic = ivDefaultPic;
    this.ivUserWebCancel = ivUserWebCancel;
    this.llTitleContent = llTitleContent;
    this.tvCopyLink = tvCopyLink;
    this.tvSendLinkToWetchat = tvSendLinkToWetchat;
    this.tvTopTitle = tvTopTitle;
    this.tvUseWebNote = tvUseWebNote;
    this.vBottomLine = vBottomLine;
    this.vTopLine = vTopLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  public static ReserverPopupUseWebClassroomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReserverPopupUseWebClassroomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while inflate still
    // returns the new root for bind; the explicit addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reserver_popup_use_web_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReserverPopupUseWebClassroomBinding bind(View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Lookups go in the order the fields are declared; e.g. if tv_copy_link is absent, the first
    // three succeed, id is left at tv_copy_link and the break skips the rest.
    missingId: {
      id = R.id.iv_default_pic;
      ImageView ivDefaultPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultPic == null) {
        break missingId;
      }

      id = R.id.iv_user_web_cancel;
      ImageView ivUserWebCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserWebCancel == null) {
        break missingId;
      }

      id = R.id.ll_title_content;
      LinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_copy_link;
      TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_send_link_to_wetchat;
      TextView tvSendLinkToWetchat = ViewBindings.findChildViewById(rootView, id);
      if (tvSendLinkToWetchat == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_web_note;
      TextView tvUseWebNote = ViewBindings.findChildViewById(rootView, id);
      if (tvUseWebNote == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views.
      return new ReserverPopupUseWebClassroomBinding((ConstraintLayout) rootView, ivDefaultPic,
          ivUserWebCancel, llTitleContent, tvCopyLink, tvSendLinkToWetchat, tvTopTitle, tvUseWebNote,
          vBottomLine, vTopLine);
    }
    // Resolves the numeric id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
