/*
 * Fills user-review items from HomeEvaluationBean, using fallback texts for any missing field, and
 * lets each review be expanded or collapsed. initLoadData fills the list with null entries, which
 * convert renders entirely with fallback texts and the placeholder avatar. Each bind resets the
 * text to two lines and the button to its expand label, because holders are reused across items.
 */
package com.calderio.home.ui.home.feedback

import android.widget.TextView

import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.home.R
import com.calderio.home.models.HomeEvaluationBean
import com.makeramen.roundedimageview.RoundedImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide

/**
 * Description: 用户评价列表
 */
class EvaluateAdapter(list: List<HomeEvaluationBean>?) :
    BaseQuickAdapter<HomeEvaluationBean, BaseViewHolder>(
        R.layout.home_item_home_feedback_evaluate,
        list
    ) {

    /**填充5个空数据占位*/
    fun initLoadData() {
        val newList = mutableListOf<HomeEvaluationBean?>()
        // arrayOfNulls gives five null slots, so setNewData reports five items.
        newList.addAll(arrayOfNulls<HomeEvaluationBean>(5))
        setNewData(newList)
    }

    override fun convert(holder: BaseViewHolder?, item: HomeEvaluationBean?) {
        val userHead = holder!!.getView<RoundedImageView>(R.id.riv_feedback_evaluate_userAvatar)
        val tvSpeak = holder.getView<TextView>(R.id.tv_feedback_evaluate_userSpeak)
        //展开/收起按钮
        val btnUnfold = holder.getView<IconButton>(R.id.tv_feedback_evaluate_spread)
        //默认显示啊展开按钮
        btnUnfold.text = "展开 ${mContext.getString(R.string.icon_down)}"
        // Every bind starts collapsed, so a reused holder never keeps the expanded state of a
        // previous review.
        tvSpeak.maxLines = 2

        holder.setText(R.id.tv_feedback_evaluate_userSpeak, if (item?.evaluation.isNullOrEmpty()) "该用户没有评论" else item?.evaluation)
        holder.setText(R.id.tv_feedback_evaluate_courseName, if (item?.title.isNullOrEmpty()) "未知课程" else item?.title)
        holder.setText(R.id.tv_feedback_evaluate_userName, if (item?.userName.isNullOrEmpty()) "未知用户" else item?.userName)
        // A rating of 4 reads "4分"; a null rating or null item shows the no-rating text.
        holder.setText(R.id.tv_feedback_evaluate_score, item?.starRating?.let { "${it}分" } ?: "暂无评分")
        Glide.with(mContext)
            .load(item?.userPhoto)
            .placeholder(R.drawable.bg_placeholder)
            .into(userHead)

        btnUnfold.setOnClickListener {
            // maxLines doubles as the toggle state: 2 means collapsed and anything else means
            // expanded, while 999 lets long reviews show in full.
            if (tvSpeak.maxLines == 2) {
                tvSpeak.maxLines = 999
                btnUnfold.text = "收起 ${mContext.getString(R.string.icon_up)}"
            } else {
                tvSpeak.maxLines = 2
                btnUnfold.text = "展开 ${mContext.getString(R.string.icon_down)}"
            }
        }

        // 文本被省略时显示展开按钮
        tvSpeak.post {
            // This runs after layout, because the ellipsis count of the last visible line is known
            // only once the text is laid out; the button shows only when that line was cut short.
            val ellipsisCount = tvSpeak.layout.getEllipsisCount(tvSpeak.layout.lineCount - 1)
            holder.setVisible(R.id.tv_feedback_evaluate_spread, (ellipsisCount > 0))
        }
    }
}
