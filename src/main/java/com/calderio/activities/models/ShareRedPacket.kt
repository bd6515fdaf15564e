/*
 * Mutable red-packet share record; numeric fields default to zero and text fields to null.
 */
package com.calderio.activities.models

class ShareRedPacket {
    var ticketNum: Long = 0
    var sendTime: Long = 0L
    var expireTime: Long = 0L
    var shareUrl: String? = null
    var shareTitle: String? = null
    var shareContent: String? = null
    var senderUserId: Long = 0L
}
