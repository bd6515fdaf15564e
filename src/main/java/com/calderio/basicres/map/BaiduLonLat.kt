package com.calderio.basicres.map

/**
 * One converted point of BaiduLonLatResult: x is the longitude, y the latitude.
 */
data class BaiduLonLat(var x: Double, var y: Double)
