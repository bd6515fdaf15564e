/*
 * Forwards face-service calls to FaceService.api. Two methods pass a JSON string straight through,
 * while the two upload methods first wrap a byte array and a string into multipart request parts.
 */
package com.calderio.data.model

import com.calderio.data.dto.Cookie
import com.calderio.data.dto.HttpResult
import com.calderio.data.service.FaceService

import io.reactivex.Observable

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object FaceModel {
    fun queryFaceServiceCookieStore(json: String): Observable<HttpResult<Cookie>> {
        return FaceService.api.queryFaceServiceCookieStore(json)
    }

    //该userId  是人脸平台制定的参数id
    fun createFaceUserInfo(json: String): Observable<HttpResult<Long>> {
        return FaceService.api.createFaceUserInfo(json)
    }

    fun uploadFaceUserPhoto(data: String, file: ByteArray, fileName: String): Observable<HttpResult<Int>> {
        // Both upload methods build the request the same way. The bytes become a part named "file"
        // that carries fileName, and data becomes a separate body. Both use the
        // multipart/form-data media type, and only the service method called differs.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("file", fileName, requestFile)
        val json = RequestBody.create(MediaType.parse("multipart/form-data"), data)
        return FaceService.api.uploadFaceUserPhoto(json, body)
    }

    fun uploadFaceUserAvatar(data: String, file: ByteArray, fileName: String): Observable<HttpResult<Int>> {
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("file", fileName, requestFile)
        val json = RequestBody.create(MediaType.parse("multipart/form-data"), data)
        return FaceService.api.uploadFaceUserAvatar(json, body)
    }
}
