/*
 * Status part of an envelope; code defaults to -1, so a response without a code fails isOK().
 */
package com.calderio.lazyfit.http

data class Meta(var code: Int = -1, var message: String? = null) {
}
