/*
 * Groups nested coach-page objects into one data class; priPackageCouponInfo and userWeekSchedule
 * may be omitted and stay null.
 */
package com.calderio.home.models

import com.calderio.basicres.models.home.SuccessCase

data class CoachDetail(
    val avaCourses: AvaCourses,
    val display: Display,
    val evaluate: Evaluate,
    val certificate: ArrayList<String>?,
    val successCase: ArrayList<SuccessCase>,
    var todayWorkStudio: List<Studio>,
    val upper: Upper,
    var priPackageCouponInfo: PriPackageCouponInfo? = null,
    var userWeekSchedule: UserWeekSchedule? = null,
    var sevenDataFlagBean: SevenDataFlagBean

) {
    /**
     * Overrides the generated toString so only todayWorkStudio is printed; equality still uses
     * every constructor field.
     */
    override fun toString(): String {
        return "CoachDetail(todayWorkStudio=$todayWorkStudio)"
    }
}
