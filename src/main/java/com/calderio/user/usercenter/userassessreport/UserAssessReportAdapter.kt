/*
 * Binds assessment report rows. A null item draws a loading skeleton, and a real item shows the
 * report's details. For a real item it stops the loading animations, shows or hides the new tag,
 * title and count summary, formats the creation time as a date, and loads the avatar through
 * Glide. Placeholders come from initLoadData, and the activity replaces them with real data later.
 */
package com.calderio.user.usercenter.userassessreport

import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.user.R
import com.calderio.user.models.AssessListBean
import com.calderio.user.utils.UserGlideUtil
import java.text.SimpleDateFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class UserAssessReportAdapter(layoutResId: Int) :
    BaseQuickAdapter<AssessListBean, BaseViewHolder>(layoutResId) {

    /**
     * The new items are added after the existing data and the whole list is redrawn. Any
     * placeholders are kept, so this suits lists that already hold real items.
     */
    fun addMore(list:List<AssessListBean>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Six null entries give six skeleton rows.
     */
    fun initLoadData(){
        setNewData(ArrayList<AssessListBean?>().apply {
            addAll(arrayOfNulls(6))
        })
    }

    override fun convert(helper: BaseViewHolder, bean: AssessListBean?) {
        val title = helper.getView<LazText>(R.id.tv_report_title)
        val type = helper.getView<LazText>(R.id.tv_report_type)
        val createTime = helper.getView<LazText>(R.id.tv_report_date)
        val stageName = helper.getView<LazText>(R.id.tv_report_stage_name)
        val defaultAvatar = helper.getView<LazRoundImageView>(R.id.iv_report_pic)

        if(bean == null){
            title.startLoadAnim()
            type.startLoadAnim()
            createTime.startLoadAnim()
            stageName.startLoadAnim()
            defaultAvatar.startLoadAnim()
            return
        }

        title.finishLoadAnim()
        type.finishLoadAnim()
        createTime.finishLoadAnim()
        stageName.finishLoadAnim()
        defaultAvatar.finishLoadAnim()

        // setVisible hides the tag but keeps its space, so the row layout does not shift.
        if (bean.isNew == 1)
            helper.setVisible(R.id.tv_report_tag, true)
        else
            helper.setVisible(R.id.tv_report_tag, false)

        // In setGone the boolean means "visible". Passing false collapses the title completely
        // when there is no text.
        if (bean.title.isNullOrEmpty()) {
            helper.setGone(R.id.tv_report_title, false)
        } else {
            helper.setGone(R.id.tv_report_title, true)
            title.text = bean.title
        }
        // The summary needs both counts. For example, exceptionNum "2" and normalNum "5" show
        // "2类异常、5类正常".
        if (bean.exceptionNum.isNullOrEmpty() || bean.normalNum.isNullOrEmpty()) {
            helper.setGone(R.id.tv_report_type, false)
        } else {
            helper.setGone(R.id.tv_report_type, true)
            type.text = "${bean.exceptionNum}类异常、${bean.normalNum}类正常"
        }

        // createTime is read as epoch milliseconds and formatted with the pattern yyyy-MM-dd, in
        // the device's default time zone.
        createTime.text = bean.createTime.let {
            TimeUtils.millis2String(it, SimpleDateFormat("yyyy-MM-dd"))
        }
        stageName.text = bean.stageName

        Glide.with(mContext).load(bean.defaultAvatar)
            .apply(UserGlideUtil.GlideAssessOption)
            .into(defaultAvatar)
    }
}
