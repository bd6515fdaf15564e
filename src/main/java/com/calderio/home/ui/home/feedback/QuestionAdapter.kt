/*
 * Binds feedback rows, each showing up to two questions. Each question has a title and an answer
 * clipped to two lines, with a button that expands or collapses the answer. initLoadData fills the
 * adapter with five null rows as loading placeholders. convert clears every view first because
 * view holders are reused, then fills the first question, and fills the second only when the row's
 * list has more than one entry. Whether each expand button appears is decided after layout, from
 * whether that answer's text was cut off.
 */
package com.calderio.home.ui.home.feedback

import android.widget.TextView
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.home.R
import com.calderio.home.models.HomeQuestion
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

class QuestionAdapter(list: List<List<HomeQuestion>>?) : BaseQuickAdapter<List<HomeQuestion>, BaseViewHolder>(
    R.layout.home_item_home_feedback_question, list) {


    public fun initLoadData() {
        val list = arrayListOf<List<HomeQuestion>>()
        // Five null entries stand in for rows while loading; convert turns a null row into empty
        // titles and answers.
        list.addAll(arrayOfNulls<List<HomeQuestion>>(5) as Array<List<HomeQuestion>>)
        this.setNewData(list)
    }

    override fun convert(helper: BaseViewHolder, list: List<HomeQuestion>?) {
        val tvFirstTitle = helper.getView<TextView>(R.id.tv_feedback_question_first_title)
        val tvSecondTitle = helper.getView<TextView>(R.id.tv_feedback_question_second_title)
        val tvFirstAnswer = helper.getView<TextView>(R.id.tv_feedback_question_first_answer)
        val tvSecondAnswer = helper.getView<TextView>(R.id.tv_feedback_question_second_answer)
        val iconBtnSpread1 = helper.getView<IconButton>(R.id.iconBt_feedback_question_spread1)
        val iconBtnSpread2 = helper.getView<IconButton>(R.id.iconBt_feedback_question_spread2)

        tvFirstTitle.text = ""
        tvSecondTitle.text = ""
        tvFirstAnswer.text = ""
        tvFirstAnswer.maxLines = 2
        tvSecondAnswer.text = ""
        tvSecondAnswer.maxLines = 2
        iconBtnSpread1.text = ""
        iconBtnSpread2.text = ""
        helper.setVisible(R.id.iconBt_feedback_question_spread2, false)


        helper.setText(R.id.tv_feedback_question_first_title, list?.get(0)?.title ?: "")
        helper.setText(R.id.tv_feedback_question_first_answer, list?.get(0)?.content ?: "")

        iconBtnSpread1.setOnClickListener {
            // maxLines doubles as the toggle state: 2 means collapsed, so a click raises it to 999
            // to show the whole answer and switches the label to the up icon, while any other
            // value collapses it back to 2 with the down icon.
            if (tvFirstAnswer.maxLines == 2) {
                tvFirstAnswer.maxLines = 999
                iconBtnSpread1.text = "收起 ${mContext.getString(R.string.icon_up)}"
            } else {
                tvFirstAnswer.maxLines = 2
                iconBtnSpread1.text = "展开 ${mContext.getString(R.string.icon_down)}"
            }
        }
        iconBtnSpread2.setOnClickListener {
            if (tvSecondAnswer.maxLines == 2) {
                tvSecondAnswer.maxLines = 999
                iconBtnSpread2.text = "收起 ${mContext.getString(R.string.icon_up)}"
            } else {
                tvSecondAnswer.maxLines = 2
                iconBtnSpread2.text = "展开 ${mContext.getString(R.string.icon_down)}"
            }
        }

        // Runs after layout, so the answer has been measured at two lines; a nonzero ellipsis
        // count on the last line means text was cut, for example an answer needing four lines, and
        // only then is the expand button shown.
        tvFirstAnswer.post {
            val isEllipsized =
                tvFirstAnswer.layout.getEllipsisCount(tvFirstAnswer.layout.lineCount - 1) > 0
            helper.setVisible(R.id.iconBt_feedback_question_spread1, isEllipsized)
            if (isEllipsized) {
                iconBtnSpread1.text = "展开 ${mContext.getString(R.string.icon_down)}"
            }
        }
        if (list != null && list.size > 1) {
            helper.setText(R.id.tv_feedback_question_second_title, list[1].title)
            helper.setText(R.id.tv_feedback_question_second_answer, list[1].content)
            tvSecondAnswer.post {
                val isEllipsized =
                    tvSecondAnswer.layout.getEllipsisCount(tvSecondAnswer.layout.lineCount - 1) > 0
                helper.setVisible(R.id.iconBt_feedback_question_spread2, isEllipsized)
                if (isEllipsized) {
                    iconBtnSpread2.text = "展开 ${mContext.getString(R.string.icon_down)}"
                }
            }
        }

    }
}
