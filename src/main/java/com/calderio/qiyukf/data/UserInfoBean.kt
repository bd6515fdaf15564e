package com.calderio.qiyukf.data

/**
 * One entry of the user info handed to the customer-service chat (a JSON array of these):
 * key and value, and for extra entries their index and label.
 */
class UserInfoBean @JvmOverloads constructor(
    val key: String,
    val value: String?,
    val index: Int? = null,
    val label: String? = null
)
