/*
 * Bridges Flutter method-channel calls to LocationClient. Each handler reads a required "tag"
 * argument, rejects a missing or blank one with result.error, and otherwise answers the call with
 * whatever LocationClient returns. The two request methods build a listener that pushes each
 * location fix, status change and error back to the Dart side as invokeMethod calls on the same
 * channel. Those events travel separately from the single reply each call gets through its Result.
 */
package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The channel is used only for outgoing listener events; replies to calls go through each call's
 * Result.
 */
internal class LocationHandler(private val channel: MethodChannel) {


    fun requestLocationUpdates(call: MethodCall, result: MethodChannel.Result) {
        val tag = call.argument<String?>("tag")
        // A blank tag such as "  " is rejected like null; the return after the error reply keeps
        // success from also being sent for the same call.
        if (null == tag || tag.isBlank()) {
            result.error("Pandora requestLocationUpdates", "tag must not null", null)
            return
        }
        val listener = object : LocationUpdateListener {
            // The level is converted with LocationMode.Companion.toValue and the location is
            // flattened with toMap, so the event payload is a map.
            override fun onLocationChanged(level: LocationMode, location: PandoraLocation) {
                channel.invokeMethod(
                    "onLocationChange",
                    mapOf<String, Any?>(
                        "level" to LocationMode.Companion.toValue(level),
                        "location" to location.toMap()
                    )
                )
            }

            // Status events go out under the name onTxLbsStatusChange with name, status and desc
            // keys.
            override fun onStatusUpdate(name: String, status: Int, desc: String) {
                channel.invokeMethod(
                    "onTxLbsStatusChange",
                    mapOf<String, Any>(
                        "name" to name,
                        "status" to status,
                        "desc" to desc
                    )
                )
            }

            // Errors are sent as an onError event on the channel, separate from the call's result
            // reply.
            override fun onError(errorCode: Int, errorMsg: String) {
                channel.invokeMethod(
                    "onError",
                    mapOf<String, Any>(
                        "errorCode" to errorCode,
                        "errorMsg" to errorMsg
                    )
                )
            }

        }

        // Replies with LocationClient's return value; events the listener receives later still
        // reach Dart through the channel.
        result.success(LocationClient.requestLocationUpdates(tag, listener))
    }


    /**
     * Builds the same listener as requestLocationUpdates, so Dart cannot tell the two kinds of fix
     * apart by event name.
     */
    fun requestSingleFreshLocation(call: MethodCall, result: MethodChannel.Result) {
        val tag = call.argument<String?>("tag")
        if (null == tag || tag.isBlank()) {
            result.error("Pandora requestSingleFreshLocation", "tag must not null", null)
            return
        }
        val listener = object : LocationUpdateListener {
            override fun onLocationChanged(level: LocationMode, location: PandoraLocation) {
                channel.invokeMethod(
                    "onLocationChange",
                    mapOf<String, Any?>(
                        "level" to LocationMode.Companion.toValue(level),
                        "location" to location.toMap()
                    )
                )
            }

            override fun onStatusUpdate(name: String, status: Int, desc: String) {
                channel.invokeMethod(
                    "onTxLbsStatusChange",
                    mapOf<String, Any>(
                        "name" to name,
                        "status" to status,
                        "desc" to desc
                    )
                )
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                channel.invokeMethod(
                    "onError",
                    mapOf<String, Any>(
                        "errorCode" to errorCode,
                        "errorMsg" to errorMsg
                    )
                )
            }

        }

        // Replies with whatever LocationClient returns for the single request.
        result.success(LocationClient.requestSingleFreshLocation(tag, listener))
    }

    /**
     * Needs no listener: only the tag is passed on, and the reply is LocationClient's result.
     */
    fun stopLocationUpdates(call: MethodCall, result: MethodChannel.Result) {
        val tag = call.argument<String?>("tag")
        if (null == tag || tag.isBlank()) {
            result.error("Pandora stopLocationUpdates", "tag must not null", null)
            return
        }
        result.success(LocationClient.stopLocationUpdates(tag))
    }

}
