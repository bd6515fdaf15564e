package com.calderio.basicres.utils

import android.util.Log

object LogUtils {
    var LOG_LEVEL = Log.VERBOSE
    var IS_LOG_ON = true

    var LOG_STACKTRACE = true
    var TAG = "jean"


    /**
     * A single positional argument resolves to d(msg) below; this default tag only applies when
     * msg is passed by name.
     */
    fun d(tag: String = TAG, msg: String) {
        log(Log.DEBUG, tag, msg)
    }

    fun e(tag: String = TAG, msg: String) {
        log(Log.ERROR, tag, msg)
    }

    fun i(tag: String = TAG, msg: String) {
        log(Log.INFO, tag, msg)
    }

    fun v(tag: String = TAG, msg: String) {
        log(Log.VERBOSE, tag, msg)
    }

    fun w(tag: String = TAG, msg: String) {
        log(Log.WARN, tag, msg)
    }

    fun d(msg: String) {
        log(Log.DEBUG, TAG, msg)
    }

    fun e(msg: String) {
        log(Log.ERROR, TAG, msg)
    }

    fun i(msg: String) {
        log(Log.INFO, TAG, msg)
    }

    fun v(msg: String) {
        log(Log.VERBOSE, TAG, msg)
    }

    fun w(msg: String) {
        log(Log.WARN, TAG, msg)
    }

    fun wtf(msg: String) {
        log(Log.ASSERT, TAG, msg)
    }

    fun wtf(tag: String, msg: String) {
        log(Log.ASSERT, tag, msg)
    }


    /**
     * Calling log directly instead of through one of the wrappers shifts which frame index 4
     * names, so the file:line in the tag changes.
     */
    fun log(priority: Int, tag: String, msg: String) {
        val sb = StringBuilder(tag)
        if (LOG_STACKTRACE) {
            // index 4 is the caller of the public logging method
            val elements = Thread.currentThread().stackTrace
            sb.append(" (" + elements[4].fileName + ":" + elements[4].lineNumber + ")")
        }
        // Only priorities at or above LOG_LEVEL are printed, and only while IS_LOG_ON is true; the
        // default VERBOSE lets every level through.
        if (IS_LOG_ON && LOG_LEVEL <= priority) {
            Log.println(priority, sb.toString(), msg)
        }

    }


}
