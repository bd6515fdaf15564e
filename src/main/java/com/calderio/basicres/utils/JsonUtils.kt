/*
 * Each call builds a fresh default Gson and writes the map as JSON.
 */
package com.calderio.basicres.utils

import com.google.gson.Gson

object JsonUtils {
    @JvmStatic
    fun mapToJson(map: Map<*, *>): String = Gson().toJson(map)
}
