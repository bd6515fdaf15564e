package com.calderio.face.facetrack

/**
 * One taken face: the camera's whole picture (JPEG bytes).
 */
class MVFace(val originalFace: ByteArray?) {
    /** The tracker here checks no picture quality, so a taken face carries no error. */
    val errorMessage: String? = null

    /** The face part of the picture: this tracker finds no face box, so it is the whole picture. */
    val cropFace: ByteArray? = originalFace
}
