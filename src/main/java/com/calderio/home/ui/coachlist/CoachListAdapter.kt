/*
 * Binds course type entries to list rows. A null entry is drawn as a loading placeholder with an
 * animated image. A real entry ends the animation, loads its image through Glide and sets its
 * title. initLoadData fills the list with nulls until the activity replaces them via setNewData.
 */
package com.calderio.home.ui.coachlist

import android.view.View
import android.widget.ImageView

import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.home.R
import com.calderio.home.models.CourseTypeListBean

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide

class CoachListAdapter(layoutResId: Int, data: List<CourseTypeListBean>) :
    BaseQuickAdapter<CourseTypeListBean, BaseViewHolder>(
        layoutResId,
        data
    ) {

    // null entries are shown as loading placeholders
    fun initLoadData() {
        val list = arrayListOf<CourseTypeListBean?>()
        // The six nulls become six placeholder rows.
        list.addAll(arrayOfNulls<CourseTypeListBean>(6))

        setNewData(list)
    }

    override fun convert(helper: BaseViewHolder?, item: CourseTypeListBean?) {


        val imageView = helper!!.getView<View>(R.id.lriv_item_coach_list_new) as LazRoundImageView
        val textView = helper.getView<View>(R.id.tv_item_coach_list_new) as LazText
        val tagView = helper.getView<View>(R.id.tv_item_class_pkg_tag) as LazText
        if (item == null) {
            imageView.startLoadAnim()
        } else {
            imageView.finishLoadAnim()
            Glide.with(mContext).load(item.typeListImg).placeholder(R.drawable.home_bg_empty).into(helper.getView<View>(R.id.lriv_item_coach_list_new) as ImageView)
            helper.setText(R.id.tv_item_coach_list_new, item.title)
        }
        // The tag is shown only for a non-null item whose haveEquality is 1. It is set on every
        // bind because rows are recycled and would otherwise keep a previous item's tag.
        tagView.visibility = if (item!=null&&item!!.haveEquality == 1) View.VISIBLE else View.GONE
    }
}
