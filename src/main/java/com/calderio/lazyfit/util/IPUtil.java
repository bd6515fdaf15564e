/*
 * Walks the device's network interfaces and their addresses in enumeration order and returns the
 * first IPv4 address that is not loopback. A socket error is logged and yields null, as does
 * finding no such address.
 */
package com.calderio.lazyfit.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 本机IP
 */
public class IPUtil {
    /** The first non-loopback IPv4 address of this device, or null when there is none. */
    public static String getHostIP() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when no interfaces are found, so the loop
            // checks for null before iterating.
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> addresses = nis.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtils.e("IPUtil", e.toString());
        }
        return null;
    }
}
