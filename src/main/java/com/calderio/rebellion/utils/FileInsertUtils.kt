package com.calderio.rebellion.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Puts downloaded files into the shared media collections so the gallery shows them.
 */
object FileInsertUtils {

    /** Copies the video at path into the shared video collection; null when it can't be inserted. */
    @JvmStatic
    fun saveVideo(context: Context, path: String): Uri? {
        val file = File(path)
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Video.Media.MIME_TYPE,
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "video/mp4")
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        return uri
    }
}
