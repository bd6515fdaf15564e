/*
 * Binds the user_popup_course_action_error layout: a LinearLayout root holding a Button, an
 * ImageView, an ImageButton and three TextViews, all kept as final fields. The inflate methods
 * inflate the layout and then call bind, which can also be used on a view inflated elsewhere. bind
 * finds all six children in a fixed order before it constructs the binding, so a caller either
 * gets every field filled or gets a NullPointerException naming the first child that was not
 * found.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserPopupCourseActionErrorBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, whose return type is LinearLayout
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPopupActionError;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageButton imgBtArrowClose;

  @NonNull
  public final TextView tvPopupCourseActionPrompt;

  @NonNull
  public final TextView tvPopupCourseActionRemarks;

  @NonNull
  public final TextView tvPopupTitle;

  private UserPopupCourseActionErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btPopupActionError, @NonNull ImageView imgBg,
      @NonNull ImageButton imgBtArrowClose, @NonNull TextView tvPopupCourseActionPrompt,
      @NonNull TextView tvPopupCourseActionRemarks, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.btPopupActionError = btPopupActionError;
    this.imgBg = imgBg;
    this.imgBtArrowClose = imgBtArrowClose;
    this.tvPopupCourseActionPrompt = tvPopupCourseActionPrompt;
    this.tvPopupCourseActionRemarks = tvPopupCourseActionRemarks;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopupCourseActionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root that has no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopupCourseActionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so the root is added only through
    // addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_popup_course_action_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static UserPopupCourseActionErrorBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // The six lookups run in the order of the fields. For example, if bt_popup_action_error and
    // img_bg are found but imgBt_arrow_close is missing, id holds imgBt_arrow_close at the break,
    // the three TextView lookups never run, and only that one name is reported.
    missingId: {
      id = R.id.bt_popup_action_error;
      Button btPopupActionError = ViewBindings.findChildViewById(rootView, id);
      if (btPopupActionError == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgBt_arrow_close;
      ImageButton imgBtArrowClose = ViewBindings.findChildViewById(rootView, id);
      if (imgBtArrowClose == null) {
        break missingId;
      }

      id = R.id.tv_popup_course_action_prompt;
      TextView tvPopupCourseActionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCourseActionPrompt == null) {
        break missingId;
      }

      id = R.id.tv_popup_course_action_remarks;
      TextView tvPopupCourseActionRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCourseActionRemarks == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; another view type throws
      // ClassCastException.
      return new UserPopupCourseActionErrorBinding((LinearLayout) rootView, btPopupActionError,
          imgBg, imgBtArrowClose, tvPopupCourseActionPrompt, tvPopupCourseActionRemarks,
          tvPopupTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
