/*
 * Application entry for the classroom module. initModuleApp publishes OnlineClassroomImpl through
 * ServiceFactory and registers the route module with ModuleManager.
 */
package com.calderio.onlineclassroom

import android.app.Application
import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory
import unnamed.ModuleManager

class OnlineClassroomLayer : BaseApp() {
    override fun onCreate() {
        super.onCreate()
    }

    override fun initModuleApp(application: Application) {
        ServiceFactory.get().setOnlineClassroomService(OnlineClassroomImpl())
        ModuleManager.registerModule(OnLineClassroomAppModule(application), application)
    }
}
