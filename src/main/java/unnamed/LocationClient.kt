/*
 * Gets device locations from the Tencent location SDK and hands them to the app's own listener
 * types. init stores the option and the SDK manager, and setEnabled lets requests through. Each
 * request builds a TencentLocationRequest at the option's level and wraps the caller's listener,
 * so SDK callbacks reach the main looper as a PandoraLocation or as an error. Continuous listeners
 * are kept by tag: asking again under the same tag first removes the old one, and
 * stopLocationUpdates removes it for good.
 */
package unnamed

import android.content.Context
import android.os.Looper
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.map.geolocation.TencentPoi

/** How much a location carries (the Tencent request levels). */
enum class LocationMode(val level: Int) {
    /**
     * Each constant carries the SDK request level that request() passes to setRequestLevel.
     */
    GEO(TencentLocationRequest.REQUEST_LEVEL_GEO),
    NAME(TencentLocationRequest.REQUEST_LEVEL_NAME),
    ADMIN_AREA(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA),
    POI(TencentLocationRequest.REQUEST_LEVEL_POI);

    companion object {
        fun toValue(mode: LocationMode): Int = mode.level
    }
}

/**
 * The mode set at init is used for every request and is reported back in each onLocationChanged.
 */
class LocationOption(val mode: LocationMode)

interface LocationUpdateListener {
    fun onLocationChanged(level: LocationMode, location: PandoraLocation)
    fun onStatusUpdate(name: String, status: Int, desc: String)
    fun onError(errorCode: Int, errorMsg: String)
}

/**
 * A flat copy of one TencentPoi from a location's POI list.
 */
data class PoiItem(
    val name: String?, val address: String?, val catalog: String?, val distance: Double,
    val latitude: Double, val longitude: Double, val uid: String?, val direction: String?
) {
    /**
     * The keys match the property names, and null values are kept as null entries.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "name" to name, "address" to address, "catalog" to catalog, "distance" to distance,
        "latitude" to latitude, "longitude" to longitude, "uid" to uid, "direction" to direction
    )
}

/**
 * Location through the Tencent location SDK, one listener per tag. Requests answer the SDK's
 * code (0 = started); before init, or while disabled, they answer -1 and start nothing.
 */
object LocationClient {
    /**
     * Stays null until init, so every request answers -1 before init.
     */
    private var manager: TencentLocationManager? = null
    private var option = LocationOption(LocationMode.GEO)
    /**
     * Starts false, so requests answer -1 until setEnabled(true), even after init.
     */
    private var enabled = false
    /**
     * Holds only continuous listeners; single fresh requests are not kept here.
     */
    private val listeners = HashMap<String, TencentLocationListener>()

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun init(context: Context, option: LocationOption) {
        this.option = option
        manager = TencentLocationManager.getInstance(context.applicationContext)
    }

    fun requestLocationUpdates(tag: String, listener: LocationUpdateListener): Int {
        // For example, after setEnabled(true) but before init, manager is null and this returns
        // -1.
        val m = manager?.takeIf { enabled } ?: return -1
        // Removes any earlier listener under this tag, so one tag never has two listeners
        // receiving updates.
        stopLocationUpdates(tag)
        val l = wrap(listener)
        listeners[tag] = l
        // The wrapper is stored before the SDK call, so it stays under the tag whatever code the
        // SDK returns.
        return m.requestLocationUpdates(request(), l, Looper.getMainLooper())
    }

    fun requestSingleFreshLocation(tag: String, listener: LocationUpdateListener): Int {
        val m = manager?.takeIf { enabled } ?: return -1
        // The wrapper is not stored under the tag, so stopLocationUpdates cannot cancel this
        // request.
        return m.requestSingleFreshLocation(request(), wrap(listener), Looper.getMainLooper())
    }

    fun stopLocationUpdates(tag: String): Boolean {
        // Answers false when nothing is registered under the tag.
        val l = listeners.remove(tag) ?: return false
        manager?.removeUpdates(l)
        return true
    }

    /**
     * The level is read on every call, so an init with a new option changes the next request.
     */
    private fun request() = TencentLocationRequest.create().setRequestLevel(option.mode.level)

    private fun wrap(listener: LocationUpdateListener) = object : TencentLocationListener {
        override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
            // A non-OK error or a null location goes to onError, with a null reason passed as "".
            if (error != TencentLocation.ERROR_OK || location == null) {
                listener.onError(error, reason ?: "")
                return
            }
            listener.onLocationChanged(option.mode, location.toPandora())
        }

        override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
            // Null names and descriptions become empty strings for the listener.
            listener.onStatusUpdate(name ?: "", status, desc ?: "")
        }
    }

    private fun TencentLocation.toPandora() = PandoraLocation(
        latitude, longitude, altitude, accuracy, name, address, nation, province, city, district,
        town, village, street, streetNo, poiList?.map { it.toItem() }
    )

    private fun TencentPoi.toItem() = PoiItem(name, address, catalog, distance, latitude, longitude, uid, direction)
}
