/*
 * Carries navigation options, passed in directly or read from a Uri's query string.
 */
package com.calderio.componentservice.app

import android.net.Uri

data class  AppNavBean(
    var openType: Int?=null,
    var uselogin: Boolean?=null,
    var wxappId: String?=null,
    var alertMsg: String?=null,
    var channelId: String?=null,
    var url: String?=null
) {
    /**
     * A null uri or a missing parameter leaves that field null. A non-numeric openType throws
     * NumberFormatException, and uselogin is true only for "true", ignoring case.
     */
    constructor(uri: Uri?):this(
        openType=uri?.getQueryParameter("openType")?.toInt(),
        uselogin=uri?.getQueryParameter("uselogin")?.toBoolean(),
        wxappId=uri?.getQueryParameter("wxappId"),
        alertMsg=uri?.getQueryParameter("alertMsg"),
        channelId=uri?.getQueryParameter("channelId"),
        url=uri?.getQueryParameter("url")
    )

}
