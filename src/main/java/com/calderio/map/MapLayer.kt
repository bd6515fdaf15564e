/*
 * Application entry for the map module: onCreate installs MapServiceImpl into ServiceFactory, then
 * registers MapAppModule with ModuleManager.
 */
package com.calderio.map

import android.app.Application

import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory

import unnamed.ModuleManager

class MapLayer:BaseApp() {
    override fun initModuleApp(application: Application) {
        ServiceFactory.get().mapService = MapServiceImpl()
        ModuleManager.register(MapAppModule(application), application)
    }

    override fun onCreate() {
        super.onCreate()
        initModuleApp(this)
    }
}
