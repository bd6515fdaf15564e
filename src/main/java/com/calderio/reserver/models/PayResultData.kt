package com.calderio.reserver.models

/**
 * 课程预约支付结果返回bean类
 */

data class PayResultData(
        val scheduleId: String
)
