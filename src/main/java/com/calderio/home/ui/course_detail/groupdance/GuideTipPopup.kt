/*
 * Shows a small tip popup of fixed size, 263 by 73 dp, with no mask or animation, whose text comes
 * from a GuideHintBean. Tapping the confirm label passes the guide id to WebService and closes the
 * popup. setData uses the views found in initView, so it must run after initView.
 */
package com.calderio.home.ui.course_detail.groupdance

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.home.R
import com.calderio.home.http.WebService
import com.calderio.home.models.GuideHintBean

class GuideTipPopup(context: Context) : BasePopup(context) {
    companion object {
        /**
         * Passes the hint's guideInfo id to updateGuideHint, then dismisses the popup that showed
         * the hint.
         */
        private fun confirmGuideHint(data: GuideHintBean, guideTipPopup: GuideTipPopup,v:View) {
            WebService.instance.updateGuideHint(data.guideInfo.id)
            guideTipPopup.dismiss()
        }
    }

    private lateinit var tv_Msg: TextView

    private lateinit var tv_getIt: TextView

    override fun getLayoutResId(): Int {
        return R.layout.home_popup_first_login_tip_groupcourse
    }

    override fun getInitHeight(): Int {
        return SizeUtils.dp2px(73f)
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getInitWidth(): Int {
        return SizeUtils.dp2px(263f)
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun initView(view: View) {
        tv_Msg = view.findViewById(R.id.tv_guideMsg)
        tv_getIt = view.findViewById(R.id.tv_getIt)
    }

    /**
     * Both views are lateinit, so calling this before initView throws
     * UninitializedPropertyAccessException.
     */
    fun setData(data: GuideHintBean) {
        tv_Msg.text = data.guideInfo.tips
        tv_getIt.setOnClickListener { confirmGuideHint(data,this,it) }
    }

    override fun getIsShowAnim(): Boolean {
        return false
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getAnimStyle(): Int {
        return 0
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowMask(): Boolean {
        return false
    }
}
