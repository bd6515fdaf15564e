/*
 * Groups recommended courses under a string id, with an optional view-more entry.
 */
package com.calderio.reserver.models

import java.util.ArrayList

data class RecommendClass(
        var id:String,
        var commends: ArrayList<RecommendCourse>,//推荐课程
        var more: RecommendMore?//查看更多
)
