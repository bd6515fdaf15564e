/*
 * Wraps a single nullable tip text about reserved appointments in a value object.
 */
package com.calderio.home.models

data class AppointmentHint(
    val showReservedTip: String?
)
