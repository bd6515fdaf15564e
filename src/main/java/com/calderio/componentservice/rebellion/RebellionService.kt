package com.calderio.componentservice.rebellion

import androidx.fragment.app.Fragment

interface RebellionService {
    fun getDataRebellionFragment(): Fragment

    fun getPlanRebellionFragment(): Fragment

    fun toRebellionActivity(): String

    /**
     * Results arrive through onlineCallBack and minVersionCallBack rather than as a return value.
     */
    fun initRebellionStatus(url: String, onlineCallBack: (Boolean?) -> Unit, minVersionCallBack: (Int?) -> Unit)
}
