/*
 * Binds the launch screen, whose FrameLayout root doubles as the content layout and holds a launch
 * image and a bottom text view. The inflate overloads produce the root and pass it to bind, which
 * resolves the two children by ID in order and throws, naming the first one not found.
 */
package com.calderio.lazyfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.lazyfit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContentLayout;

  @NonNull
  public final ImageView ivLaunch;

  @NonNull
  public final TextView tvBottomTime;

  private ActivityLaunchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContentLayout, @NonNull ImageView ivLaunch,
      @NonNull TextView tvBottomTime) {
    this.rootView = rootView;
    this.flContentLayout = flContentLayout;
    this.ivLaunch = ivLaunch;
    this.tvBottomTime = tvBottomTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added by hand, so it is never added twice;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content layout.
    FrameLayout flContentLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_launch;
      ImageView ivLaunch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLaunch == null) {
        break missingId;
      }

      id = R.id.tv_bottom_time;
      TextView tvBottomTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTime == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and flContentLayout refer to the
      // same object; if the root is not a FrameLayout, the earlier cast has already thrown.
      return new ActivityLaunchBinding((FrameLayout) rootView, flContentLayout, ivLaunch,
          tvBottomTime);
    }
    // id holds the last attempted lookup, for example the tv_bottom_time resource when only that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
