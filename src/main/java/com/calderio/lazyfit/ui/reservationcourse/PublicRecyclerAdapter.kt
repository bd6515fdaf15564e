/*
 * Renders one course row for a list adapter: it fills in the title, a Glide-loaded background
 * image and an info block with the time range, "booked/total", coach and studio, then sets up the
 * row's action button. The button's tag, text, colours and background are chosen from courseStatus
 * and, for booked courses, orderStatus. The tag string is what a click handler reads, and the
 * listener is registered through the view holder so the adapter's child-click callback receives
 * it. replaceData swaps the whole list.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.CourseListAllBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R

class PublicRecyclerAdapter
(layoutResId: Int, data: MutableList<CourseListAllBean>?) : BaseQuickAdapter<CourseListAllBean, BaseViewHolder>(layoutResId, data) {

  // helper and data are force-unwrapped, so a null row item throws here instead of leaving an
  // empty row.
  protected override fun convert(helper: BaseViewHolder?, data: CourseListAllBean?) {
    val iv_course_type = helper!!.getView<ImageView>(R.id.iv_course_type)
    iv_course_type.setBackgroundResource(R.mipmap.ic_course_type_public)

    helper.setText(R.id.tv_course_title, data!!.title)
    (helper.getView<View>(R.id.iv_course_img) as ImageView).let { iv_img ->
      Glide.with(mContext)
          .load(data.bgImage)
          .apply(App.glideGoodOptions)
          .into(iv_img)
    }

    var total: Int
    var number: Int
    total = data.number
    // total comes from data.number and number from attendClass. The info text slices characters 11
    // to 15 of each time string, so a start or end time shorter than 16 characters throws
    // StringIndexOutOfBoundsException.
    number = data.attendClass
    // start and end times are shown as HH:mm
    helper.setText(R.id.tv_course_info, data.courseStartTime!!.substring(11, 16) + "~" + data.courseEndTime!!.substring(11, 16) + "  " + number + "/" + total + "\n" + data.coachRealityName + "\n" + data.studioName)

    (helper.getView<View>(R.id.bt_course_routing_action) as Button).let { bt_action ->
      bt_action.visibility = View.VISIBLE
      if (data.courseStatus == 0/*可预约*/) {
        // Full once attendance reaches the total, for example 12/12 or 13/12. The button is then
        // tagged full, made non-clickable and greyed out.
        if (number >= total) {
          bt_action.tag = ACTION_RESERVATION_FULL
          bt_action.isClickable = false
          bt_action.text = "已满"
          bt_action.setTextColor(Color.parseColor("#929292"))
          bt_action.background = mContext.getDrawable(R.drawable.btn_reservationcourse_action_complete)
        } else {
          // There is still room, so the button shows the class price, for example "¥" + 50 gives
          // "¥50".
          bt_action.tag = ACTION_RESERVATION
          bt_action.text = "¥" + data.classPrice
          bt_action.setTextColor(Color.parseColor("#02C588"))
          bt_action.background = mContext.getDrawable(R.drawable.btn_reservationcourse_action_reservation)
        }
      } else if (data.courseStatus == 1/*已预约*/) {
        // A booked course whose orderStatus is 1 offers booking again with the price. Any other
        // orderStatus turns the button into the retire action.
        if (data.orderStatus == 1/*可用*/) {
          bt_action.tag = ACTION_RESERVATION
          bt_action.text = "¥" + data.classPrice
          bt_action.setTextColor(Color.parseColor("#02C588"))
          bt_action.background = mContext.getDrawable(R.drawable.btn_reservationcourse_action_reservation)
        } else {
          bt_action.tag = ACTION_RETIRE
          bt_action.text = "退课"
          bt_action.setTextColor(Color.parseColor("#02C588"))
          bt_action.background = mContext.getDrawable(R.drawable.btn_reservationcourse_action_reservation)
        }
      } else {
        // Any status other than 0 or 1 clears the tag and hides the button. INVISIBLE keeps its
        // layout space, so rows stay aligned.
        bt_action.tag = null
        bt_action.visibility = View.INVISIBLE
      }
    }

    helper.addOnClickListener(R.id.bt_course_routing_action)
  }

  // Delegates to setNewData, which replaces the whole backing list instead of appending to it.
  fun replaceData(data: MutableList<CourseListAllBean>) {
    super.setNewData(data)
  }


  // These strings are stored as button tags so that click handling can tell the row actions apart.
  companion object {
    val ACTION_RESERVATION_FULL = "reservationfull"
    val ACTION_RESERVATION = "reservation"
    val ACTION_CANCEL_RESERVATION = "cancelReservation"
    val ACTION_RETIRE = "retire"
  }
}
