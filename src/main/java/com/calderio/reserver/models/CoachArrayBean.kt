/*
 * Wraps a count and a nullable list of coach entries.
 */
package com.calderio.reserver.models

class CoachArrayBean {
    var total: Int = 0
    var data: List<CoachBean>? = null

}
