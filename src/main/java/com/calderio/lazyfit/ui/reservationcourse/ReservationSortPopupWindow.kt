/*
 * Shows a dropdown of sort options as radio buttons and reports which option the user picks. The
 * constructor builds a CommonPopupWindow from a layout and keeps that layout's root view as an
 * XRadioGroup. It then attaches a change listener that passes the checked id to the registered
 * OnCheckedChangeInterface and closes the popup. setSortList fills the group with one button per
 * label, using the label's list index as the button id, so the callbacks report positions.
 */
package com.calderio.lazyfit.ui.reservationcourse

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
 * 预约课程排序/筛选Popwindow
 */
class ReservationSortPopupWindow{

    private var mRadioGroup: XRadioGroup? = null
    private var onCheckedChangeInterface: OnCheckedChangeInterface? = null
    fun setOnCheckedChangeInterface(onCheckedChangeInterface: OnCheckedChangeInterface?) {
        this.onCheckedChangeInterface = onCheckedChangeInterface
    }
    val mContext:Context
    private var mPopupWindow: CommonPopupWindow? = null


    constructor(mContext: Context) : super(){
        this.mContext = mContext
        mPopupWindow = CommonPopupWindow.Builder(this.mContext)
                .setView(R.layout.popup_reservation_spinner_sort)
                .setBackGroundLevel(1.0f)
                .setOutsideTouchable(true)
                .setChildViewAction(object : CommonPopupWindow.ViewInterface {
                    override fun getChildView(view: View?, layoutResId: Int) {
                        // The root of the inflated layout is used as the radio group, so any other
                        // view type makes this cast throw.
                        mRadioGroup = view as XRadioGroup
                    }

                }).create()

        // This depends on create() having already called getChildView; otherwise mRadioGroup is
        // still null and the !! throws.
        mRadioGroup!!.setOnCheckedChangeListener(object : XRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: XRadioGroup?, checkedId: Int) {
                onCheckedChangeInterface?.onGetCheckPos(checkedId)
                mPopupWindow!!.dismiss()
            }

        })
    }

    /**
     * 排序数组
     */
    fun setSortList(sortList: List<String>) {
        // An empty list gives the range 0..-1, so nothing is added.
        for (index in 0..(sortList.size-1)){
            var radioButton = LayoutInflater.from(mContext).inflate(R.layout.item_reservation_spinner_sort,mRadioGroup,false) as RadioButton
            radioButton.id = index
            radioButton.setText(sortList.get(index))
            //默认选择排序
            radioButton.isChecked = 0 == index
            mRadioGroup!!.addView(radioButton)

            radioButton.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    //为了让再次点击相同的View能关闭pop
                    if (index == mRadioGroup!!.checkedRadioButtonId){
                        mPopupWindow!!.dismiss()
                    }
                }
            })

            //添加分割线
            if (index!=sortList.size-1){
                var imageView = ImageView(mContext)
                var params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                imageView.layoutParams = params
                imageView.setBackgroundColor(Color.parseColor("#F8F8F8"))
                mRadioGroup!!.addView(imageView)
            }
        }
    }

    fun showAsDropDown(view: View, xoff: Int, yoff: Int){
        mPopupWindow!!.showAsDropDown(view,xoff,yoff)
    }

    fun dismiss(){
        mPopupWindow!!.dismiss()
    }

    interface OnCheckedChangeInterface{
        fun onGetCheckPos(pos: Int)
    }

}
