/*
 * Reads the two providers' switches from LocationManager; a null context or a missing service
 * gives false.
 */
package com.calderio.basicres.utils

import android.content.Context
import android.location.LocationManager

object LocationUtils {
    /** Whether GPS or network location is switched on. */
    @JvmStatic
    fun isLocationEnabled(context: Context?): Boolean {
        val lm = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
