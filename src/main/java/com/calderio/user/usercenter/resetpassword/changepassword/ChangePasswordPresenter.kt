/*
 * Connects the change-password view to its view model. The click methods show a loading view and
 * start a request. onCreat subscribes to both result streams, and each handler hides the loading
 * view and then either reports success or shows the server message. A verified code opens
 * ResetForgetPasswordActivity and finishes the current screen. The handlers cast mView to
 * BaseActivity, Context and Activity.
 */
package com.calderio.user.usercenter.resetpassword.changepassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.user.usercenter.resetpassword.resetforgetpassword.ResetForgetPasswordActivity

class ChangePasswordPresenter(mView: ChangePasswordContract.View) : BasePresenter(),
    ChangePasswordContract.Presenter {

    /**
     * Created on first access, which is in onCreat. The view model comes from ViewModelProviders,
     * so it is retained across configuration changes of its owner.
     */
    private val viewModel: ChangePasswordContract.ViewModel by lazy { createViewModel() }
    val mView: ChangePasswordContract.View

    private fun createViewModel(): ChangePasswordViewModel {
        // The provider scope is picked from the view's runtime type, either a fragment or an
        // activity.
        return if (mView is Fragment) {
            ViewModelProviders.of(mView as Fragment).get(ChangePasswordViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(ChangePasswordViewModel::class.java)
        }
    }

    override fun onCreat() {
        super.onCreat()
        // Both observers follow the activity lifecycle, so results are only delivered while it is
        // active.
        // A result already held by the retained view model belongs to an earlier view and is skipped.
        val staleSmsResult = viewModel.getSmsCode().value
        val staleVerifyResult = viewModel.verifyCode().value
        // The check compares by reference, so a new result always passes even if its content
        // equals the old one. The held value is null before any request completes, so nothing is
        // dropped then.
        viewModel.getSmsCode().observe(mView as BaseActivity<*>, Observer<HttpResult<Any>> {
            if (it !== staleSmsResult) onSmsCodeResult(it)
        })
        viewModel.verifyCode().observe(mView as BaseActivity<*>, Observer<HttpResult<String>> {
            if (it !== staleVerifyResult) onVerifyCodeResult(it)
        })
    }

    private fun onSmsCodeResult(httpResult: HttpResult<Any>) {
        if (httpResult.isOK) {
            mView.showGetSmsCodeSuccess()
            (mView as BaseActivity<*>).hideLoading()
            (mView as BaseActivity<*>).showToastCenter("获取短信成功")
        } else {
            (mView as BaseActivity<*>).hideLoading()
            (mView as BaseActivity<*>).showToastCenter("${httpResult.msg}")
        }

    }

    private fun onVerifyCodeResult(httpResult: HttpResult<String>) {
        if (httpResult.isOK) {
            (mView as BaseActivity<*>).hideLoading()
            // On success the reset screen opens and this one finishes, so back navigation does not
            // return to the code entry.
            val intent = Intent(mView as Context, ResetForgetPasswordActivity::class.java)
            (mView as Activity).startActivity(intent)
            mView.getActivity().finish()
        } else {
            (mView as BaseActivity<*>).hideLoading()
            (mView as BaseActivity<*>).showToastCenter("${httpResult.msg}")
            // The toast shows the server message first, and then the view marks the entered code
            // as wrong.
            mView.showVerifyCodeError()
        }
    }

    override fun onFinishButtonClick(phoneNum: String, code: String) {
        // Loading stays up until onVerifyCodeResult hides it on either branch.
        mView.showLoading("")
        viewModel.requestVerifyCode(phoneNum, code)
    }

    override fun onGetSmsCodeButtonClick(phoneNum: String, code: String, token: String) {
        mView.showLoading("")
        // Loading stays up until onSmsCodeResult hides it on either branch.
        viewModel.requestSmsCode(phoneNum, code, token)
    }

    init{
        // mView is assigned here, before onCreat can run, so viewModel, which reads mView lazily,
        // sees the assigned view.
        this.mView =mView
    }


}
