package com.calderio.tracker.data

/**
 * Network label sent as "net" with each event when not on WiFi.
 */
enum class TrackerNetworkType {
    UNKNOWN {
        override fun desc(): String = "unknown"
    },
    WIFI {
        override fun desc(): String = "wifi"
    },
    NO_NET {
        override fun desc(): String = "none"
    };

    abstract fun desc(): String
}
