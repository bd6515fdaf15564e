package com.calderio.face.utils

/**
 * Hands the taken face picture from the tracker callback to the upload.
 */
object IntentDataHelper {
    private val bigFaceList = ArrayList<ByteArray>()
    private val faceList = ArrayList<ByteArray>()

    /** Keeps only this cropped face; null leaves the list empty. */
    @JvmStatic
    fun setFaceList(face: ByteArray?) {
        faceList.clear()
        if (face != null) faceList.add(face)
    }

    /** Keeps only this picture; null leaves the list empty. */
    @JvmStatic
    fun setBigFaceList(face: ByteArray?) {
        bigFaceList.clear()
        if (face != null) bigFaceList.add(face)
    }

    @JvmStatic
    fun getBigFaceList(): List<ByteArray> = bigFaceList
}
