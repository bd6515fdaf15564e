/*
 * Binds the home_popup_first_login_tip_groupcourse layout: a LinearLayout root holding two
 * TextViews found by id. Inflation delegates to bind. bind either returns a binding with both
 * fields set or throws a NullPointerException naming the first id it could not find.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupFirstLoginTipGroupcourseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvGetIt;

  public final TextView tvGuideMsg;

  private HomePopupFirstLoginTipGroupcourseBinding(LinearLayout rootView,
      TextView tvGetIt, TextView tvGuideMsg) {
    this.rootView = rootView;
    this.tvGetIt = tvGetIt;
    this.tvGuideMsg = tvGuideMsg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomePopupFirstLoginTipGroupcourseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomePopupFirstLoginTipGroupcourseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The manual addView below then runs only on
    // request and requires a non-null parent.
    View root = inflater.inflate(R.layout.home_popup_first_login_tip_groupcourse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomePopupFirstLoginTipGroupcourseBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids keep their mixed case from the layout. tv_getIt is checked first, so it is the one
      // reported when both are absent.
      id = R.id.tv_getIt;
      TextView tvGetIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIt == null) {
        break missingId;
      }

      id = R.id.tv_guideMsg;
      TextView tvGuideMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both TextViews resolve.
      return new HomePopupFirstLoginTipGroupcourseBinding((LinearLayout) rootView, tvGetIt,
          tvGuideMsg);
    }
    // The message uses the resource name of the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
