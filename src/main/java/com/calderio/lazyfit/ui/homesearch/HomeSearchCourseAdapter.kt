/*
 * Binds each SearchCourseBean to a list row with its image, title and short description, and shows
 * a time line only for template type 2. replaceData replaces the whole list.
 */
package com.calderio.lazyfit.ui.homesearch

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.SearchCourseBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R

class HomeSearchCourseAdapter(layoutResId: Int, data: List<SearchCourseBean>)
    : BaseQuickAdapter<SearchCourseBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, courseBean: SearchCourseBean?) {
        val iv_course_img = helper!!.getView<ImageView>(R.id.iv_course_icon)
        Glide.with(mContext).load(courseBean!!.image).apply(App.glideGoodOptions).into(iv_course_img)
        helper.setText(R.id.tv_course_title, courseBean.title)//标题
        helper.setText(R.id.tv_course_introduction, courseBean.descriptionSmall)//标语
        // For a start and end of the form yyyy-MM-dd HH:mm:ss, the text keeps the start up to the
        // minute plus the end's HH:mm after a tilde, and both times must be non-null. Other types
        // hide the view so a recycled row shows no stale time.
        if (courseBean.courseTempletType == 2) {
            val time = courseBean.courseStartTime!!.substring(0, 16) + "~" + courseBean.courseEndTime!!.substring(11, 16)
            helper.setText(R.id.tv_course_time, time)//时间
            helper.setVisible(R.id.tv_course_time, true)
        } else {
            helper.setVisible(R.id.tv_course_time, false)
        }
    }

    fun replaceData(data: MutableList<SearchCourseBean>) {
        this.setNewData(data)
    }
}
