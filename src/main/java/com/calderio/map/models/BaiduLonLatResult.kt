/*
 * Holds a status code and a mutable list of BaiduLonLat results.
 */
package com.calderio.map.models

import com.calderio.basicres.map.BaiduLonLat

data class BaiduLonLatResult(var status: Int, var result: MutableList<BaiduLonLat>)
