/*
 * Validates input for the bind-mobile screen, picks between plain binding and third-party login,
 * and acts on the results. `onCreat` must run first: it copies the launch extras into fields, and
 * a non-empty `nickName` there decides the bind path. It also registers observers on both
 * `LiveData` streams. On SMS success it starts the view's countdown. On bind success it refreshes
 * the stored user, posts an event and dispatches a route.
 */
package com.calderio.user.usercenter.setting.bindmobile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.Observer
import unnamed.RouteDispatcher

class BindMobilePresenter(val mView: BindMobileContract.View) : BasePresenter(), BindMobileContract.Presenter {
    /**
     * Created on first use, which is in `onCreat`. `ViewModelProviders` scopes it to the activity,
     * so it and its last `LiveData` values outlive a recreated activity.
     */
    private val viewModel: BindMobileContract.ViewModel by lazy {
        createViewModel()
    }


    private fun createViewModel(): BindMobileViewModel {
        return if (mView is Fragment) {
            ViewModelProviders.of(mView as Fragment).get(BindMobileViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(BindMobileViewModel::class.java)
        }
    }

    private var nickName: String? = null
    private var channelId: String? = null
    private var imgUrl: String? = null
    private var openId: String? = null
    private var mobileCode: String? = null
    /**
     * Defaults 1 and -1 match the fallback values passed to `getIntExtra` in `onCreat`.
     */
    private var platformCurrent: Int = 1
    private var unionId: String? = null
    private var mSource: Int = -1


    override fun onGetSmsCode(phone: String, picCode: String, picCodeId: String) {
        if (phone == "") {
            mView.showToast("手机号码不能为空")
            return
        } else if (phone.length < (11 + 2)) {
            mView.showToast("手机号码格式错误！")
            return
        }
        // Spaces are stripped only after validation, so the request gets digits only.
        viewModel.requestSmsCode(phone.replace(" ", ""), picCode, picCodeId)
    }

    override fun onBindMobile(phone: String, smsCode: String) {
        if (phone == "") {
            mView.showToast("手机号码不能为空！")
            return
        } else if (phone.length < (11 + 2)) {
            mView.showToast("手机号码格式错误！")
            return
        } else if (smsCode.trim() == "") {
            mView.showToast("验证码不能为空！")
            return
        }
        // A non-empty nickName selects third-party login. imgUrl, openId, mobileCode and unionId
        // must then also be present, or the !! throws. Only channelId may be null.
        if (!nickName.isNullOrEmpty()) {
            viewModel.requestUserInfoByThirdLogin(nickName!!, imgUrl!!, openId!!, mobileCode!!, platformCurrent, unionId!!, mSource, smsCode, phone.replace(" ", ""), channelId);
        } else {
            viewModel.requestBindMobile(phone.replace(" ", ""), smsCode, 1)
        }
    }


    override fun onCreat() {
        super.onCreat()
        nickName = mView.getActivity().getStringExtra("nickName")
        channelId = mView.getActivity().getStringExtra("channelId")
        imgUrl = mView.getActivity().getStringExtra("imgUrl")
        openId = mView.getActivity().getStringExtra("openId")
        mobileCode = mView.getActivity().getStringExtra("mobileCode")
        unionId = mView.getActivity().getStringExtra("unionId")
        platformCurrent = mView.getActivity().getIntExtra("platformCurrent", 1)
        mSource = mView.getActivity().getIntExtra("mSource", -1)
        // A `LiveData` hands its current value to every new observer. The values present before
        // observing are captured here, and the identity checks below skip them, so a recreated
        // screen does not repeat old toasts, countdowns or navigation.
        val staleSmsCode = viewModel.getSmsCode().value
        val staleBindMobile = viewModel.bindMobile().value
        viewModel.getSmsCode().observe(mView as BaseActivity<*>, Observer { if (it !== staleSmsCode) handleSmsCodeResult(it) })
        viewModel.bindMobile().observe(mView as BaseActivity<*>, Observer { if (it !== staleBindMobile) handleBindMobileResult(it) })
    }

    private fun handleSmsCodeResult(it: HttpResult<*>) {
        if (it.isOK){
            (mView as BaseActivity<*>).showToast("获取短信成功")
            // The countdown starts only after the server reports success, so a failed request
            // leaves the button usable.
            mView.showCountDown()
        } else {
            (mView as BaseActivity<*>).showToast(it.msg.toString())
        }
    }


    private fun handleBindMobileResult(it: HttpResult<UserBean>) {
        if (it.isOK) {
            (mView as BaseActivity<*>).showToast("绑定成功")
            val authService = ServiceFactory.get().authService
            // A successful result must carry data and the auth service must exist, or the `!!`
            // throws before the event is posted.
            authService!!.refreshUser(it.data!!)
            // Broadcasts `bindMobileSuccess` on the default EventBus.
            EventBus.getDefault().post(MessageWrap.getInstance("bindMobileSuccess"))
            val params = HashMap<String, Any>()
            // `jumpNext` is true only when `userLongState` is 0. Plain binding never changes it
            // from 1, so that path always sends false.
            params["jumpNext"] = viewModel.getUserLongState() == 0
            RouteDispatcher.dispatch(params)
        } else {
            (mView as BaseActivity<*>).showToast(it.msg.toString())
        }
    }
}
