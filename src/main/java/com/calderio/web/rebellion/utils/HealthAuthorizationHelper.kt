/*
 * Shows a bottom popup that loads a health-authorization URL built from the logged-in user id and
 * the stored token. requestAuthorization builds the URL on the calling thread and hands display to
 * the UI thread through showPopup. showPopup keeps one popup per activity in a weak cache so it
 * can be replaced later.
 */
package com.calderio.web.rebellion.utils

import android.net.Uri
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.calderio.componentservice.ServiceFactory
import com.calderio.rebellion.model.HealthAuthResult
import com.calderio.web.rebellion.widget.HealthAuthorizationPopup
import com.orhanobut.hawk.Hawk
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 健康授权助手
 * 构建授权链接并以底部弹窗展示
 * 同时维护底部弹窗的弱缓存管理
 */
object HealthAuthorizationHelper {

    // 弱缓存，key 为 Activity
    private val popupCache = WeakHashMap<FragmentActivity, WeakReference<HealthAuthorizationPopup>>()

    /**
     * 显示健康授权弹窗
     * 如果已存在则先关闭，再新建并显示
     */
    fun showPopup(activity: FragmentActivity, type: String, url: String) {
        // Removing the entry before dismissing means a popup whose reference was already cleared
        // is simply replaced. Only a still-reachable previous popup is dismissed.
        val popup = popupCache.remove(activity)?.get()
        if (popup != null) {
            popup.dismiss()
        }

        val newPopup = HealthAuthorizationPopup(activity)
        newPopup.bind(type, url)
        popupCache[activity] = WeakReference(newPopup)
        newPopup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 构建健康授权链接
     * @param type 授权类型
     * @return 授权 URL 或 null
     */
    private fun buildHealthAuthorizationUrl(type: String): String? {
        val authService = ServiceFactory.get().getAuthService()
        val userIdRaw = authService?.getUserId().takeIf { !it.isNullOrBlank() }
        // Both values must be non-blank; a missing login or an empty stored token makes the
        // builder return null instead of a URL.
        val tokenRaw = Hawk.get<String>("authorToken", "").takeIf { !it.isNullOrBlank() }
        val userId = userIdRaw
        val token = tokenRaw
        if (userId.isNullOrBlank() || token.isNullOrBlank()) {
            return null
        }

        return Uri.Builder()
            .scheme("https")
            .authority("link.example")
            .appendPath("health-auth")
            .appendQueryParameter("uid", userId)
            .appendQueryParameter("token", token)
            .appendQueryParameter("type", type)
            .build()
            .toString()
    }

    /**
     * 请求授权
     * 构建链接并显示授权弹窗
     */
    fun requestAuthorization(
        activity: FragmentActivity,
        type: String
    ): HealthAuthResult {
        val url = buildHealthAuthorizationUrl(type)
        if (url.isNullOrEmpty()) {
            return HealthAuthResult(type, false, "构建授权链接失败，用户未登录或 token 缺失")
        }

        // 显示底部授权弹窗
        activity.runOnUiThread {
            showPopup(activity, type, url)
        }

        return HealthAuthResult(type, true, null)
    }
}
