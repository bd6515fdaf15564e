package com.calderio.basicres.utils

/**
 * Whether this process went through the launch screen: appStatus starts as STATUS_FORCE_KILLED (a
 * screen restored after the process was killed) until the launch screen sets STATUS_NORMAL.
 */
class RestartUtils private constructor() {
    var appStatus: Int = STATUS_FORCE_KILLED

    companion object {
        const val STATUS_FORCE_KILLED = -1
        const val STATUS_NORMAL = 2
        private val instance = RestartUtils()

        @JvmStatic
        fun getInstance(): RestartUtils = instance
    }
}
