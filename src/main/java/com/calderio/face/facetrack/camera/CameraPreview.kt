// Stand-in for the camera device under the face tracker (Megvii SDK, not served): a plain view; the
// picture in front of the lens is set with showPicture (JPEG bytes) and taken while the camera is open.
package com.calderio.face.facetrack.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CameraPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var isOpen = false
        private set
    var isFrontCamera = false
        private set
    /** Sensor orientation of the opened camera, in degrees. */
    var orientation = 0
    private var picture: ByteArray? = null

    fun open(frontCamera: Boolean) {
        isOpen = true
        isFrontCamera = frontCamera
    }

    fun close() {
        isOpen = false
    }

    fun showPicture(jpeg: ByteArray?) {
        picture = jpeg
    }

    /** The picture in front of the lens, or null when the camera is closed or sees nothing. */
    fun takePicture(): ByteArray? = if (isOpen) picture else null
}
