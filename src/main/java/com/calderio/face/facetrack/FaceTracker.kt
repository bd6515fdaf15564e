package com.calderio.face.facetrack

import android.app.Activity
import com.calderio.face.facetrack.camera.MVCameraPreview
import com.calderio.face.facetrack.utils.ITracker

/**
 * Face tracker over the camera preview (stand-in for the Megvii tracker, which is not served):
 * start opens the preview's camera, takePicture hands the camera's picture to the listener.
 */
class FaceTracker : ITracker {
    private var preview: MVCameraPreview? = null
    private var listener: FaceTrackListener? = null

    /** Degrees the taken picture is turned from upright: the opened camera's orientation. */
    val rotation: Int
        get() = preview?.preview?.orientation ?: 0

    override fun start(activity: Activity, cameraPreview: MVCameraPreview, faceTrackListener: FaceTrackListener) =
        start(activity, cameraPreview, FaceTrackOption.Builder().build(), faceTrackListener)

    override fun start(activity: Activity, cameraPreview: MVCameraPreview, faceTrackOption: FaceTrackOption, faceTrackListener: FaceTrackListener) {
        preview = cameraPreview
        listener = faceTrackListener
        cameraPreview.preview.open(faceTrackOption.isOpenFrontCamera)
    }

    fun stop() {
        preview?.preview?.close()
    }

    fun takePicture() {
        val picture = preview?.preview?.takePicture()
        listener?.onTrackCompleted(if (picture == null) null else MVFace(picture))
    }
}
