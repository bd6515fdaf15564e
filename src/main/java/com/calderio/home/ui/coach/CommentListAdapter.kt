/*
 * Binds user reviews of a coach or doctor into list rows: avatar, nickname, date, course line,
 * numeric score, star bar and review text, with fixed placeholder text when a review is empty.
 */
package com.calderio.home.ui.coach

import android.widget.ImageView
import com.calderio.basicres.widget.ratingbar.BaseRatingBar
import com.calderio.home.R
import com.calderio.home.models.EvaluateX
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class CommentListAdapter constructor(i: Int, list: MutableList<EvaluateX>?) :
    BaseQuickAdapter<EvaluateX, BaseViewHolder>(i, list) {
    private var coachName: String = ""

    /**
     * Type 1 appends 教练 and type 2 appends 医生 to the name. Any other type leaves coachName
     * unchanged, and it starts empty, which gives a course line such as "Yoga-". Rows already
     * bound keep the old name until they are rebound.
     */
    fun setCoachName(name: String, type: Int) {
        when (type) {
            1 -> coachName = "${name}教练"
            2 -> coachName = "${name}医生"
        }
    }

    override fun convert(helper: BaseViewHolder, item: EvaluateX) {
        val ratingBar = helper.getView<BaseRatingBar>(R.id.ratingBar)
        Glide.with(mContext).load(item.definedPhoto).placeholder(R.drawable.home_bg_empty)
            .into(helper
                .getView<ImageView>(R.id
                .riv_comment_userAv))
        helper.setText(R.id.tv_comment_userName, item.petName)
        helper.setText(R.id.tv_comment_date, item.createTime)
        helper.setText(R.id.tv_comment_course, "${item.title}-$coachName")
        // starRating is shown as a float, so a rating of 4 reads "4.0分".
        helper.setText(R.id.tv_comment_score, "${item.starRating.toFloat()}分")
        helper.setText(R.id.tv_comment_content, if (item.evaluation.isNullOrEmpty()) {
            "该评论无内容"
        } else {
            item.evaluation
        })
        ratingBar.setRating(item.starRating.toFloat())
    }

}
