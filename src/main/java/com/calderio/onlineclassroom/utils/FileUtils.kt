package com.calderio.onlineclassroom.utils

import java.io.File

/**
 * File helpers of the class room screens: the device-check test file and the cached action
 * videos.
 */
object FileUtils {
    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** Deletes a file, or a directory with everything in it; true when nothing is left. */
    @JvmStatic
    fun delete(path: String?): Boolean = !path.isNullOrEmpty() && (!File(path).exists() || File(path).deleteRecursively())

    @JvmStatic
    fun deleteDir(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isDirectory && File(path).deleteRecursively()

    /** The length in bytes, or -1 when there is no such file. */
    @JvmStatic
    fun getFileLength(path: String?): Long = if (path.isNullOrEmpty() || !File(path).isFile) -1 else File(path).length()
}
