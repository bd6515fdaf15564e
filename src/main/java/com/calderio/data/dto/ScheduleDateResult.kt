/*
 * Wraps a single list of DateDayReservation items as one result object.
 */
package com.calderio.data.dto

import java.util.ArrayList

data class ScheduleDateResult(val dateDay: ArrayList<DateDayReservation>)
