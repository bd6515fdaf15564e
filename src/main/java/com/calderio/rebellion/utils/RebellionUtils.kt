/*
 * Process-wide holder for settings that Rebellion code reads later, plus shared constants.
 * initAppContext and initLoadingIcon must run before any code reads appContext or resId.
 * localHashMap is a single map shared by all callers.
 */
package com.calderio.rebellion.utils

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * 初始化 Rebellion 需要用到的一些参数
 */
object RebellionUtils {
    /**
     * Stays null until initAppContext is called.
     */
    var appContext :Context? = null// 初始化的 AppContext
    /**
     * Stays 0 until initLoadingIcon is called.
     */
    var resId = 0 // 初始化的 loadingResId
    @JvmStatic
    fun initAppContext(appContext: Context) {
        this.appContext = appContext
    }

    @JvmStatic
    fun initLoadingIcon(resId: Int) {
        this.resId = resId
    }

    /**
     * ConcurrentHashMap allows access from several threads but rejects null keys and null values.
     */
    val localHashMap = ConcurrentHashMap<String, Any>() // 共享参数的存放点

    const val virtualDomain = "https://webapp.example/"
    const val imageScheme = "localimage://"
    const val CONSOLE_LOG = "consoleLog"
    const val APP_STATUS_FOREGROUND = "foreground"
    const val APP_STATUS_BACKGROUND = "background"
    const val PAGE_STATUS_ON_CREATE = "pageStatusOnCreate"
    const val PAGE_STATUS_ON_RESUME = "pageStatusOnResume"
    const val PAGE_STATUS_ON_PAUSE = "pageStatusOnPause"
    const val PAGE_STATUS_ON_DESTROY = "pageStatusOnDestroy"
    const val APP_STATUS_ON_BACKGROUND = "appStatusOnBackground"
    const val APP_STATUS_ON_FOREGROUND = "appStatusOnForeground"
    const val PAGE_NOTIFY = "pageNotify"
    const val NAV_BACK_CLICK = "navBackClick"
    const val KEY_BACK_CLICK = "keyBackClick"
    const val ON_ACTIVITY_RESULT = "onActivityResult"
    const val ON_HIDDEN_CHANGED = "onHiddenChanged"
    /**
     * Each integer code in this object has a distinct value, so handlers can tell results apart by
     * code.
     */
    const val WRITE_EXTERNAL_STORAGE = 17
    const val REQUEST_CODE_FILE_CHOOSER = 259
    const val RECODE_QR_CODE = 280 //识别扫码的结果值
    const val REQUEST_QR_CODE_PERMISSION = 2184 //权限申请自定义码
    const val REQUEST_TAKE_PHOTO  = 18// 打开相机
    const val REQUEST_CODE_TAKE_PHOTO  = 20// 打开相册
    const val LOCAL_VERSION = 7

    const val TO_WX_PAY = 1
    const val TO_ALI_PAY = 2
    const val TO_UNION_PAY = 3
    const val TO_ZHANG_SHANG_PAY = 4

    const val RC_PERMISSIONS_PERM = 16
}
