/*
 * A dropdown popup for choosing how coaches are sorted. The popup is built in init, and its root
 * view is kept as the XRadioGroup. setSortList then adds one radio button for each label, using
 * the label's index as the button's id. When the selection changes, that index goes to
 * OnCheckedChangeInterface and the popup closes. Callers set the list and listener, then call
 * showAsDropDown.
 */
package com.calderio.lazyfit.ui.getcoach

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

/**
* 教练排序
*/
class CoachSortPopupWindow(val mContext: Context) {

    private var mPopupWindow: CommonPopupWindow? = null
    private var mRadioGroup: XRadioGroup? = null

    private var onCheckedChangeInterface: OnCheckedChangeInterface? = null
    fun setOnCheckedChangeInterface(onCheckedChangeInterface: OnCheckedChangeInterface?) {
        this.onCheckedChangeInterface = onCheckedChangeInterface
    }

    /**
     * create() must call getChildView so that mRadioGroup is set before the listener line runs. If
     * it is not set, the !! throws while the object is being built.
     */
    init {
        mPopupWindow = CommonPopupWindow.Builder(mContext)
            .setView(R.layout.popup_reservation_spinner_sort)
            .setBackGroundLevel(1f)
            .setOutsideTouchable(true)
            .setChildViewAction(object : CommonPopupWindow.ViewInterface {
                override fun getChildView(view: View?, layoutResId: Int) {
                    mRadioGroup = view as XRadioGroup
                }
            })
            .create()
        //监听
        mRadioGroup!!.setOnCheckedChangeListener(object : XRadioGroup.OnCheckedChangeListener {
            // checkId is the index that setSortList gave as the id, so pos is the position in
            // sortList.
            override fun onCheckedChanged(radioGroup: XRadioGroup, checkId: Int) {
                onCheckedChangeInterface?.onGetCheckPos(checkId)
                mPopupWindow!!.dismiss()
            }
        })
    }

    /**
     * Rows get ids 0 to size-1, and only the first row starts checked. For the list A, B, C, the
     * ids are 0, 1 and 2. A divider is added only after B, because rows that are first or last get
     * none. An empty list adds nothing.
     */
    fun setSortList(sortList: List<String>) {
        for (i in 0 until sortList.size) {
            val radioButton = LayoutInflater.from(mContext).inflate(
                R.layout.item_reservation_spinner_sort, mRadioGroup, false
            ) as RadioButton
            radioButton.id = i
            radioButton.text = sortList[i]
            radioButton.isChecked = i == 0
            mRadioGroup!!.addView(radioButton)
            // The popup closes when the tapped row's id equals the group's checked id. This also
            // covers tapping the row that is already selected.
            radioButton.setOnClickListener { v: View? ->
                if (i == mRadioGroup!!.getCheckedRadioButtonId()) {
                    mPopupWindow!!.dismiss()
                }
            }
            if (!(i == 0 || i == sortList.size - 1)) {
                val view = ImageView(mContext)
                // The divider is a 1-pixel line that fills the full width.
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                )
                view.setBackgroundColor(Color.parseColor("#F8F8F8"))
                mRadioGroup!!.addView(view)
            }
        }
    }

    fun showAsDropDown(view: View, xoff: Int, yoff: Int) {
        mPopupWindow!!.showAsDropDown(view, xoff, yoff)
    }

    fun dismiss() {
        mPopupWindow!!.dismiss()
    }

    /**
     * pos is the index of the chosen label in the list passed to setSortList.
     */
    interface OnCheckedChangeInterface {
        fun onGetCheckPos(pos: Int)
    }
}
