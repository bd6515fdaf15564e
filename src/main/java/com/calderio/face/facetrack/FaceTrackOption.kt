package com.calderio.face.facetrack

/**
 * Which camera to open, the track mode and the outline drawn over the preview.
 */
class FaceTrackOption private constructor(
    val isOpenFrontCamera: Boolean,
    val mode: Int,
    val resourceId: Int
) {
    class Builder {
        private var frontCamera = false
        private var mode = 0
        private var resourceId = 0

        fun setFrontCamera(frontCamera: Boolean) = apply { this.frontCamera = frontCamera }
        fun setMode(mode: Int) = apply { this.mode = mode }
        fun setResourceId(resourceId: Int) = apply { this.resourceId = resourceId }
        fun build() = FaceTrackOption(frontCamera, mode, resourceId)
    }
}
