/*
 * Binds a coach's offerings into course cards of three kinds. A group-course card has a fixed
 * image and text and no button. A course-package card is priced "from" its price, and a
 * private-course card is priced per session. Taps on the reservation button and the image go to
 * the child-click listener. A priceLabel tag is shown only when one is present.
 */
package com.calderio.home.ui.coach

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.calderio.home.R
import com.calderio.home.models.AvaCourse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class PrivateCourseListAdapter constructor(i: Int, list: MutableList<AvaCourse>?) :
    BaseQuickAdapter<AvaCourse, BaseViewHolder>(i, list) {


    override fun convert(helper: BaseViewHolder, item: AvaCourse) {
        val btCourseReservation = helper.getView<Button>(R.id.bt_course_reservation)
        // Reset to visible on every bind, because a recycled group-course card hides it below.
        btCourseReservation.visibility = View.VISIBLE
        helper.addOnClickListener(R.id.bt_course_reservation)
            .addOnClickListener(R.id.riv_courseImg)
        // isGroupCourse is checked before isSetCourse, so an item with both set renders as the
        // group-course card.
        if (item.isGroupCourse) {
            Glide.with(mContext).load("https://static.example/miniapp-v3/group-course-bg.jpg")
                .placeholder(R.drawable.home_bg_empty)
                .into(helper.getView<ImageView>(R.id.riv_courseImg))
            helper.setText(R.id.tv_course_name, "团操")
            helper.setText(R.id.tv_course_desc, "这个教练也开设了团操")
            helper.setText(R.id.tv_course_price, "")
            btCourseReservation.visibility = View.GONE
        } else if (item.isSetCourse) { //课包
            Glide.with(mContext).load(item.bgImage).placeholder(R.drawable.home_bg_empty)
                .into(helper.getView<ImageView>(R.id.riv_courseImg))
            helper.setText(R.id.tv_course_name, item.title)
            helper.setText(R.id.tv_course_desc, item.descriptionSmall)
            helper.setText(R.id.tv_course_price, "¥${item.price}起")
        } else { //私教
            Glide.with(mContext).load(item.bgImage).placeholder(R.drawable.home_bg_empty)
                .into(helper.getView<ImageView>(R.id.riv_courseImg))
            helper.setText(R.id.tv_course_name, item.title)
            helper.setText(R.id.tv_course_desc, item.descriptionSmall)
            // subType 2 shows initPrice instead of price; for example, a value of 199 renders as
            // "¥199/节".
            helper.setText(R.id.tv_course_price,
                "¥${if (item.subType == 2) {
                    item.initPrice
                } else {
                    item.price
                }}/节"
            )
        }

        // The tag is hidden again when priceLabel is null or empty, so a recycled card does not
        // keep an earlier label.
        if (!item.priceLabel.isNullOrEmpty()) {
            helper.setText(R.id.tv_new_user_tag, item.priceLabel)
                .setVisible(R.id.tv_new_user_tag, true)
        } else {
            helper.setVisible(R.id.tv_new_user_tag, false)
        }
    }


}
