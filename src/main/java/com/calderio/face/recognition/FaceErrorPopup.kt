/*
 * Popup that shows a face-recognition error message and offers three actions: close it, dial a
 * service number, or open the customer-service chat. initView finds the views and wires the close
 * and chat buttons. setFaceErrorHint and setServiceNum write to views that initView assigns, so
 * initView must have run before either is called. Every action dismisses the popup before it does
 * anything else.
 */
package com.calderio.face.recognition

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.componentservice.ServiceFactory
import com.calderio.face.R
import com.calderio.qiyukf.data.UserInfoBean
import com.google.gson.Gson
import com.alibaba.android.arouter.launcher.ARouter

class FaceErrorPopup(context: Activity) : BasePopup(context) {
    /**
     * These lateinit views are assigned only in initView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tv_face_error_call_num: TextView
    private lateinit var tv_face_error_content: TextView

    /**
     * The constructor's Activity is kept for the chat connection and for login navigation; the
     * dialer intent instead starts through the base class's mContext.
     */
    private val currContext = context

    override fun getLayoutResId(): Int = R.layout.face_popup_error
    override fun getInitWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getInitHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getIsInitTouchable(): Boolean = true
    override fun getIsShowMask(): Boolean = false
    override fun getIsInternalMask(): Boolean = false

    override fun initView(contentView: View) {
        // Disabling clipping lets the window extend past the screen edges instead of being clipped
        // to them.
        setClippingEnabled(false)
        val tvFaceErrorOk = contentView.findViewById<TextView>(R.id.tv_face_error_ok)
        val tvFaceErrorService = contentView.findViewById<TextView>(R.id.tv_face_error_service)
        tv_face_error_call_num = contentView.findViewById(R.id.tv_face_error_call_num)
        tv_face_error_content = contentView.findViewById(R.id.tv_face_error_content)
        tvFaceErrorOk.setOnClickListener {
            dismiss()
        }
        tvFaceErrorService.setOnClickListener {
            toCustomerService()
        }
    }

    override fun getIsShowAnim(): Boolean = false
    override fun getShowAnimResId(): Int = 0
    override fun getHideAnimResId(): Int = 0
    override fun getAnimStyle(): Int = 0

    fun setFaceErrorHint(errorHint: String) {
        tv_face_error_content.text = errorHint
    }

    /**
     * 点击号码时拨打客服电话，号码为空时使用默认号码
     */
    fun setServiceNum(serviceNum: String?) {
        // The number is captured when this method runs, so each call replaces the listener. A null
        // or "" argument makes the tap dial 400-555-0100.
        tv_face_error_call_num.setOnClickListener {
            requestPermissionAndCall(if (serviceNum.isNullOrEmpty()) "400-555-0100" else serviceNum)
        }
    }

    /**
     * No runtime permission is requested here. ACTION_DIAL only opens the dialer with the number
     * filled in, which needs no call permission.
     */
    private fun requestPermissionAndCall(serviceNum: String) {
        dismiss()
        val intent = Intent(Intent.ACTION_DIAL)
        // The number becomes a tel: URI, for example tel:400-555-0100.
        intent.data = Uri.parse("tel:$serviceNum")
        mContext.startActivity(intent)
    }

    /**
     * 客服
     */
    private fun toCustomerService() {
        dismiss()
        // When the user is logged in, the chat is connected, the profile is filled in, and then
        // the chat is opened, in that order.
        if (ServiceFactory.get().authService.isLogin()) {
            ServiceFactory.get().qiyukfService.connectQiYuService(currContext)
            //填写用户资料
            val user = ServiceFactory.get().authService.user!!
            val list = ArrayList<UserInfoBean>()
            val realName = UserInfoBean("real_name", user.petName)
            val mobilePhone = UserInfoBean("mobile_phone", user.mobile)
            val avatar = UserInfoBean("avatar", user.definedPhoto)

            list.add(realName)
            list.add(mobilePhone)
            list.add(avatar)

            // The three key/value entries go over as one JSON array before openQiYuService shows
            // the chat.
            ServiceFactory.get().qiyukfService.initYSFUInfo(Gson().toJson(list))
            ServiceFactory.get().qiyukfService.openQiYuService()
        } else {
            // When the user is not logged in, the login route from authService is opened instead
            // of the chat.
            ARouter.getInstance().build(ServiceFactory.get().authService.toLoginUrl()).navigation(currContext)
        }
    }
}
