/*
 * Binds one evaluation per row: loads the user's photo into the avatar view, using a fallback
 * drawable on error, and fills the name, course, score and comment views, substituting fixed
 * placeholder text whenever a field is null or empty.
 */
package com.calderio.home.ui.good_feedback

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.home.R
import com.calderio.home.models.HomeEvaluationBean

class FeedbackListAdapter : BaseQuickAdapter<HomeEvaluationBean, BaseViewHolder>(
    R.layout.home_item_good_feedback, null
) {


    /**
     * item is nullable, so each field is read through safe calls, and a null item gets the
     * placeholder texts.
     */
    override fun convert(helper: BaseViewHolder, item: HomeEvaluationBean?) {
        Glide.with(mContext)
            .load(item?.userPhoto)
            .error(R.drawable.home_bg_empty)
            .into(helper.getView<ImageView>(R.id.riv_comment_userAv))
        helper.setText(
            R.id.tv_comment_userName,
            if (item?.userName.isNullOrEmpty()) "未知用户" else item?.userName
        )
        helper.setText(R.id.tv_comment_course, (if (item?.title.isNullOrEmpty()) "未知课程" else item?.title).toString())
        // A null rating shows "暂无评分". Otherwise 4 gives "4分".
        helper.setText(R.id.tv_comment_score, item?.starRating?.let { "${it}分" } ?: "暂无评分")
        helper.setText(
            R.id.tv_comment_content, if (
                item?.evaluation.isNullOrEmpty()
            ) "该用户没有评论" else item?.evaluation.toString()
        )
    }
}
