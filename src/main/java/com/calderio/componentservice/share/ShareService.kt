/*
 * Declares two String-returning entry points, one for account login and one for sharing.
 */
package com.calderio.componentservice.share

interface ShareService {
    fun toAccountLogin():String
    fun toShare():String
}
