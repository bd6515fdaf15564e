/*
 * Recursive helpers that add up the file sizes under a directory and delete a directory tree from
 * the leaves upward.
 */
package com.calderio.web.rebellion.utils

import java.io.File

/**
 * 文件夹大小统计与递归删除工具。
 */
fun getFolderSize(file: File): Long {
    var size = 0L
    try {
        val fileList = file.listFiles()
        fileList.forEach {
            size += if (it.isDirectory) {
                getFolderSize(it)
            } else it.length()
        }
    } catch (e: Exception) {
        // Any exception is printed, and the total gathered up to that point is returned.
        e.printStackTrace()
    }
    return size
}

fun deleteFolder(file: File) {
    try {
        if (file.isDirectory) {
            val folders = file.listFiles()
            folders.forEach {
                deleteFolder(it)
            }
        }
        // The directory is deleted only if its listing is empty after the recursive pass, so a
        // child that failed to delete keeps its parent in place.
        if (file.isDirectory) {
            val folders = file.listFiles()
            if (folders.size == 0) {
                file.delete()
            }
        } else {
            file.delete()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
