/*
 * Offers a path into face recognition: the button routes through ARouter to the path returned by
 * the face service, then dismisses the popup. initView wires the default button handler, which
 * first notifies onRecognitionClickListener and passes isFromPayResult as true. setIsFromPayResult
 * swaps in a handler that passes the given flag instead and does not call the listener. It must
 * therefore run after initView, and once it has run the listener is no longer notified.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.componentservice.ServiceFactory
import com.calderio.reserver.R
import com.alibaba.android.arouter.launcher.ARouter

class FaceRecognitionPopup(context: Context) : BasePopup(context) {

    /**
     * Null until initView binds it. Both click setups dereference it with !!, so calling
     * setIsFromPayResult before initView throws.
     */
    var bt_face_recognition:Button?=null
    var onRecognitionClickListener:OnRecognitionClickListener?=null

    override fun getLayoutResId(): Int =
        R.layout.reserver_popup_face_recognition
    override fun getShowAnimResId(): Int =
        0
    override fun getHideAnimResId(): Int =
        0
    override fun getAnimStyle(): Int =
        R.style.popup_anim
    override fun getIsShowAnim(): Boolean =
        true
    override fun getIsInitTouchable(): Boolean =
        true
    override fun getIsShowMask(): Boolean =
        true
    override fun getIsInternalMask(): Boolean =
        false
    override fun getInitWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun getInitHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT


    override fun initView(view: View) {
        val btCancel = view.findViewById<IconButton>(R.id.bt_popup_close)
        bt_face_recognition=view.findViewById(R.id.bt_router_face_recognition)

        btCancel.setOnClickListener {
            dismiss()
        }

        bt_face_recognition!!.setOnClickListener {
            onRecognitionClickListener?.onRecognitionClick()
            // faceService is read from ServiceFactory at tap time. If it is null, the !! throws
            // here, before navigation and before dismiss.
            ARouter.getInstance().build(ServiceFactory.get().faceService!!.toFaceRecognition()).withBoolean("isFromPayResult", true).navigation()
            dismiss()

        }
    }

    fun setIsFromPayResult(isFromPayResult:Boolean){
        bt_face_recognition!!.setOnClickListener {
            ARouter.getInstance().build(ServiceFactory.get().faceService!!.toFaceRecognition()).withBoolean("isFromPayResult", isFromPayResult).navigation()
            dismiss()
        }
    }


    interface OnRecognitionClickListener {
        fun onRecognitionClick()
    }


}
