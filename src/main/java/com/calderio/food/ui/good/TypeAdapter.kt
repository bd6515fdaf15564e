/*
 * Binds menu categories to the side list, showing a count badge only when the count is non-zero
 * and highlighting the category whose id equals selectTypeId.
 */
package com.calderio.food.ui.good

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.food.R
import com.calderio.food.models.MenuCategoryBean

class TypeAdapter(layoutResId: Int, list: List<MenuCategoryBean>?)
    : BaseQuickAdapter<MenuCategoryBean, BaseViewHolder>(layoutResId, list) {

    /**
     * Holds a category id, not a list position; with the default 0, no row is highlighted unless a
     * category's id is 0. Colors change only when rows are rebound, so the list must be refreshed
     * after this value changes.
     */
    var selectTypeId: Int = 0

    override fun convert(helper: BaseViewHolder, item: MenuCategoryBean?) {
        helper.setText(R.id.tx_type_name, item!!.name)

        if (item.count == 0) {
            helper.setVisible(R.id.tx_type_count, false);
        } else {
            helper.setVisible(R.id.tx_type_count, true)
            helper.setText(R.id.tx_type_count, item.count.toString())
        }

        if (item.id == selectTypeId) {
            helper.setBackgroundColor(R.id.layout, Color.parseColor("#01C688"))
            helper.setTextColor(R.id.tx_type_name, Color.WHITE)
        } else {
            helper.setBackgroundColor(R.id.layout, Color.parseColor("#f1f1f1"))
            helper.setTextColor(R.id.tx_type_name, Color.parseColor("#888888"))
        }

    }

    fun replaceData(list: List<MenuCategoryBean>) {
        setNewData(list)
    }

}
