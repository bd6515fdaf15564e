/*
 * Data class with a read-only key and three mutable nullable fields; equality and hashing use all
 * four.
 */
package com.calderio.user.models

data class CdKey(
    val key: String?,
    var exchangeType: Int?,
    var appId: String?,
    var navigateUrl: String?
)
