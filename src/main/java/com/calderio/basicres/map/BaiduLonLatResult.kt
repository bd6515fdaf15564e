/*
 * Parsed reply of the coordinate conversion call: a status code plus converted points.
 */
package com.calderio.basicres.map

data class BaiduLonLatResult(
    var status: Int,
    var result: List<BaiduLonLat>
)
