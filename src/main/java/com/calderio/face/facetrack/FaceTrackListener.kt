package com.calderio.face.facetrack

/**
 * Told by FaceTracker when a picture has been taken: the face, or null when the camera gave none.
 */
interface FaceTrackListener {
    fun onTrackCompleted(face: MVFace?)
}
