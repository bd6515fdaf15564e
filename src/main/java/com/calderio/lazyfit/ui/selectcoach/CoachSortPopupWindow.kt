/*
 * Shows a dropdown popup listing sort options as radio buttons inside an XRadioGroup. The group is
 * captured from the popup's inflated view during create(). Checking a new option passes its index
 * to the registered interface and closes the popup. Tapping the option that is already checked
 * only closes it.
 */
package com.calderio.lazyfit.ui.selectcoach

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton

import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonPopupWindow

import me.shihao.library.XRadioGroup

//选择教练列表页 -> 排序方式PopupWindow
class CoachSortPopupWindow(val mContext: Context) {
    private var onCheckedChangeInterface: OnCheckedChangeInterface? = null
    fun setOnCheckedChangeInterface(onCheckedChangeInterface: OnCheckedChangeInterface?) {
        this.onCheckedChangeInterface = onCheckedChangeInterface
    }
    private var mPopupWindow: CommonPopupWindow? = null
    private var mRadioGroup: XRadioGroup? = null

    init {
        mPopupWindow = CommonPopupWindow.Builder(mContext).setView(R.layout.popup_reservation_spinner_sort)
            .setBackGroundLevel(1F)
            .setOutsideTouchable(true)
            .setChildViewAction(CommonPopupWindow.ViewInterface { view, _ -> mRadioGroup = view as XRadioGroup }).create()

        // The init assumes the child-view action has set mRadioGroup by now, or this throws. i is
        // the item index, because setSortList uses each index as its button's id.
        mRadioGroup!!.setOnCheckedChangeListener { _, i ->
            if (onCheckedChangeInterface != null) {
                onCheckedChangeInterface!!.onGetCheckPos(i)
            }
            mPopupWindow!!.dismiss()
        }
    }

    //设置筛选的具体数据
    fun setSortList(sortList: List<String>) {
        // Views are added without clearing the group, so calling this again adds a second set of
        // options.
        for (i in sortList.indices) {
            val itemRadioButton = LayoutInflater.from(mContext).inflate(R.layout.item_reservation_spinner_sort, mRadioGroup, false) as RadioButton
            itemRadioButton.id = i
            itemRadioButton.text = sortList[i]
            itemRadioButton.isChecked = if (i == 0) true else false
            mRadioGroup!!.addView(itemRadioButton)
            itemRadioButton.setOnClickListener {
                // Clicking the already-checked button does not change the check, so the listener
                // above never fires for it. This click handler dismisses the popup instead.
                if (i == mRadioGroup!!.checkedRadioButtonId) {
                    mPopupWindow!!.dismiss()
                }
            }
            // A divider follows every item except the first and the last. For example, with four
            // items, dividers come after items 1 and 2 only.
            if (i != 0 && i != sortList.size - 1) {
                val itemLineImageView = ImageView(mContext)
                itemLineImageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                itemLineImageView.setBackgroundColor(Color.parseColor("#F8F8F8"))
                mRadioGroup!!.addView(itemLineImageView)
            }
        }
    }

    fun showAsDropDown(view: View, xoff: Int, yoff: Int) {
        mPopupWindow!!.showAsDropDown(view, xoff, yoff)
    }

    fun dismiss() {
        mPopupWindow!!.dismiss()
    }

    interface OnCheckedChangeInterface {
        fun onGetCheckPos(pos: Int) //通过监听checkedId获取选中的选项
    }
}
