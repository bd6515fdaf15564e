/*
 * Holds one coach booking as a data class; every field is mutable and non-null, so each value must
 * be supplied when it is built, and times, coordinates and price stay as unparsed strings.
 */
package com.calderio.home.models

/**
 * Generated equals, hashCode and copy use all twenty-two properties.
 */
data class CoachPreOrder(
    var pid: Long,//预约记录主键id
    var cid: Long,//教练id
	var uid: Long,//用户id
	var createTime: String,//创建时间
	var privCourseStartTime: String,// 课程开始时间（私教人人需要）
    var privCourseEndTime: String,//课程结束时间（私教人人需要）
	var buyCoachTime: String,//购买教练时间(月)
	var courseOrderName: String,//教练服务名称
    var cityId: String,
    var privateClassId: Int,
    var latitude: String,
    var longitude: String,
    var studioId: Int,//场馆id
    var status: Int,//状态
	var isRead: Int,//是否阅读
    var orderNum: String,//订单号
    var address: String,
    var coachName: String,
    var studioName: String,
    var price: String,
    var remainingSeconds: Long,//剩余秒数（私教人人需要）
    var image: String
)
