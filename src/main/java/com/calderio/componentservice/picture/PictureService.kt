/*
 * Declares picture entry points: two return strings, and one starts image selection from an
 * Activity.
 */
package com.calderio.componentservice.picture

import android.app.Activity

interface PictureService {
    fun toScanQRCodeUrl(): String

    fun toSelectImgGetPaths(activity: Activity, maxImgCount: Int, requestCode: Int)


    fun toShowImages(): String
}
