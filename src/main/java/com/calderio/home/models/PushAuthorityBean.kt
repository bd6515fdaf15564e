/*
 * Holds an alert's text and flag, both of which can be null.
 */
package com.calderio.home.models

data class PushAuthorityBean(
    val alertContent: String?,
    val alertFlag: Int?
)
