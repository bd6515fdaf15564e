/*
 * Binds the home hot-activity layout, a ConstraintLayout holding a RecyclerView, a LazText title
 * and a TextView. Callers either inflate R.layout.component_home_hot_activity, which ends in bind,
 * or call bind on a view already inflated from that layout. bind checks the three views in turn
 * and throws, naming the first absent ID, if any one is missing.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComponentHomeHotActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHotActivity;

  @NonNull
  public final LazText tvHotActivityTitle;

  @NonNull
  public final TextView tvLookMore;

  private ComponentHomeHotActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHotActivity, @NonNull LazText tvHotActivityTitle,
      @NonNull TextView tvLookMore) {
    this.rootView = rootView;
    this.rvHotActivity = rvHotActivity;
    this.tvHotActivityTitle = tvHotActivityTitle;
    this.tvLookMore = tvLookMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHomeHotActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, so whoever adds getRoot() to
    // a container supplies the layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentHomeHotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root proper layout params while still
    // returning the root itself for bind. Adding the view afterwards through addView keeps both
    // cases on the same path.
    View root = inflater.inflate(R.layout.component_home_hot_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHomeHotActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error code, with
    // id still holding the ID that was not found. For example, a missing tv_look_more leaves id
    // equal to R.id.tv_look_more.
    missingId: {
      id = R.id.rv_hot_activity;
      RecyclerView rvHotActivity = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotActivity == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity_title;
      LazText tvHotActivityTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvHotActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      TextView tvLookMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // layout's root element is not a ConstraintLayout.
      return new ComponentHomeHotActivityBinding((ConstraintLayout) rootView, rvHotActivity,
          tvHotActivityTitle, tvLookMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, such as the package followed by :id/rv_hot_activity,
    // resolved from the int ID through the root's Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
