/*
 * Holds one user message in a mutable data class. The sender ID is an Int while the receiver ID is
 * a Long, and the creation time is kept as a raw string.
 */
package com.calderio.data.dto

/**
 * User消息 Bean
 */
data class UserMsgBean(
    var id: Int,
    var receiveUserId : Long,  //接收用户编号
    var sendUserId : Int,   //消息发送用户id
    var inforStatus : Int,  //消息状态 0： 未读，1：已读
    var inforTitle : String,  //消息标题
    var inforContent : String,  //消息内容
    var operating : Int,  //确认处理 默认 0：未处理，1：已处理
    var inforType : Int,  //消息类型0：系统消息，1：投诉消息，2，动态投递消息，3，随访消息，4，成功预约消息
    var buttonType : Int,  //消息功能按钮类型（1,查看订单）
    var createTime : String  //生成时间
) {
    /**
     * Replaces the generated toString and prints all ten constructor properties in declaration
     * order.
     */
    override fun toString(): String {
        return "UserMsgBean(id=$id, receiveUserId=$receiveUserId, sendUserId=$sendUserId, inforStatus=$inforStatus, inforTitle=$inforTitle, inforContent=$inforContent, operating=$operating, inforType=$inforType, buttonType=$buttonType, createTime=$createTime)"
    }
}
