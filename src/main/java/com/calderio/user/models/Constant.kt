package com.calderio.user.models

import com.blankj.utilcode.util.AppUtils

/**
 * Mutable vars here are shared process-wide. The UUIDs are 16-bit Bluetooth SIG numbers expanded
 * with the standard base UUID.
 */
object Constant {
    // 心率值
    var HEAR_RATE: Int = 0


    // 你的Apk Provider名称
    val PROVIDER_NAME = AppUtils.getAppPackageName() + ".fileProvider"

    /**
     * 蓝牙配置
     * */
    // Service_UUID
    val HEART_RATE_SERVICES = "0000180d-0000-1000-8000-00805f9b34fb" // 心率服务
    val BATTERY_SERVICES = "0000180f-0000-1000-8000-00805f9b34fb" // 电池服务

    // Characteristic_UUID
    val HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb"
    val BATTERY_LEVEL_MEASUREMENT = "00002a19-0000-1000-8000-00805f9b34fb"



    // -Dlazyfit.server=http://127.0.0.1:PORT points the socket at that origin (ws://), keeping the path.
    var UPLOAD_URL = "wss://api.example/heartrate/connect"
        get() = System.getProperty("lazyfit.server")?.let { "ws" + it.trimEnd('/').substringAfter("http") + "/" + field.substringAfter("://").substringAfter('/') } ?: field
}
