/*
 * Application class that, on creation, registers TrackerServiceImpl with ServiceFactory and then
 * sets up the view tracker with a DataCommitImpl commit handler and logging turned on.
 */
package com.calderio.tracker

import android.app.Application
import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory
import com.calderio.tracker.viewtracker.DataCommitImpl
import com.tmall.wireless.viewtracker.internal.globals.GlobalsContext
import com.tmall.wireless.viewtracker.api.TrackerManager

class TrackerLayer : BaseApp() {


    private fun initViewTracker() {
        TrackerManager.getInstance().setCommit(DataCommitImpl())
        GlobalsContext.logOpen = true
        TrackerManager.getInstance().init(this@TrackerLayer, true, true, true)
    }

    override fun initModuleApp(application: Application) {
        ServiceFactory.get().trackerService = TrackerServiceImpl()
    }

    override fun onCreate() {
        super.onCreate()
        // This runs before initViewTracker, so the tracker service is registered before view
        // tracking starts.
        initModuleApp(this)
        initViewTracker()

    }
}
