/*
 * Builds home H5 page URLs from the shared H5 base.
 */
package com.calderio.home.statics

import com.calderio.basicres.statics.BaseUrl

/**
 * 首页H5地址
 */
object HomeWebHtmlUrl {
    var baseUrlV2: String = BaseUrl.H5
    val helpCenter = baseUrlV2 + "help-center"   //帮助中心
}
