/*
 * Gives typed access to the near-studio include layout, whose root is a ConstraintLayout. Callers
 * either inflate R.layout.include_fragment_home_near_studio, which forwards the new root to bind,
 * or call bind on an existing tree. bind resolves the list and two text views in order and throws
 * on the first one that is absent. Otherwise it returns a binding whose four view fields all point
 * into that tree.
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

public final class IncludeFragmentHomeNearStudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind never searches for it by id.
   */
  @NonNull
  public final ConstraintLayout clHomeFragmentNearStudio;

  @NonNull
  public final RecyclerView rvNearStudioActivity;

  @NonNull
  public final TextView tvAllGym;

  @NonNull
  public final LazText tvHomeFragmentNearStudioTitle;

  private IncludeFragmentHomeNearStudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomeFragmentNearStudio,
      @NonNull RecyclerView rvNearStudioActivity, @NonNull TextView tvAllGym,
      @NonNull LazText tvHomeFragmentNearStudioTitle) {
    this.rootView = rootView;
    this.clHomeFragmentNearStudio = clHomeFragmentNearStudio;
    this.rvNearStudioActivity = rvNearStudioActivity;
    this.tvAllGym = tvAllGym;
    this.tvHomeFragmentNearStudioTitle = tvHomeFragmentNearStudioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentHomeNearStudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentHomeNearStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fragment_home_near_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentHomeNearStudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById searches only the children of
      // rootView and would not return the root itself.
      ConstraintLayout clHomeFragmentNearStudio = (ConstraintLayout) rootView;

      id = R.id.rv_near_studio_activity;
      RecyclerView rvNearStudioActivity = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNearStudioActivity == null) {
        break missingId;
      }

      id = R.id.tv_all_gym;
      TextView tvAllGym = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllGym == null) {
        break missingId;
      }

      id = R.id.tv_home_fragment_near_studio_title;
      LazText tvHomeFragmentNearStudioTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFragmentNearStudioTitle == null) {
        break missingId;
      }

      return new IncludeFragmentHomeNearStudioBinding((ConstraintLayout) rootView,
          clHomeFragmentNearStudio, rvNearStudioActivity, tvAllGym, tvHomeFragmentNearStudioTitle);
    }
    // Reached only through a break; each break comes right after its id is set, so an absent
    // tv_all_gym, say, yields a message naming that id and not the list looked up before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
