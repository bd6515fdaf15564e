package com.calderio.tracker.viewtracker

import com.calderio.tracker.TrackerManager
import com.blankj.utilcode.util.Utils
import com.tmall.wireless.viewtracker.api.IDataCommit

/**
 * Sends a view click reported by the view tracker as a tracker event named after the view.
 */
class DataCommitImpl : IDataCommit {

    override fun commitClickEvent(
        commonInfo: HashMap<String, Any>?,
        viewName: String?,
        viewData: HashMap<String, Any>?
    ) {
        val manager = TrackerManager.get()
        manager.initDefinedCommonInfo(Utils.getApp())
        manager.addCommonInfo(viewName ?: return)
        commonInfo?.forEach { (key, value) -> manager.addCommonExInfo(key, value.toString()) }
        manager.addBusinessInfo(HashMap(viewData ?: hashMapOf()))
    }
}
