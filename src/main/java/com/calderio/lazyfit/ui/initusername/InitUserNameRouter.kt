/*
 * Starts the screens the name-setup step hands off to, from the given activity: the sex-setup
 * screen, plus gallery, camera and crop intents. Each of those three returns to that activity's
 * onActivityResult, so the caller tells them apart by the request code it passes.
 */
package com.calderio.lazyfit.ui.initusername

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.calderio.lazyfit.ui.initusersex.InitUserSexActivity

class InitUserNameRouter(val mView: Activity) : InitUserNameContracts.Router {

    override fun routingInitUserSex() {
        mView.startActivity(Intent(mView, InitUserSexActivity::class.java))
    }

    override fun routingPhotoAlbum(requestCode: Int, imageUri: Uri) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        mView.startActivityForResult(intent, requestCode)
    }

    override fun routingCamera(requestCode: Int, imageUri: Uri) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera writes the full-size photo to imageUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        mView.startActivityForResult(intent, requestCode)
    }

    override fun routingCropPhoto(requestCode: Int, imageUri: Uri, outPutUri: Uri) {
        // A square crop of imageUri, written to outPutUri; the result arrives under requestCode.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(imageUri, "image/*")
        // The grant flags let the crop app read imageUri and write outPutUri without its own
        // permission for these URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        // With return-data false the result intent carries no bitmap, and the cropped image is
        // found only at outPutUri.
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
        mView.startActivityForResult(intent, requestCode)
    }

    override fun unregister() {
    }
}
