/*
 * Drives the pay-password screen. The view hands in the first or old password and the new one. On
 * finish, the stored user's isPayPwd flag picks either a first-time set or a change request, and
 * the interactor callbacks hide loading, show a message and navigate. The view is the parent cast
 * at onAttach. The router is built lazily from getActivity on first navigation, which must be
 * non-null then.
 */
package com.calderio.lazyfit.ui.paypasswdnew

import android.content.Context

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class PayPwdNewPresenter : BasePresenter(),
        PayPwdNewContracts.InteractorOutput,
        PayPwdNewContracts.Presenter {

    var  mOldPassword:String? = null
    var  mNewPassword:String? = null
    var  mIsFromSetting = false
    val mInteractor: PayPwdNewContracts.Interactor by lazy {
        PayPwdNewInteractor(this)
    }

    val mRouter: PayPwdNewContracts.Router by lazy {
        PayPwdNewRouter(getActivity()!!)
    }

    var mView: PayPwdNewContracts.View? = null

    override fun onAttach(context: Context) {
            super.onAttach(context)
        // Throws ClassCastException unless the parent implements the View contract.
        mView = parent as PayPwdNewContracts.View
    }

    override fun start() {
        TODO("not implemented")
    }

    override fun onBind(oldPassword: String, isFromSetting: Boolean) {
        mOldPassword = oldPassword
        mIsFromSetting = isFromSetting
    }

    override fun setNewPassword(newPassword: String) {
        mNewPassword = newPassword
    }

    override fun onFinishButtonClick() {
        val user : UserBean = Hawk.get("user")
        // For isPayPwd "0", mOldPassword is the first entry and must match the confirmation. For
        // example, "1234" against "1243" shows the mismatch error and sends nothing.
        if (user.isPayPwd == "0") {
            //新设置密码
            if (mOldPassword.equals(mNewPassword)) {
                mView!!.showLoading()
                mInteractor.updateUserPayPassWord(user.uid,mNewPassword!!)
            } else {
                mView!!.showError("两次密码不一致，请重新输入！")
            }
        } else {
            //修改支付密码
            mView!!.showLoading()
            mInteractor.submitNewPwd(user.uid,mOldPassword!!,mNewPassword!!)
        }
    }

    override fun onUpdateUserPayPassWordSuccess(userBean: UserBean) {
        mView!!.hideLoading()
        // Replaces the cached user with the server's copy, so the next click reads the returned
        // record.
        Hawk.put("user",userBean)
        mView!!.showError("设置支付密码成功！")
        // The onBind flag picks the destination after a first-time set.
        if (mIsFromSetting) {
            mRouter.routingSetting()
        } else {
            mRouter.routingReservationHistory()
        }
    }

    override fun onUpdateUserPayPassWordFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onsubmitNewPwdError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onsubmitNewPwdSuccess() {

        mView!!.hideLoading()
        mView!!.showError("修改支付密码成功！")
        // A change always returns to settings, whatever mIsFromSetting holds.
        mRouter.routingSetting()
    }
}
