/*
 * Holds a total count and a nullable list of PublicCourseBean entries.
 */
package com.calderio.reserver.models

class CourseArrayBean {
    var total: Int = 0
    var data: List<PublicCourseBean>? = null
}
