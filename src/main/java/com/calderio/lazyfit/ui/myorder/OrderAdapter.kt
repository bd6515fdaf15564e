/*
 * Binds a list of MyOrderBean into order rows through BaseQuickAdapter. Each row's layout depends
 * only on where it sits in the list: getDefItemViewType picks a type and onCreateDefViewHolder
 * inflates the matching layout. convert then fills the same view ids in every layout and sets the
 * status label and the action button's text and tag. A child-click listener can tell which action
 * was pressed from the tag string, without checking the order again. replaceData swaps the whole
 * list.
 */
package com.calderio.lazyfit.ui.myorder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.MyOrderBean
import com.calderio.lazyfit.R

class OrderAdapter(layoutResId: Int, list: ArrayList<MyOrderBean>?) : BaseQuickAdapter<MyOrderBean,BaseViewHolder>(layoutResId,list) {
companion object {
    /**
     * One of these two strings is stored as the tag of bt_course_again for each row, so click
     * handling can compare against these constants.
     */
    val ACTION_BUY_AGAIN = "buy"
    val ACTION_TO_PAY = "pay"
}
    /**
     * View type ids. NORMAL has no layout of its own and falls back to layoutResId in
     * onCreateDefViewHolder.
     */
    val HEADER = 1
    val FOOTER = 2
    val NORMAL = 3
    val ONLY = 4

    /**
     * With 3 items, positions 0, 1 and 2 give HEADER, NORMAL and FOOTER. With 2 items they give
     * HEADER and FOOTER, and a single item gives ONLY.
     */
    override fun getDefItemViewType(position: Int): Int {
       return if (position==0){
            if (data.size==1){
                ONLY
            }else{
                HEADER
            }

        }else if (position==data.size-1){
           FOOTER
       }else{
           NORMAL
       }

    }

    /**
     * Every layout inflated here has to contain all the view ids that convert sets, because
     * convert does not look at the view type.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
      if (viewType==HEADER){
          val headerView=getItemView(R.layout.item_order_header,parent)
          return HeaderViewHolder(headerView)
      }else if (viewType==FOOTER){
          val footerView=getItemView(R.layout.item_order_footer,parent)
          return FooterViewHolder(footerView)
      }else if (viewType==ONLY){
          val onlyView=getItemView(R.layout.item_order_only,parent)
          return OnlyViewHolder(onlyView)
      }
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun convert(helper: BaseViewHolder?, item: MyOrderBean?) {
       // A null item or helper throws here instead of binding an empty row.
       val  course = item!!
        //课程标题
        helper!!.setText(R.id.tv_course_title, course.courseOrderName)
        //课程场馆
        helper.setText(R.id.tv_course_venue, course.studioName)
        //课程教练
        helper.setText(R.id.tv_course_coach_name, course.coachRealityName)
        //课程上课时间
        helper.setText(R.id.tv_class_time, course.createTime)
        //价格
        helper.setText(R.id.tv_course_price, course.price.toString())
        //课程状态
        val bt_course_status =helper.getView<TextView>(R.id.bt_course_status)
        val bt_course_again =helper.getView<TextView>(R.id.bt_course_again)

        // A type of 1 gets the private icon, and every other value gets the public one. The status
        // mapping is the same in both branches.
        when (course.type) {
            1 -> {
                helper.setBackgroundRes(R.id.iv_course_mode , R.mipmap.ic_course_history_type_private)

                // Statuses other than 1 to 5 set neither text nor tag, so a recycled row keeps the
                // values from its last binding.
                when (course.orderStatus) {
                    1 -> {
                        // countDown is split into minutes and seconds for the label, so 125 shows
                        // 2分5秒. A value of -1 or 0 shows the expired label and buy-again instead.
                        if (course.countDown != -1 && course.countDown != 0) {
                            bt_course_again.tag = ACTION_TO_PAY
                            bt_course_status.setText("待付款")
                            bt_course_again.text = "去支付（剩余" + course.countDown / 60 + "分" + course.countDown % 60 + "秒）"
                        } else {
                            bt_course_again.tag = ACTION_BUY_AGAIN
                            bt_course_status.text = "已失效"
                            bt_course_again.text = "再来一单"
                        }
                    }
                    2 -> {
                        bt_course_status.setText("已付款")
                        bt_course_again.setText("再来一单")
                        bt_course_again.tag = ACTION_BUY_AGAIN
                    }
                    3 -> {
                        bt_course_status.setText("已取消")
                        bt_course_again.setText("再来一单")
                        bt_course_again.tag = ACTION_BUY_AGAIN
                    }
                    4 -> {
                        bt_course_status.text = "已完成"
                        bt_course_again.text = "再来一单"
                        bt_course_again.tag = ACTION_BUY_AGAIN
                    }
                    5 -> {
                        bt_course_status.text = "已退款"
                        bt_course_again.setText("再来一单")
                        bt_course_again.tag = ACTION_BUY_AGAIN
                    }
                    else -> {
                    }
                }
            }
            else -> {
                helper.setBackgroundRes(R.id.iv_course_mode, R.mipmap.ic_course_history_type_public)
                when (course.orderStatus) {
                    1 -> if (course.countDown != -1 && course.countDown != 0) {
                        bt_course_again.tag = ACTION_TO_PAY
                        bt_course_status.setText("待付款")
                        bt_course_again.text = "去支付（剩余" + course.countDown / 60 + "分" + course.countDown % 60 + "秒）"
                    } else {
                        bt_course_again.tag = ACTION_BUY_AGAIN
                        bt_course_status.text = "已失效"
                        bt_course_again.text = "再来一单"
                    }
                    2 -> {
                        bt_course_status.setText("已付款")
                        bt_course_again.setText("再来一单")
                        bt_course_again.tag = ACTION_BUY_AGAIN
                    }
                    3 -> {
                        bt_course_status.setText("已取消")
                        bt_course_again.setText("再来一单")
                        bt_course_again.tag = ACTION_BUY_AGAIN
                    }
                    4 -> {
                        bt_course_status.text = "已完成"
                        bt_course_again.text = "再来一单"
                        bt_course_again.tag = ACTION_BUY_AGAIN
                    }
                    5 -> {
                        bt_course_status.text = "已退款"
                        bt_course_again.setText("再来一单")
                        bt_course_again.tag = ACTION_BUY_AGAIN
                    }
                    else -> {
                    }
                }
            }
        }
        // This makes clicks on the button reach the adapter's item-child click listener, which can
        // read the tag set above.
        helper.addOnClickListener(R.id.bt_course_again)

    }

    //替换数据
    fun replaceData(data: ArrayList<MyOrderBean>){
        // Each row's type depends on data.size, so replacing the list can change the layout of
        // existing rows. For example, the old last item loses its footer layout when more items
        // follow it.
        setNewData(data)
    }
    /**
     * These holder subclasses add nothing to BaseViewHolder and only mark which layout was
     * inflated.
     */
    inner  class OnlyViewHolder(view: View):BaseViewHolder(view)


    inner  class  HeaderViewHolder(view: View):BaseViewHolder(view)


    inner  class  FooterViewHolder(view: View):BaseViewHolder(view)

}
