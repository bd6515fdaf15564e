/*
 * Starts the food feature as its own application: on create it puts the food service
 * implementation into the shared service factory, then installs the router module with this
 * application.
 */
package com.calderio.food

import android.app.Application
import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory
import unnamed.ModuleManager

class FoodLayer : BaseApp() {
    override fun onCreate() {
        super.onCreate()
        initModuleApp(this)
    }

    override fun initModuleApp(application: Application) {
        ServiceFactory.get().foodService= FoodServiceImpl()
        ModuleManager.registry.install(FoodAppModule(application), application)
    }
}
