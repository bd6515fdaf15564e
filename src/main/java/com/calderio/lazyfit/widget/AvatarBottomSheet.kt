/*
 * Shows a bottom sheet inflated from popup_avatar with a camera button and a photo album button,
 * and attaches to each button the listener the caller stored through its setter. The listeners are
 * copied onto the buttons only in onViewCreated, so they must be set before the sheet's view is
 * created; a listener set later does not reach buttons already shown.
 */
package com.calderio.lazyfit.widget

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.calderio.lazyfit.R

class AvatarBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null until the caller sets it, and a null listener leaves the camera button with no click
     * handler.
     */
    private var onCameraButtonClickListener: View.OnClickListener? = null
    fun setOnCameraButtonClickListener(onCameraButtonClickListener: View.OnClickListener?) {
        this.onCameraButtonClickListener = onCameraButtonClickListener
    }
    private var onPhotoAlbumButtonClickListener: View.OnClickListener? = null
    fun setOnPhotoAlbumButtonClickListener(onPhotoAlbumButtonClickListener: View.OnClickListener?) {
        this.onPhotoAlbumButtonClickListener = onPhotoAlbumButtonClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.popup_avatar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bt_camera = view!!.findViewById<View>(R.id.bt_camera) as Button
        val bt_album = view.findViewById<View>(R.id.bt_photo_album) as Button
        bt_camera.setOnClickListener(onCameraButtonClickListener)
        bt_album.setOnClickListener(onPhotoAlbumButtonClickListener)
    }
}
