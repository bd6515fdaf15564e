/*
 * On create, installs ReserverServiceImpl in ServiceFactory and then registers ReserveAppModule
 * with ModuleManager, using the application as context.
 */
package com.calderio.reserver

import android.app.Application
import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory
import unnamed.ModuleManager

class ReserverLayer : BaseApp() {
    override fun onCreate() {
        super.onCreate()
        initModuleApp(this)
    }

    override fun initModuleApp(application: Application) {
        // Set before the module registers, so reserverService lookups find this implementation.
        ServiceFactory.get().setReserverService(ReserverServiceImpl())
        //init module
        ModuleManager.registerModule(ReserveAppModule(application), application)
    }
}
