/*
 * Renders a View into a white-backed ARGB_8888 bitmap of a given size, then saves it as a JPEG
 * file in a share folder. createBitmap forces a measure and layout pass at the target size before
 * drawing. shareActivityPic picks the folder, writes the file through ImageUtils.save and passes
 * both the bitmap and the file path to shareImg2WXCircle on the third-party service.
 */
package com.calderio.basicres.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.util.DisplayMetrics
import android.view.View
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.componentservice.ServiceFactory
import java.io.File

object ShareImageUtils {

    /**
     * 重新布局
     */
    private fun layoutView(view: View, width: Int, height: Int) {
        // The first layout gives the view a frame before measuring. Width is forced exactly while
        // height is capped at AT_MOST, so content may end up shorter than the requested height.
        // The last layout applies the measured size.
        view.layout(0, 0, width, height)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }


    private fun loadBitmapFromView(v: View, width: Int, height: Int): Bitmap {
        val w = v.width
        val h = v.height
        // The bitmap has the requested width and height whatever the view's size, so any area the
        // view does not draw over stays white.
        val bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bm)
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明  */

        v.layout(0, 0, w, h)
        v.draw(c)

        return bm
    }

    fun createBitmap(activity: Activity, layout: View, widthPixels: Int, heightPixels: Int): Bitmap {
        val dm = DisplayMetrics()
        val manager = activity.windowManager
        manager.defaultDisplay.getMetrics(dm)
        layoutView(layout, widthPixels, heightPixels)

        return loadBitmapFromView(layout, widthPixels, heightPixels)
    }


    fun shareActivityPic(bitmap: Bitmap, fileName: String) {
        val saveFilePath: String
        // Uses the app-specific external files dir when storage is mounted and that dir exists as
        // a directory; otherwise it uses the internal cache dir. Both get "/share/" appended.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val externalFilesDir: File? = OAuthStatic.applicationContext.getExternalFilesDir(null)
            saveFilePath = if (externalFilesDir != null && externalFilesDir.isDirectory) {
                externalFilesDir.absolutePath + "/share/"
            }else{
                OAuthStatic.applicationContext.cacheDir.path + "/share/"
            }
        } else {
            saveFilePath = OAuthStatic.applicationContext.cacheDir.path + "/share/"
        }
        // 保存图片
        val file = File(saveFilePath, fileName)
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)

        // 分享
        ServiceFactory.get().getThirdPartyService()!!.shareImg2WXCircle(bitmap, file.path)
    }


}
