package com.calderio.rebellion.utils

import android.os.Build
import java.io.File

/**
 * 检测当前设备是否运行在卓易通之上.
 *
 * 工作原理: 卓易通使用 iSulad 容器运行 Android, cgroup 文件中会出现
 * "iSulad" 字样, 且 Build.DISPLAY 通常含 "ZYT". 任一特征命中即判定.
 * 结果缓存, 首次调用后不再检测.
 */
internal object ZhuoyitongDetector {

    private const val CONTAINER_FLAG = "iSulad"
    /**
     * Both flags match ignoring case, and either one is enough. A null input counts as no match.
     */
    private const val BUILD_FLAG = "ZYT"

    // @Volatile + getter 模式保证多线程可见性
    @Volatile
    private var cached: Boolean? = null

    /**
     * A missing or unreadable cgroup file gives null, so detection then rests on Build.DISPLAY
     * alone.
     */
    private fun readCgroup(): String? = try {
        File("/proc/self/cgroup").takeIf { it.exists() }?.readText()
    } catch (e: Exception) {
        null
    }

    /**
     * 判定逻辑的纯函数形式.
     */
    fun detect(cgroup: String?, buildDisplay: String?): Boolean =
        (cgroup?.contains(CONTAINER_FLAG, ignoreCase = true) == true) ||
                (buildDisplay?.contains(BUILD_FLAG, ignoreCase = true) == true)

    /** 是否运行在卓易通之上. 首次调用后缓存. */
    val isZhuoyitong: Boolean
        get() = cached ?: detect(readCgroup(), Build.DISPLAY).also { cached = it }
}
