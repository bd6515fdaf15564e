/*
 * Shows a full-screen popup with no mask or animation, announcing a gift or special-price
 * qualification, and on confirmation sends the user to the matching purchase page. initView binds
 * the views and the close and confirm clicks. setType then picks texts and images for type 1 or 2
 * and stores the type that sendGiftsSure reads later. setType must follow initView because the
 * views are lateinit. Both close and confirm dismiss the popup first.
 */
package com.calderio.reserver.weiget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.widget.basewindow.BasePopup
import com.makeramen.roundedimageview.RoundedImageView
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.activities.ActivitiesService
import com.calderio.reserver.R
import com.calderio.reserver.tracker.ReserverTracker

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 赠送资格弹窗
 */

class SendGiftsPopup(context : Context) : BasePopup(context){
    private var type = 1 //这个参数表示的什么活动的赠送资格 1是购课赠礼 2是团操导流

    /**
     * Assigned in initView; touching any of them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleTv: TextView
    private lateinit var textTv: TextView
    private lateinit var sureTv: TextView
    private lateinit var bgImage: ImageView
    private lateinit var giftsImage: RoundedImageView

    override fun getAnimStyle(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getInitHeight(): Int {
        return RelativeLayout.LayoutParams.MATCH_PARENT
    }

    override fun getInitWidth(): Int {
        return RelativeLayout.LayoutParams.MATCH_PARENT
    }

    override fun getIsInitTouchable(): Boolean {
        return false
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowAnim(): Boolean {
        return false
    }

    override fun getIsShowMask(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.popup_buy_send_gifts
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun initView(view: View) {
        val close = view.findViewById<ImageView>(R.id.iv_popup_send_gifts_close)
        close!!.setOnClickListener { onCloseClick() }

        titleTv = view.findViewById(R.id.tv_popup_send_title)
        textTv = view.findViewById(R.id.tv_popup_send_gifts_text)
        bgImage = view.findViewById(R.id.iv_popup_send_gifts_bg)
        giftsImage = view.findViewById(R.id.iv_popup_send_gifts_image)
        sureTv = view.findViewById(R.id.tv_popup_send_gifts_sure)
        sureTv.setOnClickListener { onSureClick() }

    }

    /**
     * Types other than 1 or 2 are stored but change no view, and a later confirm tap then only
     * dismisses the popup.
     */
    fun setType(type : Int) {
        this.type = type
        when (type) {
            1 -> {
                titleTv.text = "购课赠礼"
                textTv.text = "恭喜你！获得购课赠礼资格。购买10节以上专属/尊享定制套课，可获得16节团操套课哦～"
                bgImage.visibility = View.VISIBLE
                giftsImage.visibility = View.GONE
                sureTv.text = "立即购买"
            }
            2 -> {
                titleTv.text = "温馨提示"
                textTv.text = "恭喜你获得特价购买团操套课资格！"
                bgImage.visibility = View.GONE
                giftsImage.visibility = View.VISIBLE
                // Chooses between two gift images by the current city id; any other value,
                // including null, gets the second image.
                if(LocationStatic.cityId == "440300000000"){
                    giftsImage.setImageResource(R.mipmap.buy_class_popup_sz_bg)
                }else{
                    giftsImage.setImageResource(R.mipmap.buy_class_popup_fz_bg)
                }
                sureTv.text = "立即抢购"
            }
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onSureClick() {
        // Dismisses first, then runs the tracking and navigation for the stored type.
        dismiss()
        sendGiftsSure() //点击确定按钮
    }

    private fun sendGiftsSure() {
        if(type == 1){
            // Type 1 records a tracking event, then routes to /rebellion/activity with the course
            // package list URL built from BaseUrl.USRPLAN.
            ReserverTracker.courseBuySucceed("ZS_course_buy_succeed", "book_success")
            ARouter.getInstance()
                    .build("/rebellion/activity")
                    .withString("linkUrl",BaseUrl.USRPLAN + "/index.html#/coursePackageListPage")
                    .navigation()
        }else if(type == 2){
            // The !! throws a NullPointerException if the service factory returns no activities
            // service.
            val activitiesService : ActivitiesService = ServiceFactory.get().activitiesService!!
            // Opens the page at the BaseUrl.HOST_H5 activity path, passing an empty first
            // argument.
            activitiesService.toCommonActivity("",BaseUrl.HOST_H5 + "activity/groupOperatingDrainage#/")
        }
    }

}
