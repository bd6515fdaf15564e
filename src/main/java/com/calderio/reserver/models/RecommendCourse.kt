/*
 * Describes one recommended course: name, start time as text, image, jump type and several ids.
 */
package com.calderio.reserver.models

/**
 * No field is nullable or defaulted, so every value must be supplied.
 */
data class RecommendCourse(
        var courseId: Int,//课程id
        var courseName: String,//课程名称
        var courseStartTime: String,// 课程时间
        var imagUrl: String,//课程图片
        var jumpType: String,//跳转类型
        var recommendId: Int,
        var type: Int,//推荐课程类型
        var cid: Int,
        var appId: String

)
