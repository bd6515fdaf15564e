/*
 * Implements the picture service by returning route paths and by starting the gallery.
 */
package com.calderio.picture

import android.app.Activity
import android.os.Bundle

import com.calderio.componentservice.picture.PictureService

import com.alibaba.android.arouter.launcher.ARouter

class PictureServiceImpl : PictureService {
    override fun toScanQRCodeUrl(): String {
        return "/picture/scan"
    }

    override fun toSelectImgGetPaths(
        activity: Activity,
        maxImgCount: Int,
        requestCode: Int
    ) {
       // Opens the gallery route for a result under requestCode and passes maxImgCount in the
       // extras bundle.
       ARouter.getInstance()
            .build("/picture/gallery")
           .with(Bundle().apply {
               putInt("maxImgCount",maxImgCount)
           })
           .navigation(activity,requestCode)
    }

    /**
     * Returns only the path; callers navigate on their own and must supply the imagePaths extra
     * that PicturesActivity reads.
     */
    override fun toShowImages(): String {
        return "/picture/images"
    }
}
