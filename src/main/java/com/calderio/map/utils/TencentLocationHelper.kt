/*
 * Wraps the Tencent location manager so that a caller can receive location updates through its own
 * fix and status callbacks, either continuously or for a single round. startLocation stores the
 * callbacks and the mode, then registers this object as the listener. The manager then calls
 * onLocationChanged and onStatusUpdate, and stopLocation clears the fix callback and unregisters.
 */
package com.calderio.map.utils

import android.content.Context
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest

class TencentLocationHelper(private val mContext: Context) : TencentLocationListener {

    private var mLocationManager: TencentLocationManager = TencentLocationManager.getInstance(mContext)
    /**
     * Set by startLocation and cleared by stopLocation; only successful fixes are passed to it.
     */
    private var continuousCallbacks: ((TencentLocation) -> Unit)? = null
    private var statusCallbacks: ((String, Int) -> Unit)? = null
    /**
     * When false, the first location callback stops updates, whether or not the fix succeeded.
     */
    private var isSustainability = true

    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
        if (error == TencentLocation.ERROR_OK) {
            // Only successful fixes reach the location callback.
            continuousCallbacks!!.invoke(location)
        }
        if (isSustainability.not()) {
            stopLocation()
        }
    }

    override fun onStatusUpdate(name: String, status: Int, desc: String) {
        statusCallbacks?.invoke(name, status)
    }


    /**
     * 开始定位
     */
    fun startLocation(
            isSustainability: Boolean,
            callback: (TencentLocation) -> Unit,
            statusCallback: (String, Int) -> Unit) {
        this.isSustainability = isSustainability
        continuousCallbacks = callback
        statusCallbacks = statusCallback

        val request = TencentLocationRequest.create()
        // Requests a fix every 3 * 1000 = 3000 ms.
        request.setInterval(3 * 1000L)//设定定位周期
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO)//设定定位级别
        mLocationManager.requestLocationUpdates(request, this)
    }


    /**
     * 停止定位
     */
    fun stopLocation() {
        continuousCallbacks = null
        mLocationManager.removeUpdates(this)
    }

}
