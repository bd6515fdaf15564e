/*
 * Fetches the App JSON from BaseUrl.USRMY. When it arrives, its online-only flag and minimum
 * version are copied into the RebellionLayer defaults, and the same two values are passed to
 * RouteDispatcher.navigate under the "mineH5Type" key.
 */
package com.calderio.web.rebellion.utils

import com.calderio.basicres.statics.BaseUrl
import com.calderio.rebellion.http.AppJson
import com.calderio.rebellion.utils.DownloadUtils
import com.calderio.web.rebellion.app.RebellionLayer
import unnamed.JsBridgeMode
import unnamed.RouteDispatcher
import java.util.Objects

/**
 * App JSON 相关的初始化入口。
 */
object RebeNormalUtils {

    private fun applyAppJson(json: AppJson?) {
        // A null AppJson leaves the existing defaults unchanged and skips the navigate call
        // entirely.
        json?.let {
            RebellionLayer.DEFAULT_ON_LINE_ONLY = it.online_only
            RebellionLayer.DEFAULT_MIN_REBELLION_VERSION = it.minRebellionVersion
            val params = hashMapOf<String, Any>(
                "onlineOnly" to it.online_only,
                "minRebellionVersion" to it.minRebellionVersion,
            )
            RouteDispatcher.navigate(
                "mineH5Type",
                "/main/MainActivity",
                JsBridgeMode.NATIVE,
                params
            ) {
                Objects.toString(params)
            }
        }
    }

    /**
     * 请求 App JSON，据此设置默认配置并注册我的页类型。
     */
    fun initMineType() {
        DownloadUtils.getAppJson(BaseUrl.USRMY, ::applyAppJson)
    }
}
