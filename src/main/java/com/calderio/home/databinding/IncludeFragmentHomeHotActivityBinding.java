/*
 * Binds the hot-activity include layout, rooted at a ConstraintLayout, to typed fields. inflate
 * builds the tree from R.layout.include_fragment_home_hot_activity and passes it to bind, which
 * checks three children by id and builds the instance only if all of them exist. A missing child
 * stops the lookups at once and throws with its resource name, so a returned binding always has
 * non-null fields.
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

public final class IncludeFragmentHomeHotActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not a child; bind casts rootView for both this and the private root
   * field.
   */
  @NonNull
  public final ConstraintLayout clHotActivity;

  @NonNull
  public final RecyclerView rvHotActivity;

  @NonNull
  public final TextView tvAllHotActivity;

  @NonNull
  public final LazText tvHomeHotActivityTitle;

  private IncludeFragmentHomeHotActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHotActivity, @NonNull RecyclerView rvHotActivity,
      @NonNull TextView tvAllHotActivity, @NonNull LazText tvHomeHotActivityTitle) {
    this.rootView = rootView;
    this.clHotActivity = clHotActivity;
    this.rvHotActivity = rvHotActivity;
    this.tvAllHotActivity = tvAllHotActivity;
    this.tvHomeHotActivityTitle = tvHomeHotActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentHomeHotActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentHomeHotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, which may be null, is used only to resolve the root's layout attributes; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_fragment_home_hot_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentHomeHotActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast before any lookup, so no id is set for it; if the root is not a
      // ConstraintLayout this throws ClassCastException rather than the missing-view error.
      ConstraintLayout clHotActivity = (ConstraintLayout) rootView;

      id = R.id.rv_hot_activity;
      RecyclerView rvHotActivity = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotActivity == null) {
        break missingId;
      }

      id = R.id.tv_all_hot_activity;
      TextView tvAllHotActivity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllHotActivity == null) {
        break missingId;
      }

      id = R.id.tv_home_hot_activity_title;
      LazText tvHomeHotActivityTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHotActivityTitle == null) {
        break missingId;
      }

      return new IncludeFragmentHomeHotActivityBinding((ConstraintLayout) rootView, clHotActivity,
          rvHotActivity, tvAllHotActivity, tvHomeHotActivityTitle);
    }
    // id holds whichever of the three lookups came back null, for example R.id.tv_all_hot_activity
    // when the list is found but that text view is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
