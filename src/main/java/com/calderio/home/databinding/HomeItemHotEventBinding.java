/*
 * Binds the hot-event item layout, whose root is a ShadowLayout containing a rounded picture and
 * an event name text. inflate creates the tree from the layout resource and passes the root to
 * bind. bind finds both children by id and builds the binding, or throws naming the first one
 * missing.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calderio.basicres.widget.showlayout.ShadowLayout;
import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemHotEventBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout because bind casts the inflated root to that class; getRoot returns it.
   */
  private final ShadowLayout rootView;

  public final RoundedImageView rivHotEventPic;

  public final TextView tvEventName;

  private HomeItemHotEventBinding(ShadowLayout rootView,
      RoundedImageView rivHotEventPic, TextView tvEventName) {
    this.rootView = rootView;
    this.rivHotEventPic = rivHotEventPic;
    this.tvEventName = tvEventName;
  }

  @Override
  public ShadowLayout getRoot() {
    return rootView;
  }

  public static HomeItemHotEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemHotEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView attaches it afterwards when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_hot_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemHotEventBinding bind(View rootView) {
    int id;
    // id is set before each lookup so a break reports the missing view. If both are absent,
    // riv_hot_event_pic is named because it is checked first.
    missingId: {
      id = R.id.riv_hot_event_pic;
      RoundedImageView rivHotEventPic = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivHotEventPic == null) {
        break missingId;
      }

      id = R.id.tv_eventName;
      TextView tvEventName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      // The root must be a ShadowLayout or this cast throws ClassCastException.
      return new HomeItemHotEventBinding((ShadowLayout) rootView, rivHotEventPic, tvEventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
