/*
 * Serializable, mutable record of one assess entry: ids, createTime, personal details, two counts
 * and a recording URL, with nullable strings defaulting to null.
 */
package com.calderio.user.models

import java.io.Serializable

class AssessListBean : Serializable {

    var uid: Long = 0
    var defaultAvatar: String? = null
    var stageName: String? = null
    /**
     * exceptionNum and normalNum are held as strings, so numeric use requires parsing.
     */
    var exceptionNum: String? = null
    var createTime: Long = 0
    var normalNum: String? = null
    var sex: String? = null
    var name: String? = null
    var mobile: String? = null
    var cid: Int = 0
    var isNew: Int = 0
    var assessId: Int = 0
    var recordeUrl: String? = null
    var title: String? = null
    var type :Int = 0


    /**
     * The printed form covers every field except title.
     */
    override fun toString(): String {
        return "AssessListBean(uid=$uid, defaultAvatar=$defaultAvatar, stageName=$stageName, exceptionNum=$exceptionNum, createTime=$createTime, normalNum=$normalNum, sex=$sex, name=$name, mobile=$mobile, cid=$cid, isNew=$isNew, assessId=$assessId, recordeUrl=$recordeUrl, type=$type)"
    }


}
