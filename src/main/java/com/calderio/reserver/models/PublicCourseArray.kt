/*
 * Groups one studio's id, name and coordinates with its list of public courses.
 */
package com.calderio.reserver.models

class PublicCourseArray {
    var studioId: Int = 0
    var studioName: String? = null
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0
    var courseList: List<PublicCourseBean> = ArrayList()
}
