/*
 * Binds a layout with a FrameLayout root and one required child, an EmptyControlVideo under the
 * videoPlayer ID. Both inflate overloads end in bind, which finds that child and throws if it is
 * absent. Otherwise bind wraps the root and the child in a binding whose two final fields are
 * never null.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.basicres.widget.video.EmptyControlVideo;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentChooseCourseTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyControlVideo videoPlayer;

  private HomeFragmentChooseCourseTypeBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyControlVideo videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentChooseCourseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentChooseCourseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root. The parent, if
    // given, only supplies LayoutParams, and attaching is done by hand below; a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.home_fragment_choose_course_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentChooseCourseTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so that, after a break, it still names the view that was not
      // found.
      id = R.id.videoPlayer;
      EmptyControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the child was found, so a root of another type
      // surfaces as ClassCastException rather than as the missing-ID error.
      return new HomeFragmentChooseCourseTypeBinding((FrameLayout) rootView, videoPlayer);
    }
    // Reached only when videoPlayer is absent; the resource name in the message then ends in
    // id/videoPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
