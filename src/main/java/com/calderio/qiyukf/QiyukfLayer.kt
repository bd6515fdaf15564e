/*
 * Module Application: when created, it registers QiyukfServiceImpl with ServiceFactory so other
 * modules can reach it, then initialises the customer-service SDK with the application.
 */
package com.calderio.qiyukf

import android.app.Application
import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory
import com.calderio.qiyukf.util.UnicornUtils

class QiyukfLayer : BaseApp() {
    override fun onCreate() {
        super.onCreate()
        initModuleApp(this)
    }

    override fun initModuleApp(application: Application) {
        ServiceFactory.get().qiyukfService = QiyukfServiceImpl()
        // 七鱼客服 SDK 只在 Application 里初始化
        UnicornUtils.getInstance().initUnicorn(application)
    }
}
