package com.calderio.face.facetrack

import android.content.Context

/**
 * Picture-quality settings of the face tracker (the Megvii native filter is not served): init keeps
 * the application context; no native model is loaded.
 */
object QualityFilter {
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
