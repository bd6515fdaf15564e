package com.calderio.onlineclassroom.ui

import com.calderio.componentservice.onlineclassroom.UserList
import unnamed.oj
import unnamed.qk

class OnlineClassroomAdapter(layoutResId: Int, data: MutableList<UserList>?) : oj<UserList, qk>(layoutResId, data) {
    /**
     * Rows are not bound to their UserList items here.
     */
    override fun convert(helper: qk?, item: UserList?) {

    }
}
