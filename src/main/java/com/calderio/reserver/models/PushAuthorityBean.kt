/*
 * Carries an alert text and an alert flag, both nullable and read-only.
 */
package com.calderio.reserver.models

data class PushAuthorityBean(
        val alertContent: String?,
        val alertFlag: Int?)
