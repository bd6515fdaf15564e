package com.calderio.home.models

data class CourseWeekListBean(
    var type: Int,
    var studio: SimpleStudio?,
    var course: Course?,
    var index: Int,
    var jumpContent: JumpContent?
) {
    companion object {
        /**
         * Values for type; renumbering them breaks any comparison against stored type values.
         */
        const val STUIDO = 0
        const val COURSE = 1
        const val NULL = 2
        const val SMALL_COURSE: Int = 3

    }
}
