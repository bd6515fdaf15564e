/*
 * Turns a JSON object string into a HashMap, turning nested objects into nested maps recursively.
 */
package com.calderio.lazyfit.utils

import org.json.JSONObject

/**
 * description ：json 转 map
 *
 */
object JsonToMapUtils {

    fun getJsonToMap(str: String?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        // A null string yields an empty map, while malformed text makes the JSONObject constructor
        // throw.
        str?.let {
            val jsonObject = JSONObject(str)
            val keys = jsonObject.keys()
            keys.forEach {
                val value = jsonObject.get(it)
                if (value is JSONObject) {
                    map[it] = getJsonToMap(value.toString())
                } else {
                    map[it] = jsonObject.get(it)
                }
            }
        }
        return map
    }
}
