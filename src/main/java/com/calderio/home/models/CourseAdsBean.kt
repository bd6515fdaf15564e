package com.calderio.home.models

/**
 * An ad above the private-coach list (ads/getCourseAdsListByType): its picture, and the page that a
 * tap opens (appLink, opened the way isLink says).
 */
data class CourseAdsBean(
    var id: Int,
    var imgUrl: String,
    var appLink: String,
    var isLink: Int
)
