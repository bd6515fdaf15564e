/*
 * Helpers for files in local storage and for content URIs. One creates an empty file in the app's
 * external cache and wraps it in a FileProvider URI. Others delete a file or directory tree, or
 * measure it, by recursing into subdirectories. The last resolves a file, media or document URI to
 * a filesystem path by reading the media store's data column. The functions share no state, and
 * most of them log or return early on failure instead of throwing.
 */
package com.calderio.lazycoach.util

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.calderio.user.models.Constant
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * 创建临时文件
 */
fun createNewUri(context: Context, fileName: String): Pair<File, Uri> {
    // Any existing file with this name is deleted first, so the caller gets an empty file. A
    // failure to create it is only logged, and the URI is still built.
    val cacheFile = File(context.externalCacheDir, fileName)
    try {
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
        cacheFile.createNewFile();
    } catch (e: IOException) {
        e.printStackTrace();
    }
    // The authority must match the provider declared in the manifest, and the cache directory must
    // be among that provider's configured paths; otherwise getUriForFile throws
    // IllegalArgumentException.
    val uri = FileProvider.getUriForFile(
            context,
            Constant.PROVIDER_NAME, //和AndroidManifest一致
            cacheFile
    )
    uri.toString()
    return Pair(cacheFile, uri)

}

/**
 * 删除文件夹
 */
fun deleteFolder(file: File) {
    try {
        if (file.isDirectory) {
            // Children are deleted depth-first, so by the check below the directory is empty
            // unless some child failed to delete.
            for (item in file.listFiles()) {
                deleteFolder(item)
            }
        }
        // A directory is removed only when nothing is left in it. If a child could not be deleted,
        // the directory stays and no error is reported.
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files.isEmpty()) {
                file.delete()
            }
        } else {
            file.delete()
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * 获取文件大小
 */
fun getFileSize(file: File): Int {
    if (!file.exists())
        return 0
    // available() on a local file gives the bytes left to read, which here is the whole length as
    // an Int. A missing file yields 0.
    return FileInputStream(file).use { fis -> fis.available() }
}

/**
 * 获取文件夹大小
 */
fun getFolderSize(file: File): Long {
    // Sums file lengths recursively; directory entries add nothing themselves. For example, a
    // 100-byte file plus a subfolder holding a 50-byte file gives 150. An error at one level stops
    // the sum there and keeps what was already counted.
    var size: Long = 0
    try {
        val fileList = file.listFiles()
        for (i in fileList.indices) {
            // 如果下面还有文件
            if (fileList[i].isDirectory) {
                size += getFolderSize(fileList[i])
            } else {
                size += fileList[i].length()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return size
}

/**
 * 根据 Uri 获取文件真实路径
 */
fun getRealPathFromURI(context: Context, uri: Uri?): String? {
    if (uri == null)
        return null
    var realPath: String? = null
    when {
        (uri.scheme ?: return uri.path) == "file" -> return uri.path
        uri.scheme == "content" -> // 文档类型的 content:// 开头的，比如
            // content://com.android.providers.media.documents/document/image%3A235700
            if (DocumentsContract.isDocumentUri(context, uri)) {

                // Document IDs look like "image:235700", which splits into ["image", "235700"],
                // and the second part is used. An ID without a colon returns null.
                val wholeID = DocumentsContract.getDocumentId(uri)
                // 使用':'分割
                val id = wholeID.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().getOrNull(1) ?: return null
                val column = arrayOf(MediaStore.Images.Media.DATA)
                // where id=%s
                val sel = MediaStore.Images.Media._ID + "=?"
                // The row is always looked up in the external images table by _ID, whatever type
                // prefix the ID carried.
                val cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, arrayOf(id), null)
                var columnIndex: Int? = null
                if (cursor != null) {
                    columnIndex = cursor.getColumnIndex(column[0])
                }
                // realPath stays null when no row matches.
                if (cursor != null && cursor.moveToFirst()) {
                    realPath = cursor.getString(columnIndex!!)
                }
                cursor?.close()
                return realPath

            } else { // 如果是 content:// 开头的，比如 content://media/extenral/images/media/17766
                // Other content URIs are queried directly. A missing data column (index -1) or an
                // empty cursor leaves the result null.
                val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val columnIdx = cursor
                                .getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        if (columnIdx > -1) {
                            realPath = cursor.getString(columnIdx)
                        }
                    }
                    cursor.close()
                }
            }
    }
    // Any other scheme, such as http, falls through to here and returns null.
    return realPath
}
