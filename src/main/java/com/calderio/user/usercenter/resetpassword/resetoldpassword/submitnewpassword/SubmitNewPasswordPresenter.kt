/*
 * Decides what to send when the user confirms and turns the replies into UI feedback. bindData and
 * setNewPassword fill the fields from the activity. onFinishButtonClick then reads the signed-in
 * user's isPayPwd flag and sends either a user-info update or a password reset through the view
 * model. onCreat observes both of the view model's LiveData streams with the view as lifecycle
 * owner, and the matching handler hides loading and then either finishes the screen or shows the
 * server message.
 */
package com.calderio.user.usercenter.resetpassword.resetoldpassword.submitnewpassword

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean

class SubmitNewPasswordPresenter(
    val mView: SubmitNewPasswordContract.View
) : BasePresenter(), SubmitNewPasswordContract.Presenter {


    // 原密码
    var mOldPassword: String? = null
    // 从哪一步操作过来的
    var mIsFromSetting: Boolean = false
    // 新密码
    var mNewPassword: String? = null

    override fun bindData(oldPassword: String, isSetPayPassword: Boolean) {
        mOldPassword = oldPassword
        mIsFromSetting = isSetPayPassword
    }

    override fun setNewPassword(newPassword: String) {
        mNewPassword = newPassword
    }

    override fun onCreat() {
        super.onCreat()

        viewModel.latestUserInfo.observe(
                mView as BaseActivity<*>,
                Observer { handleSetPasswordResult(this, it) })

        viewModel.passwordResetRe().observe(
                mView as BaseActivity<*>,
                Observer { handlePasswordResetResult(this, it) })

    }


    override fun onFinishButtonClick() {
        val user = ServiceFactory.get().authService.user

        // A null user falls into the reset branch, because null == "0" is false. Example: with
        // isPayPwd "0", an mOldPassword of "123456" and an mNewPassword of "123456" send the
        // update, while "123457" shows the mismatch tip instead.
        if (user?.isPayPwd == "0") {

            if (mOldPassword.equals(mNewPassword)) {

                mView.showLoadingSpecial("")
                val userId = ServiceFactory.get().authService.getUserId()
                // The new password travels as the value of the payPassword key. If both fields are
                // null, equals still returns true and this !! throws.
                viewModel.requestUpdateUserInfo(userId, "payPassword", mNewPassword!!)

                LogUtils.log(Log.DEBUG, LogUtils.TAG, "request one")

            } else {
                mView.setErrorTip("两次密码不一致，请重新输入！")
            }
        } else {
            mView.showLoadingSpecial("数据加载中")
            // Either !! throws NullPointerException if that password was never bound.
            viewModel.requestPasswordResetRe(mOldPassword!!, mNewPassword!!)
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "request two")
        }
    }


    /**
     * Created on first use. A Fragment view scopes the view model to that fragment; any other view
     * must be a FragmentActivity, or the cast throws.
     */
    private val viewModel: SubmitNewPasswordContract.ViewModel by lazy {
        return@lazy if (mView is Fragment) {
            ViewModelProviders.of(mView as Fragment).get(SubmitNewPasswordViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(SubmitNewPasswordViewModel::class.java)
        }
    }

    companion object {

        @JvmStatic
        private fun handleSetPasswordResult(
            presenter: SubmitNewPasswordPresenter,
            result: HttpResult<UserBean>
        ) {

            // A successful reply must carry data, because the !! on result.data throws otherwise;
            // the user is refreshed before the screen closes.
            if (result.isOK) {
                (presenter.mView as BaseActivity<*>).hideLoading()
                (presenter.mView as BaseActivity<*>).showToastCenter("设置密码成功！")
                //刷新用户信息
                ServiceFactory.get().authService.refreshUser(result.data!!)
                presenter.mView.getActivity().finish()
            } else {
                (presenter.mView as BaseActivity<*>).hideLoading()
                // A null msg is shown as the text "null" because of toString().
                presenter.mView.setErrorTip(result.msg.toString())
            }
        }

        @JvmStatic
        private fun handlePasswordResetResult(
                presenter: SubmitNewPasswordPresenter,
                result: HttpResult<String>
        ) {

            if (result.isOK) {
                (presenter.mView as BaseActivity<*>).hideLoading()
                (presenter.mView as BaseActivity<*>).showToastCenter("修改密码成功！")

                presenter.mView.getActivity().finish()
            } else {
                (presenter.mView as BaseActivity<*>).hideLoading()
                presenter.mView.setErrorTip(result.msg.toString())
            }
        }
    }
}
