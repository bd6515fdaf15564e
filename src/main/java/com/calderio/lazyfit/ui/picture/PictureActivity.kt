/*
 * Shows a zoomable image that arrives as a Base64 string in the pictureBase64 extra, with a back
 * button that closes the screen.
 */
package com.calderio.lazyfit.ui.picture

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import com.github.chrisbanes.photoview.PhotoView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.bindView

class PictureActivity : BaseActivity(){
    val mScaleImg: PhotoView by bindView(R.id.scaleImg_picture)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture)
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        var base64 = intent.getStringExtra("pictureBase64")
        // The Base64 text becomes raw bytes, BitmapFactory decodes the whole array into a Bitmap,
        // and PhotoView displays it.
        var pictureByteArray = Base64.decode(base64,Base64.DEFAULT)
        var bitmap = BitmapFactory.decodeByteArray(pictureByteArray,0,pictureByteArray.size)
        mScaleImg.setImageBitmap(bitmap)
    }
}
