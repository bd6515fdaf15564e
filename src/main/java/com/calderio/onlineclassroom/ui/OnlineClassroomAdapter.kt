/*
 * Binds UserList items to a row layout through BaseQuickAdapter. convert is empty, so rows show
 * the inflated layout unchanged.
 */
package com.calderio.onlineclassroom.ui

import com.calderio.componentservice.onlineclassroom.UserList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OnlineClassroomAdapter(layoutResId: Int, data: MutableList<UserList>?) : BaseQuickAdapter<UserList, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: UserList?) {

    }
}
