package com.calderio.face.facetrack

/**
 * One taken face: the camera's whole picture (JPEG bytes).
 */
class MVFace(val originalFace: ByteArray?)
