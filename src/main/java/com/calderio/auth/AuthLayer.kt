/*
 * Application entry for the auth module: on create, it installs AuthServiceImpl in the service
 * factory, then registers AuthAppModule with the module manager.
 */
package com.calderio.auth

import android.app.Application

import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory
import unnamed.ModuleManager

class AuthLayer : BaseApp() {
    override fun initModuleApp(context: Application) {
        ServiceFactory.get().setAuthService(AuthServiceImpl())

        ModuleManager.register(AuthAppModule(context), context)

    }

    override fun onCreate() {
        super.onCreate()
        initModuleApp(this)
    }
}
