/*
 * Builds a small PNG in memory and starts the picture viewer with it as a base64 extra. Then
 * checks that the zoom view holds a bitmap of the same size.
 */
package com.calderio.lazyfit.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.picture.PictureActivity
import com.github.chrisbanes.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream

/** J169 (older version): the picture viewer shows the base64 image it is started with. */
@RunWith(RobolectricTestRunner::class)
class PictureActivityTest {
    @Test
    fun theBase64PictureIsShownInTheZoomView() {
        // The 12 by 7 size has a different width and height, so a decode that swapped or resized
        // them would fail the two size checks below.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PictureActivity::class.java)
                .putExtra("pictureBase64", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))

        val activity = Robolectric.buildActivity(PictureActivity::class.java, intent).setup().get()

        // The cast needs the PhotoView's drawable to be a BitmapDrawable; its bitmap's size is
        // what the PNG decoded to.
        val shown = (activity.findViewById<PhotoView>(R.id.scaleImg_picture).drawable as BitmapDrawable).bitmap
        assertEquals(12, shown.width)
        assertEquals(7, shown.height)
    }
}
