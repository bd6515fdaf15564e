/*
 * Drives the account-management screen: clicks open the bind-mobile or change-mobile pages, and a
 * third-party bind click launches a login proxy with request code 2000. onActivityResult turns a
 * successful proxy result or write-off result into a call on the lazily created view model.
 * Replies come back through LiveData streams that onCreat observes, and the companion handlers
 * process them. A successful bind reloads user data, which refreshes the auth service's user and
 * notifies the view. A successful write-off runs logoutSuccess. The bindStatus field carries the
 * chosen media from the click to the later bind request.
 */
package com.calderio.user.usercenter.setting.accountmanagement

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.statics.BaseUrl
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.componentservice.third.LoginResult
import com.calderio.componentservice.third.ShareMedia
import com.calderio.basicres.utils.DeviceUuidUtils
import com.orhanobut.hawk.Hawk

import java.util.UUID

import org.json.JSONObject

import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import androidx.lifecycle.Observer
import com.orhanobut.logger.Logger

class AccountManagementPresenter(val mView: AccountManagementContract.View) : BasePresenter(),
    AccountManagementContract.Presenter {

    companion object {

        /**
         * Request code that onActivityResult matches before calling viewModel.onWriteOff; 0x0a
         * equals 10.
         */
        const val WRITE_OFF_REQUEST = 0x0a

        /**
         * On success it shows nothing yet and instead requests fresh user data, so the screen
         * updates only after onUserDataResult; on failure it toasts the message, which a Kotlin
         * template renders as "null" when msg is null.
         */
        private fun onBindThirdAccountResult(
            presenter: AccountManagementPresenter,
            result: HttpResult<*>
        ) {

            if (result.isOK) {
                presenter.viewModel.requestUserData()
            } else {
                (presenter.mView as BaseActivity<*>).showToast("${result.msg}")
            }

        }

        private fun onUserDataResult(
            presenter: AccountManagementPresenter,
            result: HttpResult<*>
        ) {
            if (result.isOK) {
                // The reply's data is cast to UserBean and pushed into the auth service before the
                // view is told to show the bind result.
                ServiceFactory.get().authService.refreshUser(result.data as UserBean)
                presenter.mView.showThirdBindResult()
            } else {
                (presenter.mView as BaseActivity<*>).showToast("${result.msg}")
            }
        }

        private fun onWriteOffResult(presenter: AccountManagementPresenter, result: HttpResult<*>) {
            if (result.isOK) {
                presenter.logoutSuccess("write_off")
            } else {
                (presenter.mView as BaseActivity<*>).showToast("${result.msg}")
            }
        }

        /**
         * A Fragment view gets a fragment-scoped instance; any other view is cast to
         * FragmentActivity. The instance is then kept across configuration changes of that owner.
         */
        private fun createViewModel(presenter: AccountManagementPresenter): AccountManagementViewModel {

            return if (presenter.mView is Fragment) {
                ViewModelProviders.of(presenter.mView).get(AccountManagementViewModel::class.java)
            } else {
                ViewModelProviders.of(presenter.mView as FragmentActivity)
                    .get(AccountManagementViewModel::class.java)
            }
        }

    }

    /**
     * Built on first access by createViewModel, normally when onCreat registers the observers.
     */
    private val viewModel: AccountManagementContract.ViewModel by lazy {
        createViewModel(this)
    }

    /**
     * Read once when the presenter is constructed and not reassigned here, so onThirdBindClick and
     * onActivityResult use the mobile captured at that moment.
     */
    var user: UserBean? = ServiceFactory.get().authService.user

    /**
     * Third-party source sent with the bind request: onThirdBindClick sets 0x02 for
     * ShareMedia.WECATH and 0x01 for any other media, and it stays 0x01 if no click happened.
     */
    var bindStatus = 0x01


    override fun onBindMobileButtonClick() {

        ARouter.getInstance().build(ServiceFactory.get().userService.toBindMobile())
            .navigation(mView.getActivity())

    }

    override fun onChangePhoneNumClick() {
        ARouter.getInstance().build(ServiceFactory.get().userService.toChangeMobile())
            .navigation(mView.getActivity())
    }

    override fun onCreat() {
        super.onCreat()

        // Each stream is observed with the view as lifecycle owner, so replies reach the companion
        // handlers only while the view is started, and observation ends when it is destroyed.
        viewModel.bindThirdAccount().observe(
            mView as BaseActivity<*>,
            Observer<HttpResult<String>> {
                onBindThirdAccountResult(this, it)
            })

        // Calling getUserData here also creates the userInfo LiveData that requestUserData later
        // writes into.
        viewModel.getUserData().observe(
            mView as BaseActivity<*>,
            Observer<HttpResult<*>> {
                onUserDataResult(this, it)
            })

        viewModel.getWriteOffResult().observe(
            mView as BaseActivity<*>,
            Observer<HttpResult<*>> {
                onWriteOffResult(this, it)
            }
        )
    }

    override fun onThirdBindClick(activity: Activity, media: ShareMedia) {

        // Only a mobile of exactly 11 characters lets binding proceed; a null mobile makes the
        // comparison false and, like any other length, leads to showBindMobile.
        if (user!!.mobile?.length == 11) {
            mView.showLoading("")

            // The proxy gets type 1 for WECATH and 2 otherwise, plus request code 2000, which
            // onActivityResult matches; the loading shown above is hidden when the result returns.
            ARouter.getInstance().build(ServiceFactory.get().thirdPartyService.getLoginProxyUrl())
                .withInt("type", if (media == ShareMedia.WECATH) 1 else 2).navigation(
                    activity,
                    2000
                )

            bindStatus = if (media == ShareMedia.WECATH) {
                0x02
            } else {
                0x01
            }

        } else {
            mView.showBindMobile()
        }
    }

    /**
     * Wraps the logout type in a JSON object, e.g. "write_off" becomes {"type":"write_off"}.
     */
    private fun getJsonData(type: String): String {

        return JSONObject()
            .put("type", type).toString()
    }


    /**
     * Clears the signed-in user, resets the stored face-check date and SMS code end time, removes
     * the push alias, posts a "logout" event, calls unicornLogout and updates tab 4's unread
     * message. It then returns RESULT_OK with the JSON type, finishes the screen and opens the
     * member page.
     */
    override fun logoutSuccess(type: String) {
        val authService = ServiceFactory.get().authService
        authService.refreshUser(null)
        Hawk.put("UserFaceCheckDate", "")
        Hawk.put("SmsCodeEndTime", 0L)
        ServiceFactory.get().appService.removeJPushAlias(mView as BaseActivity<*>)
        EventBus.getDefault().post(MessageWrap.getInstance("logout"))
        ServiceFactory.get().qiyukfService.unicornLogout()
        ServiceFactory.get().appService.navigationTabUnreadMsg(4, "")

        //注销登录通知
        val intent = Intent()
        intent.putExtra("jsonData", getJsonData(type))
        mView.setResult(Activity.RESULT_OK, intent)
        mView.finish()
        ARouter.getInstance().build("/rebellion/activity").withString(
            "linkUrl",
            BaseUrl.MODPATH + "/memberNewPage"
        ).navigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Loading is hidden for every result, including the write-off code, before the request
        // code is checked.
        mView.hideLoading()
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {

            val loginResult =
                data!!.getParcelableExtra<LoginResult>("result")
            // Only a LoginResult with status 0 leads to the bind request; a missing extra or
            // another status ends here with loading already hidden.
            if (loginResult != null && loginResult.status == 0) {
                Logger.i("data === ${loginResult.data}")
                val deviceUuid: UUID = DeviceUuidUtils.getDeviceUuid(mView.getActivity())
                // Sends the captured mobile, the media choice stored by onThirdBindClick and this
                // device's UUID; the reply arrives through the bindThirdAccount observer.
                viewModel.requestBindThirdAccount(
                    user!!.mobile!!,
                    bindStatus,
                    deviceUuid.toString()
                )
            }

        } else if (requestCode == WRITE_OFF_REQUEST && resultCode == Activity.RESULT_OK) {
            // The outcome returns through getWriteOffResult to onWriteOffResult.
            viewModel.onWriteOff()
        }

    }
}
