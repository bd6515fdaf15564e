/*
 * Mutable holder for one comment entry; numeric fields start at 0 and strings at null until set.
 */
package com.calderio.reserver.models

class AllCommentBean {

    var cid: Int = 0
    var uid: Long = 0
    var evaluation: String? = null
    var definedPhoto: String? = null
    var starRating: Int = 0
    var title: String? = null
    var createtime: String? = null
    var userName: String? = null
    var petName: String? = null
    var createTime: String? = null

}
