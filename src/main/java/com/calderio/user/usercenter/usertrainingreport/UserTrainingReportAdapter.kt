/*
 * Binds training report beans to rows, using null entries as loading placeholders. initLoadData
 * shows six shimmer rows. When the presenter's list replaces them, convert stops the animations
 * and fills the fields. It also picks the status label, the bottom bar and the unread red dot from
 * the bean.
 */
package com.calderio.user.usercenter.usertrainingreport

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.user.R
import com.calderio.user.models.UserTrainingReportBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class UserTrainingReportAdapter constructor(layoutResId: Int) :
        BaseQuickAdapter<UserTrainingReportBean.ReportBean, BaseViewHolder>(layoutResId){

    fun initLoadData(){
        // Six nulls give a screen of skeleton rows; convert treats each null as still loading.
        var placeholders = ArrayList<UserTrainingReportBean.ReportBean?>()
        placeholders.addAll(arrayOfNulls(6))
        setNewData(placeholders)
    }

    override fun convert(helper: BaseViewHolder, item: UserTrainingReportBean.ReportBean?) {
        val location = helper.getView<LazText>(R.id.tv_training_report_location)
        val status = helper.getView<LazText>(R.id.tv_training_report_status)
        val pic = helper.getView<LazRoundImageView>(R.id.lriv_training_report_pic)
        val title = helper.getView<LazText>(R.id.tv_training_report_title)
        val time = helper.getView<LazText>(R.id.tv_training_report_time)
        val bottom = helper.getView<LinearLayout>(R.id.ll_training_report_bottom)
        val openReport = helper.getView<LazText>(R.id.tv_training_report_open_report)
        val redPoint = helper.getView<Button>(R.id.bt_red_point_report)
        // Placeholder rows animate the text and image fields and hide the parts that need real
        // data.
        if (item == null){
            location.startLoadAnim()
            status.startLoadAnim()
            pic.startLoadAnim()
            title.startLoadAnim()
            time.startLoadAnim()
            bottom.visibility = View.GONE
            redPoint.visibility = View.GONE
        }else{
            location.finishLoadAnim()
            status.finishLoadAnim()
            pic.finishLoadAnim()
            title.finishLoadAnim()
            time.finishLoadAnim()

            // The click target is registered only for loaded rows, so the activity's child-click
            // handler never gets a placeholder through it.
            helper.addOnClickListener(R.id.cl_item_training_report)
            // The same placeholder drawable is used while the image loads and when loading fails.
            Glide.with((mContext)).load(item.bgImage).placeholder(R.drawable.bg_placeholder).error(R.drawable.bg_placeholder).into(pic)

            location.text = item.address
            // Only 1 and 2 show a label. The bottom bar with the open-report text appears only for
            // status 2, and any other value hides both.
            when(item.courseStatus){
                1 -> {
                    status.visibility = View.VISIBLE
                    status.text = "待上课"
                    bottom.visibility = View.GONE
                }
                2 -> {
                    status.visibility = View.VISIBLE
                    status.text = "已结束"
                    bottom.visibility = View.VISIBLE
                }
                else -> {
                    status.visibility = View.GONE
                    bottom.visibility = View.GONE
                }
            }

            title.text = item.courseName
            time.text = item.courseTime

            // A report counts as ready when any of the three link fields is set; until then the
            // dot stays hidden even if the report is unread.
            if (item.reportUrl.isNullOrEmpty() && item.appId.isNullOrEmpty() && item.path.isNullOrEmpty()){
                openReport.text = "报告生成中"
                redPoint.visibility = View.GONE
            }else{
                openReport.text = "查看报告"
                // readStatus 0 means unread; the presenter sets it to 1 after a successful read
                // request and the row is rebound.
                if (item.readStatus == 0){
                    redPoint.visibility = View.VISIBLE
                }else{
                    redPoint.visibility = View.GONE
                }
            }
        }
    }
}
