/*
 * Builds the user agreement and privacy policy page addresses by appending hash routes to
 * BaseUrl.USRMY; the getters concatenate on every read and cache nothing.
 */
package com.calderio.auth.http

import com.calderio.basicres.statics.BaseUrl

object AuthWebHtmlUrl {

    /**
     * 用户服务协议
     */
    val rulesOfUser: String
        get() = BaseUrl.USRMY + "/index.html#/userPolicy"

    /**
     * 隐私政策
     */
    val rulesOfPrivacy: String
        get() = BaseUrl.USRMY + "/index.html#/privacyPolicy"
}
