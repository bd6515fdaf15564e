/*
 * Provides map features to other modules through the MapService contract: it passes location
 * listeners, keyed by a caller string, to TencentLocationUtils and returns the router path of the
 * route screen.
 */
package com.calderio.map

import android.content.Context

import com.calderio.componentservice.map.MapService
import com.calderio.componentservice.map.OnLocationChangeListener
import com.calderio.map.utils.TencentLocationUtils

class MapServiceImpl: MapService{
    override fun registerTencentMapLocation(key: String, context: Context, locationChangeListener: OnLocationChangeListener) {
        TencentLocationUtils.registerLocation(key,context,locationChangeListener)
    }

    override fun unRegisterTencentMapLocation(key: String) {
       TencentLocationUtils.unRegisterLocation(key)
    }

    override fun toTencentMapRoute():String {
        return "/map/tencentRoute"
    }
}
