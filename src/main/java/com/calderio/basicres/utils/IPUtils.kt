package com.calderio.basicres.utils

import java.net.Inet4Address
import java.net.NetworkInterface

object IPUtils {
    /** The device's first non-loopback IPv4 address, null when it has none. */
    @JvmStatic
    fun getHostIP(): String? = NetworkInterface.getNetworkInterfaces()?.toList()
        ?.flatMap { it.inetAddresses.toList() }
        ?.firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
}
