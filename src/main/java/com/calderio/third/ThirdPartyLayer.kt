/*
 * Sets up third-party integrations when the application is created. onCreate calls initModuleApp,
 * which stores the context, installs the service implementation, registers the WeChat app ID and
 * creates the Tencent client. It then registers the router module once per process, using the
 * companion flag.
 */
package com.calderio.third

import android.app.Application
import android.content.Context
import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory
import com.tencent.tauth.Tencent
import unnamed.ModuleManager
import unnamed.WechatApiHolder

class ThirdPartyLayer : BaseApp() {
    companion object {
        const val WX_APP_ID = "YOUR_WX_APP_ID"
        const val QQ_APP_ID = "YOUR_QQ_APP_ID"
        const val QQ_APP_KEY = "YOUR_QQ_APP_KEY"
        /**
         * Reading this or mContext before initModuleApp has run throws an
         * UninitializedPropertyAccessException.
         */
        lateinit var tencentApi: Tencent
        lateinit var mContext: Context
        //避免重复注册模块
        var isThirdRegister = false
    }
    override fun initModuleApp(application: Application) {
        mContext = application
        // The service, WeChat and QQ setup runs on every call; only the module registration is
        // guarded by the flag.
        ServiceFactory.get().setThirdPartyService(ThirdPartyServiceImpl())
        WechatApiHolder.instance.registerWxApp(WX_APP_ID, application)
        tencentApi = Tencent.createInstance(QQ_APP_ID, application)
        if (!isThirdRegister) {
            isThirdRegister = true
            ModuleManager.instance.register(ThirdAppModule(application), application)
        }
    }



    override fun onCreate() {
        super.onCreate()
        initModuleApp(this)
    }
}
