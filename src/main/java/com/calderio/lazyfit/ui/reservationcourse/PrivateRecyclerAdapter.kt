/*
 * Binds private-course order rows: each row gets the course name, a Glide-loaded image, a time,
 * coach and studio text, and one action button. The button's tag, text, colour and enabled state
 * depend on orderStatus and on whether altered times exist. convert registers the button for child
 * clicks, so the tag is what tells the row's action apart. replaceData swaps the whole list
 * through setNewData.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.graphics.Color
import android.widget.Button
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R

class PrivateRecyclerAdapter(layoutResId:Int,data:List<CourseOrderListBean>?):
    BaseQuickAdapter<CourseOrderListBean, BaseViewHolder>(layoutResId,data){
    /**
     * Tag values put on the action button, one per button state set in convert.
     */
    companion object {
        val ACTION_BUG = "buy"
        val ACTION_CHANGE = "change"
        val CHANGE_SUCCESS = "changeSuccess"
    }

    fun replaceData(data:List<CourseOrderListBean>){
        setNewData(data)
    }

    override fun convert(helper: BaseViewHolder?, data: CourseOrderListBean?) {
        // Overwritten in both branches below, so this first icon never survives a bind.
        helper!!.getView<ImageView>(R.id.iv_course_type)
                .setBackgroundResource(R.mipmap.ic_course_type_private)


        helper.setText(R.id.tv_course_title, data!!.courseOrderName)

        val iv_course_img = helper.getView<ImageView>(R.id.iv_course_img)
        Glide.with(mContext)
                .load(data.bgImage)
                .apply(App.glideGoodOptions)
                .into(iv_course_img)

        var tv_info_content:String? = null
        // Every branch sets enabled, clickable, tag, text, colour and background, because a
        // recycled row would otherwise keep the previous item's button state.
        val bt_action = helper.getView<Button>(R.id.bt_course_routing_action)
        // orderStatus 0 shows the recommended icon and an enabled purchase button tagged
        // ACTION_BUG.
        if(0==data.orderStatus){
            helper.getView<ImageView>(R.id.iv_course_type).setBackgroundResource(R.mipmap.ic_course_recomment)

            // substring(11,16) keeps characters 11 to 15, the HH:mm part of a "yyyy-MM-dd
            // HH:mm:ss" string; a string shorter than 16 characters throws.
            tv_info_content = "${data.privCourseStartTime!!.substring(11,16)}~${data
                    .privCourseEndTime!!.substring(11,16)}\n${data.coachRealityName}\n${data
                .studioName}"

            bt_action.isEnabled = true
            bt_action.isClickable = true
            bt_action.tag = ACTION_BUG
            bt_action.text = "购买"
            bt_action.setTextColor(Color.parseColor("#02C588"))
            bt_action.background = mContext.getDrawable(R.drawable.btn_reservationcourse_action_reservation)
        }else{
            helper.getView<ImageView>(R.id.iv_course_type).setBackgroundResource(R.mipmap.ic_course_type_private)
            // Both altered times present means the time was already changed: show them and disable
            // the button under CHANGE_SUCCESS.
            if(null != data.alterStartDate && null != data.alterEndDate){
                tv_info_content = "${data.alterStartDate!!.substring(11,16)}~${data
                        .alterEndDate!!.substring(11,16)}\n${data.coachRealityName}\n${data
                        .studioName}"


                bt_action.isClickable = false
                bt_action.isEnabled = false

                bt_action.tag = CHANGE_SUCCESS
                bt_action.text = "更改时间"
                bt_action.setTextColor(Color.parseColor("#929292"))
                bt_action.background = mContext.getDrawable(R.drawable.btn_reservationcourse_action_complete)
            }else{
                // No altered time yet: show the originally booked times and keep the button
                // enabled for ACTION_CHANGE.
                tv_info_content = "${data.privCourseStartTime!!.substring(11,16)}~${data
                        .privCourseEndTime!!.substring(11,16)}\n${data.coachRealityName}\n${data
                        .studioName}"

                bt_action.isEnabled = true
                bt_action.isClickable = true
                bt_action.tag = ACTION_CHANGE
                bt_action.text = "更改时间"
                bt_action.setTextColor(Color.parseColor("#02C588"))
                bt_action.background = mContext.getDrawable(R.drawable.btn_reservationcourse_action_reservation)

            }
        }


        helper.setText(R.id.tv_course_info, tv_info_content)


        // Registers the button for the adapter's child-click callback, where its tag identifies
        // the action.
        helper.addOnClickListener(R.id.bt_course_routing_action)
    }
}
