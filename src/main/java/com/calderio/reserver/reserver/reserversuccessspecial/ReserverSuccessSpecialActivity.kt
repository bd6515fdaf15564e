/*
 * Shows the special reservation-success screen with a back button and a customer-service entry.
 * onCreate injects the route arguments and sets up the views. During setup the screen checks
 * whether the user has a registered face; if not, it shows a face-recognition popup at the bottom
 * once the root view is ready. Tapping the service entry sends the current user's name, phone and
 * photo as JSON, then opens the customer-service session. Every resume calls
 * authService.initUserMsg.
 */
package com.calderio.reserver.reserver.reserversuccessspecial

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.componentservice.ServiceFactory
import com.calderio.qiyukf.data.UserInfoBean
import com.calderio.reserver.R
import com.calderio.reserver.databinding.ReserverActivityReserverSuccessSpecialBinding
import com.calderio.reserver.weiget.popup.FaceRecognitionPopup
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 预约成功
 */
@Route(path = "/reserver/successSpecial")
class ReserverSuccessSpecialActivity:BaseActivity<ReserverActivityReserverSuccessSpecialBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initView()
    }

    override fun onResume() {
        super.onResume()
        ServiceFactory.get().authService!!.initUserMsg()
    }

    override val hasExtraTrackData: Boolean
        get() = false

    override val trackPageName: String
        get() = "reserver_success_special_activity"

    private fun initView(){
        //状态栏
        val decorView = window.decorView
        // Assigning this replaces all other system UI flags and leaves only dark status-bar icons,
        // to suit the light status-bar colour set next.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
        binding.tvTitleReserverSuccessSpecial.text = "预约成功"

        binding.btNavBackReserverSuccessSpecial.setOnClickListener {
            onClick(it)
        }

        binding.clOpenService.setOnClickListener {
            toCustomerService()
        }

        //显示录入人脸弹窗
        val faceRecognitionPopup = FaceRecognitionPopup(this)
        //判断是否录入人脸
        val hasFace = ServiceFactory.get().userService!!.hasFace()
        if (!hasFace){
            // Posted so the popup is shown after the root view is attached, because showAtLocation
            // needs the view's window token.
            binding.activityReserverSuccessSpecial.post {
                faceRecognitionPopup.showAtLocation(binding.activityReserverSuccessSpecial, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    private fun onClick(view: View){
        when(view.id){
            R.id.bt_navBack_reserver_success_special->{
                finish()
            }
        }
    }

    private fun toCustomerService() {
        //联系客服
        ServiceFactory.get().qiyukfService!!.connectQiYuService(this)
        val user = ServiceFactory.get().authService!!.user
        val list: MutableList<UserInfoBean> = java.util.ArrayList<UserInfoBean>()
        // Each entry is a key/value pair. A null user throws here, after connectQiYuService has
        // already run.
        list.add(UserInfoBean("real_name", user!!.petName))
        list.add(UserInfoBean("mobile_phone", user.mobile))
        list.add(UserInfoBean("avatar", user.definedPhoto))

        // The user info is passed in before openQiYuService is called.
        ServiceFactory.get().qiyukfService!!.initYSFUInfo(
            Gson().toJson(list)
        )
        ServiceFactory.get().qiyukfService!!.openQiYuService()
    }

}
