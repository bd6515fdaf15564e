/*
 * Receives page-side requests, each given as a JSONObject, and turns them into native UI actions
 * on the hosting activity or on RebellionJsImp: toasts, dialogs, the status, title and navigation
 * bars, keyboard, loading state, full screen, screenshot blocking and haptic feedback. Most
 * handlers follow the same pattern. They check that the argument is an object, that the required
 * keys are present and of the right type, and otherwise log through consoleLog and return without
 * acting. Callback names sent by the page are stored in public fields or passed back through
 * view.callHandler. The haptic debounce state is private and is only touched inside the UI-thread
 * block.
 */
package com.calderio.rebellion.js.module

import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.widget.Toast
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.RebellionJsImp
import org.json.JSONObject

@Keep
class UIBridgeModule(
    view: BaseRebellionView, imp: RebellionJsImp
) : BridgeModule(view, imp) {
    /**
     * Name of the page-side function stored by navigationBackClick. It is null until that call and
     * stays until a later call replaces it.
     */
    var backClickMethod: String? = null
    /**
     * Written only by longPressSaveImageShowEnabled, together with localSaveImageCallBackHandler.
     * It mirrors the flag last passed to setWebViewLongClick.
     */
    var isSaveImagePop = false
    /**
     * Set by showErrorToastEnabled. Nothing in this class reads it.
     */
    var isStrongToast = false
    var localSaveImageCallBackHandler: String? = null
    /**
     * Uptime in milliseconds of the last haptic that was actually performed, and null before the
     * first one. Dropped requests never update it, so they do not extend the debounce window.
     */
    private var lastHapticTime: Long? = null
    /**
     * Whether that last performed haptic was a success or error type. This lets a notification
     * haptic break through the debounce window.
     */
    private var lastHapticWasNotification = false

    /**
     * 显示 toast，point 参数当前未使用
     */
    fun showToast(msg: String, point: Int) {
        // Uses a short duration on the activity context taken from the view.
        Toast.makeText(view.activityContext, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示原生 toast 提示
     */
    fun showActivityToast(data: Any?) {
        if (data is JSONObject) {
            if (data.has("message")) {
                // The type is checked before getInt because getInt would coerce values such as "3"
                // or 3.5. Those values are rejected here instead.
                if (data.has("point") && data.get("point") !is Int) {
                    consoleLog("showActivityToast() -> 参数类型错误 point: Int")
                    println(Unit)
                    return
                }
                // When point is absent it defaults to 2.
                val point = if (data.has("point")) data.getInt("point") else 2
                showToast(data.getString("message"), point)
            } else {
                consoleLog("showActivityToast() -> 缺少参数 message")
                println(Unit)
            }
        } else {
            consoleLog("showActivityToast() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * 设置是否强制显示错误 toast
     */
    fun showErrorToastEnabled(data: Any?) {
        if (data is JSONObject) {
            // Requires a real JSON boolean. A string "true" is rejected even though getBoolean
            // would accept it.
            if (data.has("strongShowToast") && (data.get("strongShowToast") is Boolean)) {
                isStrongToast = data.getBoolean("strongShowToast")
                // Errors and the success result are shown as toasts here, not logged, so they are
                // visible on the device.
                showToast("设置成功 strongShowToast = $isStrongToast", 2)
            } else {
                showToast("缺少参数/参数类型错误 strongShowToast: boolean", 2)
                println(Unit)
            }
        } else {
            showToast("参数需要是个对象", 2)
            println(Unit)
        }
    }

    /**
     * 切换屏幕状态
     */
    fun fullScreenChange(data: Any?) {
        if (data is JSONObject) {
            // The argument must be a real Boolean; the value goes straight to
            // RebellionJsImp.fullScreenChange.
            if (data.has("isFullScreen") && (data.get("isFullScreen") is Boolean)) {
                if (data.has("isFullScreen")) {
                    rebellionImp.fullScreenChange(data.getBoolean("isFullScreen"))
                }
            } else {
                consoleLog("fullScreenChange() -> 缺少参数/参数类型错误 isFullScreen: Boolean")
                println(Unit)
            }
        } else {
            consoleLog("fullScreenChange() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /** 前端发出触觉反馈请求：按 type 映射后在主线程执行，并做防抖。 */
    fun hapticFeedback(data: Any?) {
        // 必须带 type，缺少或未知时直接忽略
        val type = (data as? JSONObject)?.opt("type") as? String ?: return
        // Unknown types map to null and return before any thread hop or timestamp.
        val constant = hapticFeedbackConstant(type) ?: return
        // Captured on the calling thread so the later staleness check measures how long the task
        // waited for the UI thread.
        val requestedAt = SystemClock.uptimeMillis()
        // 拿不到 activity 时静默丢弃，不崩溃
        val act = try { view.activityContext } catch (_: IllegalStateException) { return }
        // runOnUiThread runs the block at once if already on the UI thread; otherwise it posts the
        // block to the UI thread's queue.
        act.runOnUiThread {
            // 派发到执行之间页面或视图状态可能已变化，这里再校验一次
            if (act.isFinishing || act.isDestroyed) return@runOnUiThread
            // Only a RESUMED activity may vibrate. A paused or stopped page drops the request.
            if (!act.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@runOnUiThread
            // Returns when the view supplies no haptic target.
            val hapticView = view.getHapticFeedbackView() ?: return@runOnUiThread
            // The target view must be attached, shown, hold window focus and not be fully
            // transparent.
            if (!hapticView.isAttachedToWindow || !hapticView.isShown || !hapticView.hasWindowFocus() || hapticView.alpha <= 0f) return@runOnUiThread
            val now = SystemClock.uptimeMillis()
            // 请求派发后超过 80ms 才执行时视为过期，丢弃
            if (now - requestedAt >= 80) return@runOnUiThread
            // 80ms 窗内吞掉重复触发；例外：通知类（success/error）紧跟非通知类时放行
            val isNoti = type == "success" || type == "error"
            val lastTime = lastHapticTime
            // Worked examples. light at 100 then selection at 150: the gap is 50, under 80, and
            // selection is not a notification, so it is dropped. light at 100 then success at 150:
            // success follows a non-notification, so it plays. success at 100 then error at 150:
            // both are notifications, so error is dropped.
            if (lastTime != null && now - lastTime < 80 && !(isNoti && !lastHapticWasNotification)) return@runOnUiThread
            lastHapticTime = now
            lastHapticWasNotification = isNoti
            hapticView.performHapticFeedback(constant)
        }
    }

    /**
     * 按 type 与系统版本映射为触觉反馈常量
     */
    internal fun hapticFeedbackConstant(
        type: String,
        sdk: Int = Build.VERSION.SDK_INT
    ): Int? = when (type) {
        "light" -> HapticFeedbackConstants.VIRTUAL_KEY
        "selection" -> if (sdk >= 34) HapticFeedbackConstants.SEGMENT_TICK
        else HapticFeedbackConstants.CLOCK_TICK
        "medium" -> HapticFeedbackConstants.CONTEXT_CLICK
        "heavy" -> HapticFeedbackConstants.LONG_PRESS
        "success" -> if (sdk >= 30) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.VIRTUAL_KEY
        "error" -> if (sdk >= 30) HapticFeedbackConstants.REJECT else HapticFeedbackConstants.LONG_PRESS
        else -> null // 未知 type 返回 null
    }

        /**
     * 显示或隐藏键盘
     */
    fun showOrHideKeyboard(data: Any?) {
        if (data is JSONObject) {
            // Requires a real Boolean and passes it to setKeyboardStatus.
            if (data.has("keyboardStatus") && (data.get("keyboardStatus") is Boolean)) {
                rebellionImp.setKeyboardStatus(data.getBoolean("keyboardStatus"))
            } else {
                consoleLog("showOrHideKeyboard() -> 缺少参数/参数类型错误 keyboardStatus: Boolean")
                println(Unit)
            }
        } else {
            consoleLog("showOrHideKeyboard() -> 参数需要是个对象")
            println(Unit)
        }
    }

    fun setScreenshotEnable(data: Any?) {
        if (data is JSONObject) {
            // A missing or non-Boolean enable falls back to true, so such a call clears
            // FLAG_SECURE.
            var enable = if (data.has("enable") && (data.get("enable") is Boolean)) {
                data.getBoolean("enable")
            } else true
            if (enable) {
                view.activityContext.window.clearFlags(FLAG_SECURE)
            } else {
                // FLAG_SECURE makes the system block screenshots and screen recording of this
                // window until the flag is cleared.
                view.activityContext.window.addFlags(FLAG_SECURE)
            }
        } else {
            consoleLog("setScreenshotEnable() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * 显示原生对话框
     */
    fun showSystemDialog(data: Any?) {
        if (data is JSONObject) {
            // Requires message, confirmText and backMethodHandler, checked in that order. message
            // and confirmText are not extracted here; the whole object is handed to
            // showSystemDialog.
            if (data.has("message")) {
                if (data.has("confirmText")) {
                    if (data.has("backMethodHandler")) {
                        // title, cancelText and both text colors are optional and become null when
                        // absent.
                        val title = if (data.has("title")) data.getString("title") else null
                        val cancelText =
                            if (data.has("cancelText")) data.getString("cancelText") else null
                        val cancelTextColor =
                            if (data.has("cancelTextColor")) data.getString("cancelTextColor") else null
                        val confirmTextColor =
                            if (data.has("confirmTextColor")) data.getString("confirmTextColor") else null
                        rebellionImp.showSystemDialog(
                            title,
                            cancelText,
                            cancelTextColor,
                            confirmTextColor,
                            data
                        ) {
                            // The dialog's result is forwarded to the page function named by
                            // backMethodHandler. That name is read from data again when the
                            // callback fires.
                            view.callHandler(data.getString("backMethodHandler"), it)
                        }

                    } else {
                        consoleLog("showSystemDialog() -> 缺少参数 backMethodHandler: 按钮回调方法")
                        println(Unit)
                    }
                } else {
                    consoleLog("showSystemDialog() -> 缺少参数 confirmText: 确定按钮文案")
                    println(Unit)
                }
            } else {
                consoleLog("showSystemDialog() -> 缺少参数 message: 弹窗提示")
                println(Unit)
            }
        } else {
            consoleLog("showSystemDialog() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * 设置状态栏的颜色
     */
    fun setStatusBarColor(data: Any?) {
        if (data is JSONObject) {
            if (data.has("barColor")) {
                // Rejects a barAlpha that is not an Int before getInt could coerce it.
                if (data.has("barAlpha") && data.get("barAlpha") !is Int) {
                    consoleLog("setStatusBarColor() -> 参数类型错误 barAlpha: Int")
                    println(Unit)
                    return
                }
                // An absent barAlpha becomes -1.
                val alpha = if (data.has("barAlpha")) data.getInt("barAlpha") else -1
                val color = data.getString("barColor")
                // The color is applied before isLightMode is validated. A bad isLightMode
                // therefore still leaves the new color in place and only skips the mode change.
                rebellionImp.setStatusBarColor(alpha, color)
                if (data.has("isLightMode") && data.get("isLightMode") !is Boolean) {
                    consoleLog("setStatusBarColor() -> 参数类型错误 isLightMode: Boolean")
                    println(Unit)
                    return
                }
                // An absent isLightMode defaults to true.
                val isLightMode = if (data.has("isLightMode")) data.getBoolean("isLightMode") else true
                rebellionImp.setStatusBarMode(isLightMode)
            } else {
                consoleLog("setStatusBarColor() -> 缺少参数 barColor")
                println(Unit)
            }
        } else {
            consoleLog("setStatusBarColor() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * 设置状态栏为透明&文字颜色为深色
     */
    fun setStatusBarTranslucent(data: Any?) {
        // The argument is ignored. Every call makes the bar translucent and then sets light mode
        // true.
        view.setStatusBarTranslucent()
        rebellionImp.setStatusBarMode(true)
    }

    /**
     * 设置loading加载状态
     */
    fun setLoadingStatus(data: Any?) {
        if (data is JSONObject) {
            if (data.has("isShowLoading") && (data.get("isShowLoading") is Boolean)) {
                val isShow = data.getBoolean("isShowLoading")
                // loadingMsg is optional and passes null when absent.
                val msg = if (data.has("loadingMsg")) {
                    data.getString("loadingMsg")
                } else null
                rebellionImp.setLoadingStatus(isShow, msg)
            } else {
                consoleLog("setLoadingStatus() -> 缺少参数/参数类型错误 isShowLoading: boolean")
                println(Unit)
            }
        } else {
            consoleLog("setLoadingStatus() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * 长按弹出‘保存图片’的设置
     */
    fun longPressSaveImageShowEnabled(data: Any?): Boolean {
        // Returns the new isSaveImagePop when both keys are valid and false on any validation
        // failure. The fields and the WebView long-click setting change only on success.
        return if (data is JSONObject) {
            if (data.has("isSaveImagePop") && (data.get("isSaveImagePop") is Boolean)) {
                if (data.has("backMethodHandler")) {
                    isSaveImagePop = data.getBoolean("isSaveImagePop")
                    // The stored handler name identifies the page function used for save-image
                    // results.
                    localSaveImageCallBackHandler = data.getString("backMethodHandler")
                    rebellionImp.setWebViewLongClick(isSaveImagePop)
                    isSaveImagePop
                } else {
                    consoleLog("longPressSaveImageShowEnabled() -> 缺少参数 backMethodHandler(保存图片的回调函数)");
                    println(Unit);
                    false
                }
            } else {
                consoleLog("longPressSaveImageShowEnabled() -> 缺少参数/参数类型错误 isSaveImagePop: boolean")
                println(Unit)
                false
            }
        } else {
            consoleLog("longPressSaveImageShowEnabled() -> 参数需要是个对象")
            println(Unit)
            false
        }
    }

    /**
     * 用户点击系统左上角返回按钮时的逻辑控制：由此回调执行统一逻辑
     */
    fun navigationBackClick(params: Any?) {
        if (params is JSONObject) {
            // A call without backClickMethod logs and leaves any previously stored name unchanged.
            if (params.has("backClickMethod")) {
                backClickMethod = params.getString("backClickMethod")
            } else {
                consoleLog("navigationBackClick() -> 缺少参数 backClickMethod(监听事件回调函数)");
                println(Unit);
            }
        } else {
            consoleLog("navigationBackClick() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * 设置底部安全区
     */
    fun setBottomSafeAreaBar(data: Any?) {
        if (data is JSONObject) {
            if (data.has("status") && (data.get("status") is Boolean)) {
                // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a named color. An
                // unparsable value logs and returns before the bar is touched.
                val barColor = if (data.has("bgColor")) {
                    try {
                        Color.parseColor(data.getString("bgColor"))
                    } catch (_: IllegalArgumentException) {
                        consoleLog("setBottomSafeAreaBar() -> 参数格式错误 bgColor")
                        println(Unit)
                        return
                    }
                } else Color.TRANSPARENT
                rebellionImp.setNavigationBar(data.getBoolean("status"), barColor)
            } else {
                consoleLog("setBottomSafeAreaBar() -> 缺少参数/参数类型不对 status Boolean")
                println(Unit)
            }
        } else {
            consoleLog("setBottomSafeAreaBar() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * 设置标题栏右侧按钮
     */
    fun setTitleBarRightBtn(data: Any?) {
        if (data is JSONObject) {
            // Requires rightBtnStatus as a real Boolean, then rightBtnText and backMethodHandler,
            // checked in that order.
            if (data.has("rightBtnStatus") && (data.get("rightBtnStatus") is Boolean)) {
                if (data.has("rightBtnText")) {
                    if (data.has("backMethodHandler")) {
                        val status = if (data.has("rightBtnStatus")) {
                            data.getBoolean("rightBtnStatus")
                        } else true
                        val rightBtnText = data.getString("rightBtnText")
                        val backMethodHandler = data.getString("backMethodHandler")
                        // The text color is optional and passes null when rightBtnColor is absent.
                        val rightBtnTextColor = if (data.has("rightBtnColor")) {
                            data.getString("rightBtnColor")
                        } else null
                        rebellionImp.setTitleBarRightBtn(
                            status,
                            rightBtnText,
                            backMethodHandler,
                            rightBtnTextColor
                        )
                    } else {
                        consoleLog("setTitleBarRightBtn() -> 缺少参数 backMethodHandler 按钮点击回调函数");
                        println(Unit)
                    }
                } else {
                    consoleLog("setTitleBarRightBtn() -> 缺少参数 rightBtnText 按钮名称");
                    println(Unit);
                }
            } else {
                consoleLog("setTitleBarRightBtn() -> 缺少参数/参数类型错误 rightBtnStatus: Boolean");
                println(Unit);
            }
        } else {
            consoleLog("setTitleBarRightBtn() -> 参数需要是个对象")
            println(Unit);
        }
    }

    /**
     * 设置标题栏的显示状态
     */
    fun setTitleBarStatus(data: Any?) {
        if (data is JSONObject) {
            // Only a present, non-Boolean titleBarStatus is rejected. When the key is absent,
            // status defaults to true below.
            if (data.has("titleBarStatus") && (data.get("titleBarStatus") !is Boolean)) {
                consoleLog("setTitleBarStatus() -> 参数类型错误 titleBarStatus: Boolean")
                println(Unit)
                return
            }
            var status =
                if (data.has("titleBarStatus")) data.getBoolean("titleBarStatus") else true
            // Every styling and text field is optional and becomes null when absent.
            // RebellionJsImp receives them together in one setTitleBarStatus call.
            val titleBarBgColor =
                if (data.has("titleBarBgColor")) data.getString("titleBarBgColor") else null
            val navBackColor = if (data.has("navBackColor")) data.getString("navBackColor") else null
            val titleColor = if (data.has("titleColor")) data.getString("titleColor") else null
            val titleText = if (data.has("titleText")) data.getString("titleText") else null
            rebellionImp.setTitleBarStatus(
                status,
                titleBarBgColor,
                navBackColor,
                titleColor,
                titleText
            )
        } else {
            consoleLog("setTitleBarStatus() -> 参数需要是个对象")
            println(Unit)
        }
    }

    companion object {
        private const val TAG = "UIBridgeModule"
    }
}
