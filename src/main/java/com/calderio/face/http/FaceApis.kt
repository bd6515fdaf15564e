package com.calderio.face.http

import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import com.calderio.face.models.Cookie
import com.calderio.face.models.FaceUserInfo
import unnamed.DownloadResponseBody
import unnamed.Path2
import unnamed.RequestParams
import unnamed.co
import unnamed.ig3
import unnamed.ki3
import unnamed.lj1
import unnamed.m93
import unnamed.n33
import unnamed.o33
import unnamed.r94
import unnamed.s75
import unnamed.yn1
import unnamed.za1

/**
 * 人脸库的接口
 */
interface FaceApis {
    /**
     * 下载所有人脸参数
     */
    @ig3("lazyFace/queryFaceServiceCookieStore")
    @lj1
    fun queryFaceServiceCookieStore(@za1("json") json: String?): m93<HttpResultV2<Cookie?>?>?

    /**
     * 创建新人脸身份标识
     */
    @ig3("lazyFace/createFaceUserInfo")
    @lj1
    fun createFaceUserInfo(@za1("json") json: String?): m93<HttpResultV2<FaceUserInfo?>?>?

    /**
     * 创建新人脸身份标识
     * 附带一张照片
     */
    @n33
    @ig3("lazyFaceNew/createFaceUserInfoNew")
    fun createFaceUserInfoNew(
        @ki3("json") body: r94?,
        @ki3 file: o33.c_2?
    ): m93<HttpResultV2<Int?>?>?

    /**
     * 更新人脸参数
     * 上传用户头像图片，并更新人脸参数
     */
    @n33
    @ig3("lazyFace/uploadFaceUserPhoto")
    fun uploadFaceUserPhoto(
        @ki3("json") body: r94?,
        @ki3 file: o33.c_2?
    ): m93<HttpResultV2<Int?>?>?

    /**
     * 更新人脸参数
     * 上传用户头像图片，并更新人脸参数
     */
    @n33
    @ig3("lazyFace/uploadFaceUserAvatar")
    fun uploadFaceUserAvatar(
        @ki3("json") body: r94?,
        @ki3 file: o33.c_2?
    ): m93<HttpResultV2<Int?>?>?

    /**
     * 下载图片
     */
    @s75
    @yn1
    fun downloadAvatar(@Path2 url: String?): m93<DownloadResponseBody?>

    /**
     * Same path and signature as HostApis.refreshUserInfo. Where the request goes depends on which
     * RetrofitHelper instance builds the interface.
     */
    @ig3("lazyUsers/refreshUser")
    fun refreshUserInfo(@co params: RequestParams): m93<HttpResult<UserBean?>?>?
}
