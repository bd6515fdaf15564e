package com.calderio.stubserver

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter starts once a process (its tables stay for every later test); each test has an application of its own,
 * which becomes the one that routes without a context start their pages from.
 */
object AppRoutes {
    fun start(app: Application) {
        ARouter.init(app)
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
    }
}
