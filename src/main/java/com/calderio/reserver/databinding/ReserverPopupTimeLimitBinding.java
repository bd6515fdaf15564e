/*
 * Wraps the time-limit popup layout: inflate builds the view tree from
 * R.layout.reserver_popup_time_limit and hands it to bind, which looks up the image, inner layout
 * and three text views by id and stores them in final public fields. Callers read those fields to
 * fill or wire up the popup and show getRoot(). If any required view is absent, binding throws
 * instead of returning a partly filled object.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderio.reserver.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupTimeLimitBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the passed view to RelativeLayout, so the layout's root
   * must be one or binding fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final RoundedImageView popupTimeLimitImage;

  public final RelativeLayout popupTimeLimitLayout;

  public final TextView popupTimeLimitSure;

  public final TextView popupTimeLimitText;

  public final TextView popupTimeLimitTitle;

  private ReserverPopupTimeLimitBinding(RelativeLayout rootView,
      RoundedImageView popupTimeLimitImage, RelativeLayout popupTimeLimitLayout,
      TextView popupTimeLimitSure, TextView popupTimeLimitText,
      TextView popupTimeLimitTitle) {
    this.rootView = rootView;
    this.popupTimeLimitImage = popupTimeLimitImage;
    this.popupTimeLimitLayout = popupTimeLimitLayout;
    this.popupTimeLimitSure = popupTimeLimitSure;
    this.popupTimeLimitText = popupTimeLimitText;
    this.popupTimeLimitTitle = popupTimeLimitTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ReserverPopupTimeLimitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReserverPopupTimeLimitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and inflate returns
    // the layout root; addView then attaches it, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reserver_popup_time_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReserverPopupTimeLimitBinding bind(View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view: if
    // popup_time_limit_sure is absent, the image and layout lookups pass, id becomes the sure id
    // and the constructor is skipped.
    missingId: {
      id = R.id.popup_time_limit_image;
      RoundedImageView popupTimeLimitImage = ViewBindings.findChildViewById(rootView, id);
      if (popupTimeLimitImage == null) {
        break missingId;
      }

      id = R.id.popup_time_limit_layout;
      RelativeLayout popupTimeLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupTimeLimitLayout == null) {
        break missingId;
      }

      id = R.id.popup_time_limit_sure;
      TextView popupTimeLimitSure = ViewBindings.findChildViewById(rootView, id);
      if (popupTimeLimitSure == null) {
        break missingId;
      }

      id = R.id.popup_time_limit_text;
      TextView popupTimeLimitText = ViewBindings.findChildViewById(rootView, id);
      if (popupTimeLimitText == null) {
        break missingId;
      }

      id = R.id.popup_time_limit_title;
      TextView popupTimeLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTimeLimitTitle == null) {
        break missingId;
      }

      return new ReserverPopupTimeLimitBinding((RelativeLayout) rootView, popupTimeLimitImage,
          popupTimeLimitLayout, popupTimeLimitSure, popupTimeLimitText, popupTimeLimitTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
