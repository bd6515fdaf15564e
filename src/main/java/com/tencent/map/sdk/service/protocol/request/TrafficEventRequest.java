/*
 * Declares a GET request to the "map/traffic/event" path that returns a NetResponse, sending two
 * latitude/longitude pairs, a zoom level and client strings as query values.
 */
package com.tencent.map.sdk.service.protocol.request;

import com.tencent.map.sdk.a.nt;
import com.tencent.map.sdk.service.net.annotation.NetRequest;
import com.tencent.map.tools.net.NetMethod;
import com.tencent.map.tools.net.NetResponse;

public interface TrafficEventRequest extends nt.a {

    /**
     * The nine query keys appear in the same order as the method's nine parameters.
     */
    @NetRequest(method = NetMethod.GET, path = "map/traffic/event",
            queryKeys = {"lblat", "lblon", "rtlat", "rtlon", "zoom", "imei", "version", "netType", "location"})
    NetResponse mapTrafficEvent(
            float lblat,
            float lblon,
            float rtlat,
            float rtlon,
            int zoom,
            String imei,
            String version,
            String netType,
            String location);

}
