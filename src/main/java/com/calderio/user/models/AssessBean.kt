/*
 * Serializable wrapper whose assessList stays null until assigned; toString prints that list.
 */
package com.calderio.user.models

import java.io.Serializable

class AssessBean :Serializable{
    var assessList: List<AssessListBean>? = null
    override fun toString(): String {
        return "AssessBean(assessList=$assessList)"
    }


}
