/*
 * getBitmap and drawable2Bytes both pass through drawable2Bitmap, and both compressByScale forms
 * end in scale; encoding, in bitmap2Bytes and save, always uses quality 100.
 */
package com.calderio.basicres.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/** Bitmaps to and from bytes, files and resources. */
object ImageUtils {
    @JvmStatic
    fun bitmap2Bytes(bitmap: Bitmap?, format: Bitmap.CompressFormat): ByteArray? {
        if (bitmap == null) return null
        val out = ByteArrayOutputStream()
        bitmap.compress(format, 100, out)
        return out.toByteArray()
    }

    /**
     * Null or empty input gives null without calling the decoder, which also gives null for bytes
     * it cannot read.
     */
    @JvmStatic
    fun bytes2Bitmap(bytes: ByteArray?): Bitmap? =
        if (bytes == null || bytes.isEmpty()) null else BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    @JvmStatic
    fun getBitmap(context: Context, resId: Int): Bitmap? = context.getDrawable(resId)?.let { drawable2Bitmap(it) }

    @JvmStatic
    fun drawable2Bytes(drawable: Drawable?, format: Bitmap.CompressFormat): ByteArray? =
        drawable?.let { bitmap2Bytes(drawable2Bitmap(it), format) }

    /**
     * A BitmapDrawable hands back its own bitmap, so recycling the result recycles the drawable's
     * image too; any other drawable is drawn onto a new ARGB_8888 bitmap of its intrinsic size, at
     * least 1x1 since drawables without a size report -1.
     */
    private fun drawable2Bitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** src scaled by scaleWidth x scaleHeight; recycle drops src afterwards. */
    @JvmStatic
    fun compressByScale(src: Bitmap, scaleWidth: Float, scaleHeight: Float, recycle: Boolean): Bitmap =
        scale(src, scaleWidth, scaleHeight, recycle)

    /** src scaled to newWidth x newHeight pixels; recycle drops src afterwards. */
    @JvmStatic
    fun compressByScale(src: Bitmap, newWidth: Int, newHeight: Int, recycle: Boolean): Bitmap =
        scale(src, newWidth.toFloat() / src.width, newHeight.toFloat() / src.height, recycle)

    /**
     * Both factors scale the whole of src, e.g. 800x600 with 0.5 and 0.5 gives 400x300;
     * createBitmap can return src itself, which is why src is recycled only when the result is a
     * different bitmap.
     */
    @JvmStatic
    @JvmOverloads
    fun scale(src: Bitmap, scaleWidth: Float, scaleHeight: Float, recycle: Boolean = false): Bitmap {
        val matrix = Matrix().apply { setScale(scaleWidth, scaleHeight) }
        val ret = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
        if (recycle && !src.isRecycled && ret != src) src.recycle()
        return ret
    }

    /**
     * Missing parent folders are made first; the answer is compress's success, and the stream is
     * closed by use even when compress throws.
     */
    @JvmStatic
    @JvmOverloads
    fun save(src: Bitmap, file: File, format: Bitmap.CompressFormat, recycle: Boolean = false): Boolean {
        file.parentFile?.mkdirs()
        val ok = FileOutputStream(file).use { src.compress(format, 100, it) }
        if (recycle && !src.isRecycled) src.recycle()
        return ok
    }
}
