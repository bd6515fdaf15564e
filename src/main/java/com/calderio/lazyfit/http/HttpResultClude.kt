/*
 * Response envelope whose meta holds the status; a missing meta reads as failure with a null
 * message.
 */
package com.calderio.lazyfit.http

data class HttpResultClude<T>(var meta: Meta? = null, var data: T? = null) {
    fun getMsg(): String? {
        meta?.let {
            return it.message
        }
        return null
    }

    fun isOK(): Boolean {
        meta?.let { return (it.code == 0) }
        return false
    }


}
