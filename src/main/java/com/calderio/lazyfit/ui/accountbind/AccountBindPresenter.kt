/*
 * Drives the account-binding screen: it reads the cached user from Hawk, asks the interactor to
 * refresh that user's info, and turns the interactor's callbacks into view updates. Refreshing
 * resets all three bound indicators, then sets them again from the user's thirdBinding codes. QQ
 * and WeChat binding only start when the cached user has an 11-digit mobile; otherwise the view is
 * asked to prompt for mobile binding. A QQ authorization result is handled by BaseUiListener,
 * which passes the openid and the device UUID to the interactor.
 */
package com.calderio.lazyfit.ui.accountbind

import android.content.Context
import android.content.Intent
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.auth.utils.DeviceUuidFactory
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

class AccountBindPresenter : BasePresenter(), AccountBindContracts.Presenter, AccountBindContracts.InteractorOutput {
    /**
     * Set in onAttach by casting parent. Every method below dereferences it with !!, so any call
     * before onAttach throws.
     */
    var mView: AccountBindContracts.View? = null

    val mInteractor: AccountBindContracts.Interactor by lazy { AccountBindInteractor(this) }
    /**
     * Lazy, so activity only has to be non-null when a routing method is first called.
     */
    val mRouter: AccountBindContracts.Router by lazy { AccountBindRouter(activity!!) }

    /**
     * Raw thirdBinding string from the last successful refresh; stays "-1" until then.
     */
    var bindStatus: String = "-1"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as AccountBindContracts.View
    }

    override fun start() {

        mView!!.showLoading()
        // Assumes a user is cached under "user"; uid is read without a null check.
        val user = Hawk.get<UserBean>("user")
        mInteractor.refreshUserInfo(user.uid)
    }

    override fun onQQBindClick() {
        val user = Hawk.get<UserBean>("user")
        // Third-party binding requires an 11-digit mobile number already bound
        if (user.mobile?.length == 11) {
            mView!!.showLoading()
            // The QQ authorization outcome comes back through onQQResult, which hands it to a new
            // BaseUiListener.
            App.QQAPI.login(activity, "all", BaseUiListener())
        } else {
            mView!!.showBindMobileDialog()
        }

    }

    override fun onQQResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host must forward its activity result here, or the QQ listener callbacks never run.
        Tencent.onActivityResultData(requestCode, resultCode, data, BaseUiListener())
    }

    override fun onWechatBindClick() {
        val user = Hawk.get<UserBean>("user")
        if (user.mobile?.length == 11) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "lazyfit_bind"
            App.WXAPI.sendReq(req)
        } else {
            mView!!.showBindMobileDialog()
        }
    }

    override fun onWeiboBindClick() {
        mView!!.showError("此功能尚未开放！")
    }

    override fun onBindMobileButtonClick() {
        mRouter.routingBindMobile()
    }

    override fun onRefreshUserInfoSuccess(user: UserBean) {
        mView!!.hideLoading()
        // Clearing all three first means only codes in the latest string show as bound; for
        // example "1,2" marks QQ and WeChat and leaves Weibo unbound.
        mView!!.showUnBindWeiboSuccess()
        mView!!.showUnBindQQSuccess()
        mView!!.showUnBindWechatSuccess()

        // Throws if the refreshed user has no thirdBinding value.
        bindStatus = user.thirdBinding!!
        // Comma-separated binding codes: "0" Weibo, "1" QQ, "2" WeChat
        val thirdStatus = bindStatus.split(",")
        for (item in thirdStatus) {
            when (item) {
                "0" -> mView!!.showBindWeiboSuccess()
                "1" -> mView!!.showBindQQSuccess()
                "2" -> mView!!.showBindWechatSuccess()
            }
        }

    }

    override fun onRefreshUserInfoFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onThirdPartBindingSuccess(msg: String) {

        mView!!.hideLoading()
        // Only the QQ indicator is updated, and the success message is shown through showError.
        mView!!.showBindQQSuccess()
        mView!!.showError(msg)
    }

    override fun onThirdPartBindingFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        // Routing to login also clears the cached user and finishes the open activities.
        mRouter.routingLogin()
    }

    inner class BaseUiListener : IUiListener {

        override fun onComplete(response: Any) {
            val jsonObject = response as JSONObject
            LogUtils.e("QQ授权登录成功")
            val user = Hawk.get<UserBean>("user")
            val mobileCode = DeviceUuidFactory(context).getDeviceUuid()
            val uuid = jsonObject.getString("openid")
            // Type 1 matches the QQ code in thirdBinding; the cached user's mobile must be
            // non-null here.
            mInteractor.thirdPartBinding(user.mobile!!, 1, mobileCode.toString(), uuid)
        }

        override fun onError(e: UiError) {
            // Hides the loading indicator shown in onQQBindClick.
            mView!!.hideLoading()
            mView!!.showError("QQ绑定失败！")
        }

        override fun onCancel() {
            mView!!.hideLoading()
            mView!!.showError("QQ取消绑定!")
        }
    }
}
