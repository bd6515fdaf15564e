/*
 * Drives a two-step code exchange. onExchangeClick stores the code and requests the exchange, and
 * that result opens the type choice and records oneToMany. onConfirmExchangeClick then sends the
 * check request with the stored code, oneToMany and the chosen type, and its result opens the
 * success dialog. Both observers are registered in onCreat with the view as lifecycle owner, and
 * the view is cast to BaseActivity throughout.
 */
package com.calderio.user.usercenter.usercouponexchange

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.utils.AppUtils
import com.calderio.user.tracker.UserTracker

class UserCouponExchangePresenter(val mView: UserCouponExchangeContract.View) : BasePresenter() , UserCouponExchangeContract.Presenter {
    /**
     * Fetched lazily from the view's ViewModelProviders store, so a recreated activity gets the
     * same instance along with its last stored results.
     */
    private val viewModel : UserCouponExchangeContract.ViewModel by lazy { obtainViewModel(this@UserCouponExchangePresenter) }
    /**
     * Null until the first non-empty exchange click; observers skip results while it is null, such
     * as a stored value replayed when they first start observing.
     */
    var mCdkeyNumber : String? = null
    private var oneToMany = 0

    override fun onCreat() {
        super.onCreat()
        viewModel.getExchangeCdKey().observe(mView as BaseActivity<*>, Observer {
            if (mCdkeyNumber == null) return@Observer
            if (it.isOK){
                (mView as BaseActivity<*>).hideLoading()
                mView.showChooseExchangeTypePopup(it.data)
                oneToMany  = it.data!!.oneToMany
            }else{
                (mView as BaseActivity<*>).hideLoading()
                (mView as BaseActivity<*>).showToast(it.msg.toString())
            }
            // Every exchange result, success or failure, is tracked with the code, status and
            // message.
            UserTracker.initTrackCouponExchangeResult(mCdkeyNumber!!.toString(),it.status.toString(),it.msg.toString(),(mView as BaseActivity<*>))
        })

        viewModel.checkCdkey().observe(mView as BaseActivity<*>, Observer {
            if (mCdkeyNumber == null) return@Observer
            if (it.isOK){
                (mView as BaseActivity<*>).hideLoading()
                // Passes the returned key text and exchangeType on to the view's success dialog.
                mView.showExchangeCdSuccessDialog(it.data!!.key,it.data!!.exchangeType)
            }else{
                (mView as BaseActivity<*>).hideLoading()
                (mView as BaseActivity<*>).showToast(it.msg.toString())
            }


        })
    }

    override fun onExchangeClick(cdkeyStr: String) {
        // Input arrives already trimmed with spaces removed, so whitespace-only input is rejected
        // here.
        if (cdkeyStr.equals("")){
            mView.showToast("兑换码不能为空")
            return
        }
        // Loading is shown before the request and hidden by the observers in both the success and
        // failure branches.
        mView.showLoadingSpecial("")
        mCdkeyNumber = cdkeyStr
        val version = AppUtils.version((mView as BaseActivity<*>))
        viewModel.requestExchangeCdKey(mCdkeyNumber!!,version)
    }

    override fun onConfirmExchangeClick(position: Int) {
        mView.showLoadingSpecial("")
        // Requires an earlier onExchangeClick to have set mCdkeyNumber.
        viewModel.requestCheckCdkey(mCdkeyNumber!!, oneToMany, position)
    }

    companion object {
        private fun obtainViewModel(presenter: UserCouponExchangePresenter): UserCouponExchangeViewModel {
            // The view must be a Fragment or a FragmentActivity; any other type fails the cast.
            return if (presenter.mView is Fragment) {
                ViewModelProviders.of(presenter.mView as Fragment).get(UserCouponExchangeViewModel::class.java)
            } else
                ViewModelProviders.of(presenter.mView as FragmentActivity).get(UserCouponExchangeViewModel::class.java)
        }
    }
}
