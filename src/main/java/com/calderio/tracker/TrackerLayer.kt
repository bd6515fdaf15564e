package com.calderio.tracker

import android.app.Application
import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory
import com.calderio.tracker.viewtracker.DataCommitImpl
import unnamed.jq1
import unnamed.vl5

class TrackerLayer : BaseApp() {


    private fun initViewTracker() {
        vl5.g().j(DataCommitImpl())
        jq1.g = true
        vl5.g().i(this@TrackerLayer, true, true, true)
    }

    override fun initModuleApp(application: Application) {
        ServiceFactory.get().trackService = TrackerServiceImpl()
    }

    override fun onCreate() {
        // The tracker service is registered before the view tracker is set up, so it is already in
        // place when initViewTracker runs.
        super.onCreate()
        initModuleApp(this)
        initViewTracker()

    }
}
