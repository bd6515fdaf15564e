/*
 * Holds process-wide mutable heart-rate state in one singleton: last adapter and device list,
 * battery level, and availability and destruction flags.
 */
package com.calderio.user.usercenter.heartrate

import com.calderio.user.models.HeartRateBean

object HeartRateConstant {
    var lastAdapter: ScanResultAdapter? = null
    var cacheLastDisconnectDev: String? = null
    var isHeartRateActivityDestroy: Boolean = false
    var lastPower = -1
    var lastHeartRateList = mutableListOf<HeartRateBean>()
    var isNetworkAvailable=true
    var isBluetoothAvailable=false
    var hasDestroy=false;
}
