package com.calderio.home.models

data class CourseWeekListBean(
    var type: Int,
    var studio: SimpleStudio?,
    var course: Course?,
    var index: Int,
    var jumpContent: JumpContent?
) {
    // the list screens fill a row by its kind: a studio header or a course with its running number
    constructor(type: Int, studio: SimpleStudio? = null, course: Course? = null, courseNum: Int = 0) : this(type, studio, course, courseNum, null)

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
