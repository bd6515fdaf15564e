/*
 * Reports the cache directory size as text with two decimals and an M suffix, and deletes that
 * directory, both through shared folder helpers.
 */
package com.calderio.lazyfit.ui.setting

import android.content.Context
import android.util.Log

import com.calderio.lazycoach.util.deleteFolder
import com.calderio.lazycoach.util.getFolderSize

fun getCacheSize(ctx: Context): String {
    val size = getFolderSize(ctx.cacheDir)
    Log.d("debug", "size = $size")
    return "${"%.2f".format(size / 1024f / 1024f)}M"
}

fun cleanCache(ctx: Context) {
    deleteFolder(ctx.cacheDir)
}
