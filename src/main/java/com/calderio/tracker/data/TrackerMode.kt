/*
 * Lists the tracker's operating modes, visible only inside this module.
 */
package com.calderio.tracker.data

internal enum class TrackerMode {
    DEBUG_ONLY,// 测试环境使用
    DEBUG_TRACK,
    RELEASE,
    DISABLE//全关
}
