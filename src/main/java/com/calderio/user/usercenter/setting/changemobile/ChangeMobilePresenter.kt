/*
 * Validates the phone number and codes the user enters, then forwards valid requests to the view
 * model. onCreat observes the view model's two LiveData results and turns each into toasts, the
 * countdown, or a user refresh followed by finishing the screen. mView must be a BaseActivity for
 * these observers.
 */
package com.calderio.user.usercenter.setting.changemobile

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import org.greenrobot.eventbus.EventBus

class ChangeMobilePresenter(val mView:ChangeMobileContract.View) : BasePresenter(),  ChangeMobileContract.Presenter{
        /**
         * The casts require mView to be a Fragment or a FragmentActivity; any other view fails
         * here the first time the view model is used.
         */
        private val viewModel:ChangeMobileContract.ViewModel by lazy {
            if(mView is Fragment) ViewModelProviders.of(
                (mView as Fragment)
            ).get(ChangeMobileViewModel::class.java) else ViewModelProviders.of(
                (mView as FragmentActivity)
            )
                .get(ChangeMobileViewModel::class.java)
        }

        override fun onCreat() {
            super.onCreat()
            val smsCodeLiveData = viewModel.getSmsCode()
            // A result already held by the retained view model belongs to an earlier view and is skipped.
            val staleSmsCode = smsCodeLiveData.value
            smsCodeLiveData.observe(mView as BaseActivity<*>) {
                // The check uses identity, so any new result object is handled even if its content
                // equals the skipped one.
                if (it === staleSmsCode) return@observe
                if(it.isOK()){
                    (mView as BaseActivity<*>).showToast("获取短信成功")
                    mView.showCountDown()

                }else{
                    (mView as BaseActivity<*>).showToast(it.msg.toString())
                }
            }

            val bindMobileLiveData = viewModel.bindMobile()
            val staleBindMobile = bindMobileLiveData.value
            bindMobileLiveData.observe(mView as BaseActivity<*>) {
                if (it === staleBindMobile) return@observe
                if(it.isOK()){
                    (mView as BaseActivity<*>).showToast("修改成功")
                    // A successful result must carry the updated user; the !! throws otherwise.
                    ServiceFactory.get().authService.refreshUser(it.data!!)
                    // Broadcasts the change so other screens can react before this one finishes.
                    EventBus.getDefault().post(MessageWrap.getInstance("bindMobileSuccess"))
                    mView.getActivity().finish()
                }else{
                    (mView as BaseActivity<*>).showToast(it.msg.toString())
                }
                LogUtils.log(Log.DEBUG, LogUtils.TAG, "CHANGE ==== $it")
            }
        }

    /**
     * The checks run in this order: empty number, number shorter than 13 characters (the length of
     * "138 1234 5678"), empty code, then the same number as the current one. The first failure
     * shows its toast and stops.
     */
    override fun onChangeMobile(mobile: String, code: String) {
        if(mobile=="") {
            mView.showToast("手机号码不能为空！")
            return
        }
        if(mobile.length<13) {
            mView.showToast("手机号码格式错误！")
            return
        }
        if(code.trim()==""){
            mView.showToast("验证码不能为空！")
            return
        }
        // Spaces are stripped before the comparison, because the stored number is held without the
        // 3-4-4 formatting.
        val trim = mobile.replace(" ","")
        val authService = ServiceFactory.get().authService
        val user = authService.user
        if(trim == user?.mobile){
            mView.showToast("该手机号与当前手机号相同")
            return
        }
        viewModel.requestBindMobile(mobile.replace(" ",""), code, 2)
    }

    /**
     * Uses the same number checks as onChangeMobile, but does not check the picture code or its
     * id.
     */
    override fun onGetSmsCode(mobile: String, picCdoe: String, picCodeId: String) {
            if(mobile == "") {
                mView.showToast("手机号码不能为空")
                return
            }
            if(mobile.length<13) {
                mView.showToast("手机号码格式错误！")
                return
            }
            viewModel.requestSmsCode(mobile.replace(" ",""),picCdoe,picCodeId)
        }
}
