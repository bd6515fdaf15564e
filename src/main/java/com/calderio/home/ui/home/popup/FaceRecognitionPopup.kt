/*
 * A bottom-sized popup, full width and wrapping its content in height, shown with a mask and the
 * popup_anim style. It prompts the user to set up face recognition. The close button only
 * dismisses. The other button asks ServiceFactory's face service for a route path, navigates there
 * with ARouter passing isFromPayResult = false, and then dismisses.
 */
package com.calderio.home.ui.home.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.R

import com.alibaba.android.arouter.launcher.ARouter

class FaceRecognitionPopup constructor(context: Context) : BasePopup(context) {

    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_popup_face_recognition

    }

    override fun initView(mPopupView: View) {
        val bt_popup_close = mPopupView.findViewById<IconButton>(R.id.bt_popup_close)
        val bt_router_face_recognition = mPopupView.findViewById<Button>(R.id.bt_router_face_recognition)

        bt_popup_close.setOnClickListener {
            dismiss()
        }

        bt_router_face_recognition.setOnClickListener {
            // getFaceService() is force-unwrapped, so a missing face service throws here before
            // any navigation. The false flag tells the target screen it was not opened from a
            // payment result.
            ARouter.getInstance().build(ServiceFactory.get().getFaceService()!!.toFaceRecognition()).withBoolean("isFromPayResult", false).navigation()
            dismiss()
        }

    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getShowAnimResId(): Int {
        return 0
    }
}
