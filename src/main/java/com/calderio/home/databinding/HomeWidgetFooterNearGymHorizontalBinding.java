/*
 * Binds the near-gym horizontal footer layout, exposing its icon button and title text as typed
 * fields over a ConstraintLayout root. Either inflate overload inflates the layout and passes the
 * root to bind. bind resolves both children by id and throws, naming the id, if one is absent.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeWidgetFooterNearGymHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton footerIcon;

  @NonNull
  public final TextView footerTitle;

  private HomeWidgetFooterNearGymHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton footerIcon, @NonNull TextView footerTitle) {
    this.rootView = rootView;
    this.footerIcon = footerIcon;
    this.footerTitle = footerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static HomeWidgetFooterNearGymHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only to derive layout params; it must be non-null just when
   * attachToParent is true, since addView is then called on it.
   */
  @Nullable
  public static HomeWidgetFooterNearGymHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_widget_footer_near_gym_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static HomeWidgetFooterNearGymHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // If footer_icon is missing, footer_title is never looked up and the message names
    // footer_icon.
    missingId: {
      id = R.id.footer_icon;
      IconButton footerIcon = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footer_title;
      TextView footerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      return new HomeWidgetFooterNearGymHorizontalBinding((ConstraintLayout) rootView, footerIcon,
          footerTitle);
    }
    // getResourceName turns the integer id into its resource name, so the exception text
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
