package com.calderio.lazyfit.util

import android.os.Handler
import android.os.Looper

/**
 * 在主线程执行任务
 */
object ThreadHandler {
    private val uiHandler = Handler(Looper.getMainLooper())

    /** Runs [runnable] on the main thread after [delayMillis] ms. */
    @JvmStatic
    fun postUiThread(runnable: Runnable, delayMillis: Long) {
        uiHandler.postDelayed(runnable, delayMillis)
    }
}
