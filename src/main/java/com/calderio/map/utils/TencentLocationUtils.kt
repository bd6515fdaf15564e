/*
 * Keeps at most one running TencentLocationHelper per key. It turns each successful fix into a
 * Location carrying only latitude and longitude, and passes status updates straight to the
 * listener. A key stays taken until unRegisterLocation or unRegisterAll stops its helper and
 * removes it.
 */
package com.calderio.map.utils

import android.content.Context
import com.calderio.componentservice.map.Location
import com.calderio.componentservice.map.OnLocationChangeListener

object TencentLocationUtils {

    private val clientsCache: HashMap<String, TencentLocationHelper> = HashMap()

    internal fun registerLocation(key: String, context: Context, listener: OnLocationChangeListener) {
        if (!clientsCache.containsKey(key)) {//仅启动唯一实例
            val locationHelper = TencentLocationHelper(context)
            locationHelper.startLocation(true, {
                val location = Location()
                location.latitude = it.latitude
                location.longitude = it.longitude
                listener.onLocationChanged(location)
            }, { name, status -> listener.onStatusUpdate(name, status) })
            // Caching the helper turns later calls with the same key into no-ops, so the first
            // listener keeps receiving updates.
            clientsCache[key] = locationHelper
        }
    }

    /**
     * Stops every helper and drops it from the cache, so each key can be registered again.
     */
    internal fun unRegisterAll() {
        clientsCache.forEach {
            it.value.stopLocation()
        }
        clientsCache.clear()
    }

    /**
     * An unknown key is ignored.
     */
    internal fun unRegisterLocation(key: String) {
        if (clientsCache.containsKey(key)) {
            val value = clientsCache[key]
            value!!.stopLocation()
            clientsCache.remove(key)
        }
    }
}
