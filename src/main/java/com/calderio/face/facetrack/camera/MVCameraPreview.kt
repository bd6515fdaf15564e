/*
 * A frame layout that inflates its own preview layout into itself. It exposes the inner camera
 * view and a message line that is visible only while it has text.
 */
package com.calderio.face.facetrack.camera

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calderio.face.databinding.ViewMvCameraPreviewBinding

/**
 * The face camera's preview with its message line (view_mv_camera_preview).
 */
class MVCameraPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ViewMvCameraPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    val preview: CameraPreview
        get() = binding.preview

    fun setErrorMessage(message: String?) {
        binding.errorMessage.text = message
        // Null or empty text hides the line with GONE, so it takes no space.
        binding.errorMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
