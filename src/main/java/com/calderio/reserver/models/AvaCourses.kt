/*
 * Course list with a group-course flag; toString repeats the generated data-class format.
 */
package com.calderio.reserver.models

data class AvaCourses(
    val avaCourses: List<AvaCourse>,
    val hasGroupCourse: Boolean,
    val topShow: List<TopShow>
){
    override fun toString(): String {
        return "AvaCourses(avaCourses=$avaCourses, hasGroupCourse=$hasGroupCourse, topShow=$topShow)"
    }
}
