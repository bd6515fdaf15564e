/*
 * Groups a studio's resource lists by kind, with an optional picture url.
 */
package com.calderio.home.models

data class StudioResources(
        val doctor: List<Pt>,
        val league: List<League>,
        val smallClass: List<League>,
        val pe: List<Pt>,
        val picUrl: String?
) {
    /**
     * picUrl is left out of the printed form.
     */
    override fun toString(): String {
        return "StudioResources(doctor=$doctor, league=$league, pe=$pe，smallClass=$smallClass)"
    }
}
