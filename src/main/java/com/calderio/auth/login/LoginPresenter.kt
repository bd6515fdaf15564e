/*
 * Drives the login screen. It checks phone input, asks a LoginViewModel for SMS codes and logins,
 * and sends third-party login through a proxy screen whose result comes back in onActivityResult.
 * onCreat must run first: it reads channelId from the host's intent, gets the view model and
 * registers the observers that turn each response into view calls, tracking and navigation.
 * Between a request and its observed response, the presenter keeps the third-party profile fields
 * and the submitted phone number, so the bind-mobile route and the login report can reuse them. A
 * status of 1000 on either the SMS or the login response opens a dialog offering to dial customer
 * service.
 */
package com.calderio.auth.login

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.calderio.auth.data.CodeNewUser
import com.calderio.auth.data.LazyBeansChange
import com.calderio.auth.http.AuthWebHtmlUrl
import com.calderio.auth.tracker.AuthTracker
import com.calderio.auth.utils.DeviceUuidFactory
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.NetworkUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.componentservice.third.LoginResult
import com.calderio.componentservice.third.ShareMedia
import com.calderio.componentservice.tracker.TrackerService

import org.json.JSONException
import org.json.JSONObject

import unnamed.JsBridgeMode
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.RouteDispatcher

class LoginPresenter(val mView: LoginContract.View) : BasePresenter(), LoginContract.Presenter {
    /**
     * Assigned only in onCreat, so any request method called before it throws because the lateinit
     * property is uninitialized.
     */
    private lateinit var viewModel: LoginViewModel
    private var channelId: String? = null

    /**
     * These fields are filled in onActivityResult from the third-party result and forwarded as
     * route parameters when the login response has status -2.
     */
    private var nickName: String? = null
    private var imgUrl: String? = null
    private var openId: String? = null
    private var unionId: String? = null
    private var mobileCode: String? = null
    /**
     * Set by onLoginByThirdClick: 2 for ShareMedia.WECATH and 1 otherwise. The value 2 is the only
     * case in which unionId is read from the "uid" key.
     */
    private var platformCurrent: Int = 1
    /**
     * Stays -1 until setSource is called. It is passed to the by-code login route, the third-party
     * login request and the bind-mobile route.
     */
    private var mSource: Int = -1

    //默认手机区号
    private var areaCode = "86"
    //请求的手机号码
    private var requestPhoneNum = ""

    override fun refreshData() {
    }

    override fun getSelectAreaCode(): String =areaCode

