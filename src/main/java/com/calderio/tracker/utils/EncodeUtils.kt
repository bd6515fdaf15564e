/*
 * Top-level helpers that turn text into Base64 or URL-encoded form, both using UTF-8.
 */
package com.calderio.tracker.utils

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * NO_WRAP keeps the output on one line with no trailing newline.
 */
fun encodeBASE64(text: String): String? {
    val charset = Charsets.UTF_8
    val bytes: ByteArray = text.toByteArray(charset)
    return String(Base64.encode(bytes, Base64.NO_WRAP), charset)
}

@Throws(UnsupportedEncodingException::class)
fun urlEncode(text: String): String {
    return URLEncoder.encode(text, "UTF-8")
}
