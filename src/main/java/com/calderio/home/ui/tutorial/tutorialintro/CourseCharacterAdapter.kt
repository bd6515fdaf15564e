/*
 * Binds each CourseCharacter item to a row by loading its imgUrl with Glide and setting title and
 * content text views found by id. When iconId is null, 0 is passed as both the placeholder and the
 * error resource.
 */
package com.calderio.home.ui.tutorial.tutorialintro

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.home.R
import com.calderio.home.models.CourseCharacter

class CourseCharacterAdapter(layoutResId: Int, data: MutableList<CourseCharacter>) : BaseQuickAdapter<CourseCharacter, BaseViewHolder>(
    layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CourseCharacter?) {
        val ivIcon: ImageView? = helper?.getView(R.id.iv_course_character)
        val tvTitle: TextView? = helper?.getView(R.id.tv_course_character_title)
        val tvContent: TextView? = helper?.getView(R.id.tv_course_character_content)
        item?.let {
            // The item's iconId is shown while imgUrl loads and stays in place if that load fails.
            Glide.with(mContext).load(it.imgUrl)
                .error(it.iconId?: 0)
                .placeholder(it.iconId?:0)
                .into(ivIcon!!)
            tvTitle?.let {title ->
                title.text = item?.title
            }
            tvContent?.let {content ->
                content.text = item?.content
            }
        }
    }
}