    override fun setSource(source: Int) {
        mSource = source
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2000 matches the request code used when navigating in onLoginByThirdClick. Other request
        // codes, a non-OK result code, or a result status other than 0 are ignored without any
        // view feedback.
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                // Both non-null assertions throw if the proxy screen returns RESULT_OK without an
                // intent or without the "result" extra.
                val result = data!!.getParcelableExtra<LoginResult>("result")!!
                if (result.status == 0) {
                    LogUtils.log(3, LogUtils.TAG, "data === ${result.data}")
                    val manager = DeviceUuidFactory(mView.getContext())
                    // The device UUID is kept in a field, not a local, so it can also be forwarded
                    // to the bind-mobile route later.
                    mobileCode = manager.deviceUuid.toString()
                    try {
                    // JSONObject.getString throws JSONException for a missing key. So an absent
                    // nickName, imgUrl or openId, or "uid" on platform 2, leads to
                    // showLoginResultError and no request is sent.
                    val obj = JSONObject(result.data)
                    nickName = obj.getString("nickName")
                    imgUrl = obj.getString("imgUrl")
                    openId = obj.getString("openId")
                    // Non-WeChat logins get an empty string rather than null, which keeps the
                    // unionId!! on the request line from throwing.
                    unionId = if (platformCurrent == 2) {
                        obj.getString("uid")
                    } else {
                        ""
                    }
                    // The response arrives through userInfoByLogin, the same observer used for SMS
                    // login, so both paths share the success, bind and error handling.
                    viewModel.requestUserInfoByThirdLogin(nickName!!, imgUrl!!, openId!!, mobileCode!!, platformCurrent, unionId!!, mSource, channelId)
                    LogUtils.log(3, LogUtils.TAG, obj.getString("nickName") + " " + obj.getString("imgUrl"))
                    } catch (e: JSONException) {
                        mView.showLoginResultError()
                    }
                }
            }
        }
    }

    override fun toUserRules() {
        ARouter.getInstance().build("/rebellion/activity")
                .withString("linkUrl", AuthWebHtmlUrl.rulesOfUser).navigation()
    }

    override fun toUserPrivacyRules() {
        ARouter.getInstance().build("/rebellion/activity")
                .withString("linkUrl", AuthWebHtmlUrl.rulesOfPrivacy).navigation()
    }

    override fun onSelectArea(areaCode: String) {
        this.areaCode = areaCode
    }

    override fun onCreat() {
        super.onCreat()
        // channelId comes from the host's intent extra and is sent with both SMS and third-party
        // login requests.
        channelId = (mView as BaseActivity<*>).getStringExtra("channelId")
        // The view model is scoped to the fragment when the view is one, otherwise to its
        // activity, so it survives configuration changes of that owner.
        viewModel = if (mView is Fragment) {
            ViewModelProviders.of(mView as Fragment).get(LoginViewModel::class.java)
        } else {
            ViewModelProviders.of((mView as FragmentActivity)).get(LoginViewModel::class.java)
        }
        viewModel.users.observe(mView as BaseActivity<*>) {
            mView.showLoadData(it)
        }
        viewModel.smsCode.observe(mView as BaseActivity<*>) {
            // Status 1000 is tested before isOK, so such a response shows only the dialog, with no
            // toast or countdown.
            if (it.status == 1000) {
                showWriteOffDialog()
                return@observe
            }
            if (it.isOK()) {
                (mView as BaseActivity<*>).showToastCenter("获取短信成功")
                // The countdown receives CodeNewUser.NewUser; null data is treated as not a new
                // user.
                mView.showCountDown(if (it.data != null) {
                    (it.data as CodeNewUser).NewUser
                } else {
                    false
                })
            } else {
                (mView as BaseActivity<*>).showToastCenter(it.msg.toString())
            }
        }
        viewModel.userInfoByLogin.observe(mView as BaseActivity<*>) {
                    // Every login response, successful or not, is reported with requestPhoneNum.
                    // After a third-party login that field keeps its last value, which is an empty
                    // string if no SMS login was attempted.
                    val map = HashMap<String, Any>()
                    map["mobile"] = requestPhoneNum
                    //错误码
                    map["error_code"] = it.status
                    map["error_msg"] = it.msg.toString()
                    AuthTracker.trackerLoginReport(mView as Activity, "login_status", map)
                    if (it.status == 1000) {
                        showWriteOffDialog()
                        return@observe
                    }
                    // On success the shared auth service is refreshed before the view is told.
                    // Then the lazy-bean change is requested with argument 1 and the success and
                    // launch trackers fire.
                    if (it.isOK()) {
                        val user: UserBean = it.data as UserBean
                        val userService = ServiceFactory.get().getAuthService()!!
                        userService.refreshUser(user)
                        mView.showLoginResultSuccess(user, false)
                        viewModel.requestLazyBeansChange(1)
                        AuthTracker.initTrackerLoginSuccess(mView as BaseActivity<*>)
                        AuthTracker.initTrackerLaunch(mView as BaseActivity<*>)
                        return@observe
                    }
                    // The bind page receives the stored third-party fields. Its callback finishes
                    // login with a null user, so the user bean is not refreshed on this path.
                    if (it.status == -2) {//返回未绑定时，弹出绑定页面
                        val params = hashMapOf<String, Any?>()
                        params["nickName"] = nickName
                        params["channelId"] = channelId
                        params["imgUrl"] = imgUrl
                        params["openId"] = openId
                        params["mobileCode"] = mobileCode
                        params["unionId"] = unionId
                        params["platformCurrent"] = platformCurrent
                        params["mSource"] = mSource
                        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/user/bindMobile", params, { result ->
                            var jumpNext: Boolean = false
                            if (result != null) {
                                // jumpNext is true only when the result is a map holding a Boolean
                                // true under "jumpNext". A null result or a missing or non-Boolean
                                // value gives false.
                                jumpNext = (result as HashMap<*, *>)["jumpNext"] as? Boolean ?: false
                            }
                            mView.showLoginResultSuccess(null, jumpNext)
                            viewModel.requestLazyBeansChange(1)
                            AuthTracker.initTrackerLoginSuccess(mView as BaseActivity<*>)
                            AuthTracker.initTrackerLaunch(mView as BaseActivity<*>)
                        })
                        return@observe
                    }
                    // Any other status shows the server message and reports a login error to the
                    // view.
                    LogUtils.log(3, LogUtils.TAG, "getUserInfoByLogin === ${it.msg}")
                    (mView as BaseActivity<*>).showToastCenter(it.msg.toString())
                    mView.showLoginResultError()
                }
        viewModel.lazyBeansChange.observe(mView as BaseActivity<*>) {
            if (it.isOK()) {
                // Only the first entry's title and bean count are toasted; an empty list produces
                // no message.
                if ((it.data as ArrayList<LazyBeansChange>).size > 0) {
                    LogUtils.log(3, LogUtils.TAG, "login ==== " + it.data)
                    (mView as BaseActivity<*>).showToastTopCenter("${(it.data as ArrayList<LazyBeansChange>)[0].title }，懒豆+${(it.data as ArrayList<LazyBeansChange>)[0].lazyBeans}")
                }
            } else {
                (mView as BaseActivity<*>).showToastCenter(it.msg.toString())
            }
        }
    }


    override fun onGetSmsCodeClick(activity: Activity, phoneNum: String, phoneCode: String, sign: String) {
        if ("" == phoneNum) {
            mView.showToastCenter("手机号码不能为空")
            return
        }

        // Length is counted before spaces are stripped, so separators count. For example, with
        // area code 852, "9123 4567" has 9 characters and is rejected. Area codes other than 86
        // and 852 get no length check.
        if ((areaCode == "86" && phoneNum.length < 13) || ((areaCode == "852" && phoneNum.length < 10))) {
            mView.showToastCenter("手机号码格式错误！")
            return
        }
        if (!NetworkUtils.isAvailable(mView.getContext())) {
            mView.showToastCenter("请检查网络！")
            return
        }
        // After stripping spaces, 852 numbers get the area code prefixed, so "9123 4567" becomes
        // "85291234567". Numbers under 86 are sent without a prefix.
        var phone = phoneNum.replace(" ", "")
        if (areaCode == "852") {
            phone = areaCode + phone
        }
        viewModel.requestSmsCode(phone, phoneCode, sign)
    }


    override fun onToLoginByCodeClick(context: Activity, shouldToGuidance: Boolean) {
        ARouter.getInstance().build(ServiceFactory.get().getAuthService()!!.toLoginByCode())
                .withBoolean("shouldToGuidance", shouldToGuidance)
                .withInt("source", mSource).navigation(context)
        // The current screen finishes right after navigating, so back does not return to it.
        context.finish()
    }


    override fun onSkipLoginClick(context: Activity) {
        context.finish()
    }

    /**
     * The mobileCode parameter here is the phone number and shadows the device-UUID field of the
     * same name.
     */
    override fun onLoginBySmsCode(activity: Activity, mobileCode: String, smsCode: String, platform: Int) {
        if ("" == mobileCode) {
            mView.showToastCenter("手机号码不能为空！")
            return
        }
        if ((areaCode == "86" && mobileCode.length < 13) || ((areaCode == "852" && mobileCode.length < 10))) {
            mView.showToastCenter("手机号码格式错误！")
            return
        }
        if (smsCode.trim() == "") {
            mView.showToastCenter("验证码不能为空！")
            return
        }
        // The normalized number is stored in a field because the userInfoByLogin observer reads it
        // for its report.
        requestPhoneNum = mobileCode.replace(" ", "")
        if (areaCode == "852") {
            requestPhoneNum = areaCode + requestPhoneNum
        }
        val manager = DeviceUuidFactory(activity)
        val uuid = manager.deviceUuid
        viewModel.requestUserInfoByLogin(requestPhoneNum, smsCode, uuid.toString(), platform, channelId)
        AuthTracker.initTracker(TrackerService.TrackEName.LOGIN_LOGIN,
                TrackerService.TrackPName.LOGIN, "phone", mView as BaseActivity<*>)
    }

    override fun onLoginByThirdClick(activity: Activity, shareMedia: ShareMedia) {
        val thirdService = ServiceFactory.get().getThirdPartyService()!!
        val url = thirdService.getLoginProxyUrl()
        // WECATH maps to type 1 for the proxy screen but to platformCurrent 2 for the login
        // request; every other medium maps to type 2 and platformCurrent 1.
        val type = if (shareMedia == ShareMedia.WECATH) 1 else 2
        platformCurrent = if (shareMedia == ShareMedia.WECATH) 2 else 1
        // Navigating with request code 2000 routes the proxy's result back to onActivityResult.
        ARouter.getInstance().build(url)
                .withInt("type", type)
                .navigation(activity, 2000)
        AuthTracker.initTracker(TrackerService.TrackEName.LOGIN_LOGIN,
                TrackerService.TrackPName.LOGIN, "wx", mView as BaseActivity<*>)
    }


    // 账号已注销，提示联系客服
    private fun showWriteOffDialog() {
        // Cancel only dismisses the dialog; confirm dismisses it and opens the dialer.
        AlertDialog.Builder(mView as BaseActivity<*>)
                .setContent("此账号已被注销禁用，可联系\n客服 400 123 4567")
                .setCancelButton("取消", { dismissDialog(it) })
                .setConfirmButtonAndColor("呼叫", "#00C3AA", { callCustomerService(it) })
                .show()
    }

    private fun dismissDialog(alertDialog: AlertDialog) {
        alertDialog.dismiss()
    }

    // 呼叫客服
    private fun callCustomerService(alertDialog: AlertDialog) {
        alertDialog.dismiss()
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"))
        // FLAG_ACTIVITY_NEW_TASK starts the dialer as a separate task; ACTION_DIAL only fills in
        // the number and does not place the call.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        (mView as BaseActivity<*>).startActivity(intent)
    }
}
