/*
 * Holds a studio id and name; its text form puts quotes around the name.
 */
package com.calderio.home.models

data class StudioLog(
        val id: Int,
        val studioName: String
) {
    override fun toString(): String {
        return "StudioLog(id=$id, studioName='$studioName')"
    }
}
