/*
 * Lets page script read, write and delete string values by key in two stores: a disk store reached
 * through DiskSPUtils and the in-memory map RebellionUtils.localHashMap. Every message must be a
 * JSONObject with a "key". A save message without "value" deletes that key instead of writing it.
 * Getters return null for bad input as well as for unknown keys, so the caller cannot tell these
 * cases apart from the result. The memory map is reached through the class name, so all instances
 * read and write the same entries.
 */
package com.calderio.rebellion.js.module

import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.RebellionJsImp
import com.calderio.rebellion.utils.DiskSPUtils
import com.calderio.rebellion.utils.RebellionUtils

import org.json.JSONException
import org.json.JSONObject


class StorageBridgeModule(view:BaseRebellionView,imp: RebellionJsImp): BridgeModule(view,imp) {


    /**
     * Returns null when the message is not an object or has no key. Otherwise it returns whatever
     * DiskSPUtils.getDiskValue gives for that key.
     */
    @Throws(JSONException::class)
    fun getDiskValue(msg: Any?): Any? {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (!jsonObject.has("key")) {
                consoleLog("getDiskValue() -> 缺少参数 key")
                println(Unit)
                return null
            }
            return DiskSPUtils.getDiskValue(jsonObject.getString("key"))
        } else {
            consoleLog("getDiskValue() -> 参数需要是个对象")
            println(Unit)
        }
        return null
    }

    @Throws(JSONException::class)
    fun saveDiskValue(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (!jsonObject.has("key")) {
                consoleLog("saveDiskValue() -> 缺少参数 key")
                println(Unit)
                return
            }

            // For example, {"key":"a"} removes "a" from disk, while {"key":"a","value":"1"} stores
            // "1" under "a".
            if (!jsonObject.has("value")) {
                DiskSPUtils.moveDiskValue(jsonObject.getString("key"))
            } else {
                // The value is read with getString, so the stored data is always text whatever
                // JSON type was sent.
                DiskSPUtils.saveDiskValue(jsonObject.getString("key"),jsonObject.getString("value"))
            }
        } else {
            consoleLog("saveDiskValue() -> 参数需要是个对象")
            println(Unit)
        }
    }

    @Throws(JSONException::class)
    fun getMemoryValue(msg: Any?): Any? {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (!jsonObject.has("key")) {
                consoleLog("getMemoryValue() -> 缺少参数 key")
                println(Unit)
                return null
            }
            // Reads from the shared memory map. A key that was never saved, or was removed, yields
            // null.
            return RebellionUtils.localHashMap.get(jsonObject.getString("key"))
        } else {
            consoleLog("getMemoryValue() -> 参数需要是个对象")
            println(Unit)
        }
        return null
    }

    @Throws(JSONException::class)
    fun saveMemoryValue(msg: Any?) {
        if (msg is JSONObject) {
            val jsonObject = msg
            if (!jsonObject.has("key")) {
                consoleLog("saveMemoryValue() -> 缺少参数 key")
                println(Unit)
                return
            }
            // Works like saveDiskValue: a message without value removes the entry, and otherwise
            // the value is stored as text.
            if (!jsonObject.has("value")) {
                RebellionUtils.localHashMap.remove(jsonObject.getString("key"))
            } else {
                RebellionUtils.localHashMap.put(jsonObject.getString("key"),jsonObject.getString("value"))
            }
        } else {
            consoleLog("saveMemoryValue() -> 参数需要是个对象")
            println(Unit)
        }
    }
}
