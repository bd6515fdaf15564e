package com.calderio.reserver.models

/**
 * 课程计划包
 * @param startTime 包开始时间
 * @param endTime 包结束时间
 * @param couponType 计划包类型
 * @param fitCourseTag fit tag标签展示
 * @param cityId 包适用城市id
 * @param packetTitle 包标题
 * @param isAvailable 是否可以使用 true-可以 false-不可以
 * @param unableReason 不可用原因
 */

data class PlanPacket(
        val startTime: Long,
        val endTime: Long,
        val support: String,
        val couponType: String,
        val couponNum: String,
        val fitCourseTag: String,
        val cityId: Long,
        val packetTitle: String,
        val isAvailable: Boolean,
        val unableReason: String,
        var isSelect: Boolean = false,
        var schemeCourseId: Long,
        var pausePeriods: String?
)
