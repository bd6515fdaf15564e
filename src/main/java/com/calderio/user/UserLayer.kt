/*
 * Application entry that wires the user module at startup. It installs a UserServiceImpl only if
 * no user service is set. It initializes the Qiniu object service only after the protocol has been
 * agreed to, and registers UserAppModule with the router.
 */
package com.calderio.user

import android.app.Application
import com.calderio.basicres.BaseApp
import com.calderio.basicres.utils.SharedPreferencesUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.http.QiniuObjectService
import unnamed.ModuleManager

class UserLayer : BaseApp() {
    companion object {
        /**
         * Process-wide flag so repeated initModuleApp calls register the module only once.
         */
        var isUserRegister = false
    }

    override fun initModuleApp(application: Application) {
        if (ServiceFactory.get().userService == null) {
            ServiceFactory.get().userService = UserServiceImpl()
        }
        if (SharedPreferencesUtils.getInstances().isAgreeProtocol(application)) {
            QiniuObjectService.init(application)
        }
        if (!isUserRegister) {
            isUserRegister = true
            ModuleManager.registerModule(UserAppModule(application), application)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initModuleApp(this)
    }
}
