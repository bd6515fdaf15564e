/*
 * Application class that sets up the shared utility context and loading icon on creation, ensures
 * a rebellion service exists, and registers the routing module.
 */
package com.calderio.web.rebellion.app

import android.app.Application
import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory
import com.calderio.rebellion.utils.RebellionUtils
import com.calderio.web.rebellion.R
import unnamed.ModuleManager

class RebellionLayer : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        initModuleApp(this)
    }

    override fun initModuleApp(application: Application) {
        RebellionUtils.initAppContext(application)
        RebellionUtils.initLoadingIcon(R.mipmap.ic_launcher_round)

        // An already installed service is kept; only a missing one is created here.
        if (ServiceFactory.get().rebellionService == null) {
            ServiceFactory.get().rebellionService = RebellionServiceImpl()
        }

        ModuleManager.register(RebellionAppModule(application), application)

    }

    companion object {

        /**
         * Fallbacks the activity and fragment read when no launch value is given.
         */
        var DEFAULT_ON_LINE_ONLY = false

        var DEFAULT_MIN_REBELLION_VERSION = 5

    }

}
