/*
 * Starts the screens the suggestion feature leads to: camera capture and gallery pick, whose
 * results return to mView's onActivityResult under the given request code, and the picture viewer,
 * which is handed a Base64 image.
 */
package com.calderio.lazyfit.ui.suggestion

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import com.calderio.lazyfit.ui.picture.PictureActivity

class SuggestionRouter(val mView: Activity) : SuggestionContracts.Router {

    override fun routingCamera(requestCode: Int, imageUri: Uri) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // EXTRA_OUTPUT makes the camera write the full image to imageUri instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        mView.startActivityForResult(intent, requestCode)
    }

    override fun routingPhotoAlbum(requestCode: Int, imageUri: Uri) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        mView.startActivityForResult(intent, requestCode)
    }

    override fun unregister() {
    }

    override fun routingPicture(base64: String) {
        val intent = Intent(mView, PictureActivity::class.java)
        intent.putExtra("pictureBase64", base64)
        mView.startActivity(intent)
    }
}
