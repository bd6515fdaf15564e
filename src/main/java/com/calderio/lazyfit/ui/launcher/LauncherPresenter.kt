/*
 * Drives the launcher screen: on start it routes by the user saved in Hawk, and it handles the
 * phone, WeChat, Weibo and QQ login buttons. QQ login runs in two callback stages. BaseUiListener
 * receives the authorization token, stores it on App.QQAPI and requests the profile.
 * UserUiListener then hands the nickname, avatar, openId and a device UUID to the interactor,
 * whose result returns through onQQThirdLoginSuccess or onQQThirdLoginFail. mView is set in
 * onAttach and dereferenced with !! everywhere, so every handler requires the presenter to be
 * attached first.
 */
package com.calderio.lazyfit.ui.launcher

import android.content.Context
import android.content.Intent

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.auth.utils.DeviceUuidFactory
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import org.json.JSONObject

class LauncherPresenter : BasePresenter(),
        LauncherContracts.InteractorOutput,
        LauncherContracts.Presenter {

    var mView: LauncherContracts.View? = null

    val mInteractor: LauncherContracts.Interactor by lazy {
        LauncherInteractor(this)
    }

    val mRouter: LauncherContracts.Router by lazy {
        // Lazy, so activity must be non-null at the first router call; the router then keeps that
        // same Activity instance.
        LauncherRouter(activity!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must implement LauncherContracts.View, or this cast throws
        // ClassCastException.
        mView = parent as LauncherContracts.View
    }

    /**
     * 启动APP的入口
     */
    override fun start() {
        // Routing happens only when isInit holds and a user is stored under "user"; otherwise
        // the launcher stays up with its login buttons.
        if (isInit) {
            val user = Hawk.get<UserBean>("user")
            if(user!=null) {
                LogUtils.e("newRegister 1未注册  0已注册:"+user.newRegister)
                // Only the value 1 goes to name setup, here with no third-party extras; any other
                // value, including 0, goes to main.
                if(user.newRegister==1){
                    mRouter.routingInitUserName()
                }else {
                    mRouter.routingMain()
                }
            }
        }
    }

    override fun onPhoneLoginButtonClick() {
        mRouter.routingPhoneLogin()
    }
    override fun onWeChatButtonClick() {
        LogUtils.e("点击微信按钮")
        mView!!.showLoadingView()
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "lazyfit_launcher"
        App.WXAPI.sendReq(req)
    }

    override fun onWeiBoButtonClick() {
        mView!!.showError("此功能尚未开放！")
    }
    override fun onQQLoginButtonClick() {
        LogUtils.e("点击QQ按钮")
        mView!!.showLoadingView()
        // QQ login is started only when the shared Tencent instance holds no valid session.
        if (!App.QQAPI.isSessionValid) {
            App.QQAPI.login(activity, "all", BaseUiListener())
        }
    }

    override fun onQQResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The hosting screen must forward its onActivityResult here, so the QQ SDK can deliver the
        // authorization outcome to a fresh BaseUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, BaseUiListener())
    }

    override fun onQQThirdLoginSuccess(user: UserBean, nickname: String, headimgurl: String) {
        mView!!.hideLoadingView()
        // Saved under the same key that start() reads, so a later launch can route without logging
        // in again.
        Hawk.put("user", user)
        if(user.newRegister==1){
            // The QQ nickname and avatar go to the name-setup screen; the newRegister check
            // matches the one in start().
            mRouter.routingInitUserName(nickname,headimgurl)
        }else {
            mRouter.routingMain()
        }
    }

    override fun onQQThirdLoginFail(msg: String) {
        mView!!.hideLoadingView()
        mView!!.showError(msg)
    }

    inner class BaseUiListener : IUiListener {
        /** 授权登录成功回调  */
        override fun onComplete(response: Any) {
            val jsonObject = response as JSONObject
            LogUtils.e("QQ登录成功response")
            // getString throws JSONException if any of these three keys is missing from the
            // response.
            val token = jsonObject.getString("access_token")
            val expires = jsonObject.getString("expires_in")
            val openId = jsonObject.getString("openid")
            //登录授权成功后，使用token、openid、expires请求用户信息
            updateUserInfo(token, expires, openId)
        }

        /** 授权登录失败回调  */
        override fun onError(e: UiError) {
            mView!!.hideLoadingView()
            mView!!.showError("QQ登录失败")
            LogUtils.e("onError: code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail)
        }

        /** 授权登录取消  */
        override fun onCancel() {
            mView!!.hideLoadingView()
            mView!!.showError("QQ登录取消")
        }

        private fun updateUserInfo(token: String?, expires: String?, openId: String?) {
            val mTencent = App.QQAPI
            // Token and openId must be set on the shared instance before UserInfo is built from
            // its qqToken, because the profile request relies on them.
            mTencent.setAccessToken(token, expires)
            mTencent.openId = openId
            val info = UserInfo(App.mContext, mTencent.qqToken)
            // openId!! throws if the SDK returned no openid; the value is carried into
            // UserUiListener for the backend login.
            info.getUserInfo(UserUiListener(openId!!))
        }
    }

    inner class UserUiListener(val openId: String) : IUiListener {
        /** 获取用户信息回调  */
        override fun onComplete(response: Any) {
            val jsonObject = response as JSONObject
            LogUtils.e("QQ获取用户信息 " + "jsonObject: " + jsonObject.toString())
            // ret is compared as a string, so a response with ret 100030 ends the flow here and
            // the interactor is never called.
            if (jsonObject.getString("ret") == "100030") {
                mView!!.showError("QQ授权用户信息失败：" + jsonObject.getString("msg"))
                mView!!.hideLoadingView()
                return
            }
            val nickname = jsonObject.getString("nickname")
            val headimgurl = jsonObject.getString("figureurl_qq_2")
            // The device UUID is sent as mobileCode together with the QQ identity.
            val mobileCode = DeviceUuidFactory(context).deviceUuid.toString()
            // mInteractor was built with this presenter as its output, so the outcome comes back
            // through onQQThirdLoginSuccess or onQQThirdLoginFail.
            mInteractor.onQQThirdLogin(nickname, headimgurl, openId, mobileCode)
        }

        /** 获取用户信息回调失败  */
        override fun onError(e: UiError) {
            mView!!.hideLoadingView()
            mView!!.showError("QQ授权用户信息失败： " + e.errorMessage)
            LogUtils.e("onError: code:" + e.errorCode
                    + ", msg:" + e.errorMessage
                    + ", detail:" + e.errorDetail)
        }

        /** 获取用户信息回调取消  */
        override fun onCancel() {
            mView!!.hideLoadingView()
            mView!!.showError("QQ授权用户信息取消")
        }
    }
}
