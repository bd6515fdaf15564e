package com.calderio.basicres.utils

import android.content.Context
import java.util.UUID

/** A random id made once per install and kept in shared preferences. */
object DeviceUuidUtils {
    @JvmStatic
    fun getDeviceUuid(context: Context): UUID {
        val prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
        val id = prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_id", it).apply()
        }
        return UUID.fromString(id)
    }
}
