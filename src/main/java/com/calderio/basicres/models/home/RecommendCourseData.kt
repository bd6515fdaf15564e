package com.calderio.basicres.models.home

/**
 * 首页推荐课程
 */
data class RecommendCourseData(
    var imageUrl: String,
    var title: String,
    var desc: String
)
