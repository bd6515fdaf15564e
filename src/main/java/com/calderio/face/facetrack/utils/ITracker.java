/*
 * Contract for starting a tracker on an activity and its camera preview, with results going to a
 * FaceTrackListener; one overload also takes a FaceTrackOption.
 */
package com.calderio.face.facetrack.utils;

import android.app.Activity;

import com.calderio.face.facetrack.FaceTrackListener;
import com.calderio.face.facetrack.FaceTrackOption;
import com.calderio.face.facetrack.camera.MVCameraPreview;

public interface ITracker {
  void start(
      final Activity activity,
      final MVCameraPreview cameraPreview,
      final FaceTrackListener faceTrackListener);
  /**
   * Same as the three-argument start, plus a FaceTrackOption for the run.
   */
  void start(
      final Activity activity, final MVCameraPreview cameraPreview, FaceTrackOption faceTrackOption,
      final FaceTrackListener faceTrackListener);
}
