/*
 * Binds the activity_online_classroom layout to typed fields: inflate() creates the tree, and
 * bind() resolves each required child in field order. bind() returns a binding only when every
 * child is present. The root is a ConstraintLayout and is exposed twice, as rootView through
 * getRoot() and as clOnline. A missing child stops the lookups at that view, and a
 * NullPointerException names its resource id.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mmin18.widget.RealtimeBlurView;
import com.calderio.lazyfit.onlineclassroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOnlineClassroomBinding implements ViewBinding {
  /**
   * Private and returned by getRoot(); it is the same object as clOnline.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final CheckBox cbBottomControlCamera;

  @NonNull
  public final CheckBox cbBottomControlMic;

  @NonNull
  public final ConstraintLayout clOnline;

  @NonNull
  public final ConstraintLayout clShowExit;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final FrameLayout frameMinor1;

  @NonNull
  public final FrameLayout frameMinor2;

  /**
   * Typed as TextView: bind() casts whatever view has the iv_exit id to TextView, so the layout
   * must declare a TextView or subclass there.
   */
  @NonNull
  public final TextView ivExit;

  @NonNull
  public final TextView tvOnlineTimer;

  @NonNull
  public final TextView tvUseWebClassroom;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Typed as plain View, so the view under this id is accepted whatever its class, with no cast.
   */
  @NonNull
  public final View vForShowBottom;

  private ActivityOnlineClassroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RealtimeBlurView blurView, @NonNull CheckBox cbBottomControlCamera,
      @NonNull CheckBox cbBottomControlMic, @NonNull ConstraintLayout clOnline,
      @NonNull ConstraintLayout clShowExit, @NonNull FrameLayout frameMain,
      @NonNull FrameLayout frameMinor1, @NonNull FrameLayout frameMinor2, @NonNull TextView ivExit,
      @NonNull TextView tvOnlineTimer, @NonNull TextView tvUseWebClassroom,
      @NonNull TextView tvVideoTitle, @NonNull View vForShowBottom) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cbBottomControlCamera = cbBottomControlCamera;
    this.cbBottomControlMic = cbBottomControlMic;
    this.clOnline = clOnline;
    this.clShowExit = clShowExit;
    this.frameMain = frameMain;
    this.frameMinor1 = frameMinor1;
    this.frameMinor2 = frameMinor2;
    this.ivExit = ivExit;
    this.tvOnlineTimer = tvOnlineTimer;
    this.tvUseWebClassroom = tvUseWebClassroom;
    this.tvVideoTitle = tvVideoTitle;
    this.vForShowBottom = vForShowBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so the binding is built on
    // the inflated root in both cases.
    View root = inflater.inflate(R.layout.activity_online_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineClassroomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root and skips the root itself, which is why
      // clOnline is taken from rootView further down instead of being looked up.
      id = R.id.blurView;
      RealtimeBlurView blurView = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cb_bottom_control_camera;
      // A view with this id that is not a CheckBox makes the cast throw ClassCastException rather
      // than the missing-view error.
      CheckBox cbBottomControlCamera = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbBottomControlCamera == null) {
        break missingId;
      }

      id = R.id.cb_bottom_control_mic;
      CheckBox cbBottomControlMic = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbBottomControlMic == null) {
        break missingId;
      }

      // the root view itself is the online container
      ConstraintLayout clOnline = (ConstraintLayout) rootView;

      id = R.id.cl_show_exit;
      ConstraintLayout clShowExit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShowExit == null) {
        break missingId;
      }

      id = R.id.frame_main;
      FrameLayout frameMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.frame_minor1;
      FrameLayout frameMinor1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMinor1 == null) {
        break missingId;
      }

      id = R.id.frame_minor2;
      FrameLayout frameMinor2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMinor2 == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      TextView ivExit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.tv_online_timer;
      TextView tvOnlineTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTimer == null) {
        break missingId;
      }

      id = R.id.tv_use_web_classroom;
      TextView tvUseWebClassroom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseWebClassroom == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.v_for_showBottom;
      View vForShowBottom = ViewBindings.findChildViewById(rootView, id);
      if (vForShowBottom == null) {
        break missingId;
      }

      // rootView is passed both as the root and as clOnline, so both fields refer to the same
      // ConstraintLayout.
      return new ActivityOnlineClassroomBinding((ConstraintLayout) rootView, blurView,
          cbBottomControlCamera, cbBottomControlMic, clOnline, clShowExit, frameMain, frameMinor1,
          frameMinor2, ivExit, tvOnlineTimer, tvUseWebClassroom, tvVideoTitle, vForShowBottom);
    }
    // Reached only through a break, with id set to the last id tried; for example, if frame_minor2
    // is absent, the lookups from blurView to frame_minor1 succeed and the message names
    // frame_minor2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
