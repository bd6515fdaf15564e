/*
 * Sets up the home layer when the application is created: it installs HomeServiceImpl as the
 * shared home service, then registers HomeAppModule with the module manager.
 */
package com.calderio.home

import android.app.Application

import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory

import unnamed.ModuleManager

class HomeLayer : BaseApp() {
    override fun onCreate() {
        super.onCreate()
        initModuleApp(this)
    }

    override fun initModuleApp(application: Application) {
        ServiceFactory.get().homeService = HomeServiceImpl()
        ModuleManager.register(HomeAppModule(application), application)
    }
}
