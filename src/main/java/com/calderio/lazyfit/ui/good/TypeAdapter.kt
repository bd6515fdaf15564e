/*
 * Renders the menu category list: each category's name, a count badge and a highlight. The badge
 * is hidden when the count is zero, and the highlight goes to the category whose id equals
 * selectTypeId.
 */
package com.calderio.lazyfit.ui.good

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.MenuCategoryBean
import com.calderio.lazyfit.R

class TypeAdapter(layoutResId:Int,data: List<MenuCategoryBean>?): BaseQuickAdapter<MenuCategoryBean, BaseViewHolder>(layoutResId,data) {

    /**
     * Read only inside convert, so changing it affects rows bound afterwards; until set, only a
     * category with id 0 is highlighted.
     */
    var selectTypeId = 0

    override fun convert(helper: BaseViewHolder?, item: MenuCategoryBean?) {
        helper!!.setText(R.id.tx_type_name,item!!.name)
        // A count of 0 hides the badge; any other count is shown as text.
        if (item!!.count == 0){
            helper!!.setVisible(R.id.tx_type_count,false)
        }else{
            helper!!.setVisible(R.id.tx_type_count,true)
            helper!!.setText(R.id.tx_type_count,item!!.count.toString())
        }
        // The selected row gets a filled background with white text, and every other row gets a
        // transparent background with grey text.
        if (item.id == selectTypeId){
            helper.setBackgroundColor(R.id.layout, Color.parseColor("#01C688"))
            helper.setTextColor(R.id.tx_type_name, Color.WHITE)
        }else{
            helper.setBackgroundColor(R.id.layout, Color.TRANSPARENT)
            helper.setTextColor(R.id.tx_type_name,Color.parseColor("#888888"))
        }
    }

    fun replaceData(data:List<MenuCategoryBean>){ setNewData(data) }

}
