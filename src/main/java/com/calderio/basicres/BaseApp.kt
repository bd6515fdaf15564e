/*
 * Abstract Application base; every subclass must implement initModuleApp, which receives an
 * Application.
 */
package com.calderio.basicres

import android.app.Application

abstract class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
    }

    abstract fun initModuleApp(application: Application)


}
