/*
 * Drives the personal-center screen by turning view taps into navigation or requests, and
 * interactor callbacks into view updates. The shared state is the UserBean cached in Hawk under
 * "user". start and the wallet flow read it, and a successful refresh or balance query writes it
 * back. Interactor and router are created lazily on first use. The view is taken from the parent
 * in onAttach, so onAttach must run before start or any callback that touches mView.
 */
package com.calderio.lazyfit.ui.me

import android.content.Context

import com.calderio.data.dto.BalanceBean
import com.calderio.data.dto.MermberPrivateBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

import java.util.ArrayList

class MePresenter : BasePresenter(), MeContracts.Presenter, MeContracts.InteractorOutput {

    var mView: MeContracts.View? = null
    val mInteractor: MeContracts.Interactor by lazy {
        MeInteractor(this@MePresenter)
    }
    val mRouter: MeContracts.Router by lazy {
        // Created on first access; activity must be non-null at that moment or the !! throws.
        MeRouter(activity!!)
    }
    var offerTimeList: ArrayList<MermberPrivateBean> = ArrayList()

    var friendMobile:String? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as MeContracts.View
    }

    /**
     * Requires a UserBean cached under "user". The message indicator is refreshed on every start.
     * When isInit is true the user is also re-fetched behind a loading indicator; otherwise the
     * cached user is shown without a request.
     */
    override fun start() {
        val user = Hawk.get<UserBean>("user")
        mInteractor.updateMsgState(user.uid)
        if (this.isInit) {
            mView!!.showLoading()
            mInteractor.refreshUserInfo(user.uid)
        } else {
            mView!!.showUserInfo(user)
        }
    }

    override fun onUserMsgButtonClick() {
        mRouter.routingUserMsg()
    }

    override fun onUserOfferTimeButtonClick() {
        mRouter.routingOfferTime(offerTimeList)
    }

    override fun onUserAvatarClick() {
        mRouter.routingUserAvatar()
    }

    override fun onUserBalanceButtonClick() {
        mRouter.routingWallet()
    }

    override fun onUserPrivateCourseButtonClick() {
        mRouter.routingRemainingCourse(true)
    }

    override fun onUserPublicCourseButtonClick() {
        mRouter.routingRemainingCourse(false)
    }

    override fun onLazyCoinButtonClick() {
        mRouter.routingLazyCoin()
    }

    override fun onEditUserInfoButtonClick() {
        mRouter.routingUserInfo()
    }

    /**
     * Unlike onUserBalanceButtonClick, which opens the wallet at once, this first fetches the
     * balance. The wallet opens only after queryUserBalanceSuccess updates the cache; on failure
     * an error is shown and the screen stays.
     */
    override fun onWalletButtonClick() {
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        mInteractor.queryUserBalance(user.uid)
    }

    override fun onCardHolderButtonClick() {
        mRouter.routingCardPackage()
    }

    override fun onOrderButtonClick() {
        mRouter.routingOrder()
    }

    override fun onCouponManagerClick() {
        mRouter.routingCouponManager()
    }

    override fun onMedalButtonClick() {
        mRouter.routingMedal()
    }

    override fun onCustomerServiceClick() {
        mView!!.showCustomerServiceDialog()
    }

    override fun onSettingButtonClick() {
        mRouter.routingSetting()
    }

    override fun onHappyShareButtonClick() {
        mRouter.routingHappyShare()
    }

    override fun onHappyShareChanged(mobile: String) {
        LogUtils.e("onHappyShareChanged(mobile: String): "+mobile)
        friendMobile = mobile
    }

    override fun onBoxButtonClick() {
        mRouter.routingBox()
    }

    override fun onUpdateMsgStateSuccess(count: Int) {
        if (count > 0) mView!!.showUserMsgState(true) else mView!!.showUserMsgState(false)
    }

    override fun onUpdateMsgStateFail(msg: String) {
        mView!!.showError(msg)
    }

    override fun onRefreshUserInfoSuccess(user: UserBean) {
        mView!!.hideLoading()
        // The fresh user replaces the cached copy, so later reads in start and
        // queryUserBalanceSuccess see it.
        Hawk.put("user", user)
        mView!!.showUserInfo(user)
    }

    override fun onRefreshUserInfoFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun CommonNetworkRequestError(errorMsg: String) {

    }

    override fun queryIsPrivateMemberSuccess(memberList: ArrayList<MermberPrivateBean>) {

    }

    override fun queryIsPrivateMemberError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * Can arrive while a loading indicator from start or the wallet flow is up, so the indicator
     * is hidden before the error is shown and the login screen opened.
     */
    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }

    override fun queryUserBalanceSuccess(balance: BalanceBean) {
        mView!!.hideLoading()
        val user = Hawk.get<UserBean>("user")
        // Stores the sum of both amounts before the wallet screen opens; for example, balance 50
        // and giftBalance 20 give user.balance 70.
        user.balance = balance.balance + balance.giftBalance
        Hawk.put("user", user)
        mRouter.routingWallet()
    }

    override fun queryUserBalanceError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }
}
