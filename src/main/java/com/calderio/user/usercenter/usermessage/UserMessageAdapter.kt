/*
 * Binds UserMsgBean items to message rows and treats null items as loading placeholders. A null
 * row runs the LazText load animation. A real row stops it, sets title, content and date, and
 * shows the red point only for status 1. initLoadData seeds six such placeholders, which
 * replaceData or setNewData later swap out.
 */
package com.calderio.user.usercenter.usermessage

import android.view.View
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.user.R
import com.calderio.user.models.UserMsgBean

class UserMessageAdapter(layoutResId: Int) : BaseQuickAdapter<UserMsgBean, BaseViewHolder>(
    layoutResId
) {
    /**
     * Held for callers and set through setOnInformationItem.
     */
    var mOnInformationItem: OnInformationItem? = null

    interface OnInformationItem {
        fun onInfomationItemChecked(id: Int, inforStatus: Int)
    }

    override fun convert(helper: BaseViewHolder, item: UserMsgBean?) {
        val btRedPoint =
            helper.getView<Button>(R.id.bt_message_red_point)
        val tvContent =
            helper.getView<LazText>(R.id.tv_message_content)
        val tvTitle =
            helper.getView<LazText>(R.id.tv_message_title)
        val tvDate =
            helper.getView<LazText>(R.id.tv_message_date)

        if (item == null) {
            tvTitle.startLoadAnim()
            tvContent.startLoadAnim()
            tvDate.startLoadAnim()
        } else {
            tvContent.finishLoadAnim()
            tvTitle.finishLoadAnim()
            tvDate.finishLoadAnim()

            // Rows are recycled, so visibility is set in both branches; otherwise a reused row
            // could keep a stale red point.
            if (item.inforStatus == 1) {
                btRedPoint.visibility = View.VISIBLE
            } else {
                btRedPoint.visibility = View.GONE
            }

            tvContent.setText(item.inforContent)
            tvDate.setText(item.createTime)
            tvTitle.setText(item.inforTitle)
        }
    }

    fun initLoadData() {
        val list = ArrayList<UserMsgBean?>()
        // arrayOfNulls(6) gives six null rows, so six skeleton items render until real data
        // replaces them.
        list.addAll(arrayOfNulls<UserMsgBean>(6))
        setNewData(list)
    }

    fun setOnInformationItem(mOnInformationItem: OnInformationItem?) {
        this.mOnInformationItem = mOnInformationItem
    }

    fun addMore(list: List<UserMsgBean?>) {
        // Appends in place and then redraws every row, keeping existing items and their positions.
        data.addAll(list)
        notifyDataSetChanged()
    }

}
