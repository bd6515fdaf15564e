package com.calderio.data.dto

/**
 * 提醒弹窗信息
 */
data class RemindInfoBean(

        /**
         * "content": "亲爱的会员，1月2日羽毛球课程已经取消，我们同样期待与您0月0日的精彩运动", "url": ""
         */
        val content: String,
        val url: String

)
