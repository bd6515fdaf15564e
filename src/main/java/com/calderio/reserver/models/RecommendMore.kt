/*
 * Describes the view-more link of a recommendation: a date string, jump type and type.
 */
package com.calderio.reserver.models

data class RecommendMore(
        var date: String,//查看更多时间
        var jumpType: String,//跳转类型
        var type: Int
)
