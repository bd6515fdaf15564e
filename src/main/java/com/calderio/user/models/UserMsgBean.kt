/*
 * Message record for a user: sender and receiver ids, status, type codes, title, full and short
 * text.
 */
package com.calderio.user.models

data class UserMsgBean(
    var id: Int,
    var receiveUserId: Long,
    var sendUserId: Int,
    var inforStatus: Int,
    var inforTitle: String,
    var inforContent: String,
    var operating: Int,
    var inforType: Int,
    var buttonType: Int,
    var createTime: String,
    var simpleContent: String
)
