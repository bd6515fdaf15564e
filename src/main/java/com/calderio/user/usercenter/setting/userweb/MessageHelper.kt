package com.calderio.user.usercenter.setting.userweb

import com.blankj.utilcode.util.ToastUtils

/** Short on-screen message for this screen's own errors. */
object MessageHelper {
    @JvmStatic
    fun show(msg: String) {
        ToastUtils.showShort(msg)
    }
}
