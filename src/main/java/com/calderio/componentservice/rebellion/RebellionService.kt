package com.calderio.componentservice.rebellion

import androidx.fragment.app.Fragment

interface RebellionService {
    fun getDataRebellionFragment(): Fragment

    fun getPlanRebellionFragment(): Fragment

    fun toRebellionActivity(): String

    /**
     * Results arrive through onStatus and onCount rather than as a return value.
     */
    fun initRebellionStatus(from: String, onStatus: (Boolean?) -> Unit, onCount: (Int?) -> Unit)
}
