/*
 * Mutable holder for one course comment; text fields start null, while uid and userRating start at
 * zero.
 */
package com.calderio.reserver.models

class CourseCommentBean {
    var userComment: String? =null
    var uid: Long = 0
    var userAvatar: String? =null
    var userRating = 0
    var userCourseName: String? =null
    var userName: String? =null
    var createDate: String? =null
}
