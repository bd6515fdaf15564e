/*
 * Mutable holder for one weekly time range and a coach state.
 */
package com.calderio.reserver.models

class ReservableTime {
    var week: String? = null
    var fromTime: String? = null
    var toTime: String? = null
    var coachStateValue = 0
    var coachStateDesc: String? = null
}
