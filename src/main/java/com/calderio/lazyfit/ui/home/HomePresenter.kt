/*
 * Drives the home screen and receives the replies from HomeInteractor. start shows the avatar of
 * the user cached in Hawk and, when isInit is true, asks for the venue list, a user refresh and
 * the pop-up check. The view's taps lead either to a router call or to a request that shows the
 * loading indicator first. Each reply callback hides the loading indicator, then shows the data,
 * an error or a new screen. The cached venue list and the refreshed user saved back to Hawk are
 * the state that later taps read.
 */
package com.calderio.lazyfit.ui.home

import android.content.Context

import com.calderio.data.dto.StudioVenueBean
import com.calderio.data.dto.StudioVenueDetailsBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class HomePresenter : BasePresenter(), HomeContracts.Presenter, HomeContracts.InteractorOutpur {

    /**
     * Built on first use and given this presenter as the output for all replies.
     */
    val mInteractor: HomeContracts.Interactor by lazy {
        HomeInteractor(this)
    }

    val mRouter: HomeContracts.Router by lazy {
        // Needs activity to be non-null the first time a route is taken.
        HomeRouter(activity!!)
    }

    var mView: HomeContracts.View? = null
    var studioVenueBeen: List<StudioVenueBean>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent is cast to the view, so onAttach must run before start or any callback, and
        // the parent must implement HomeContracts.View.
        mView = parent as HomeContracts.View
    }

    override fun start() {
        val user = Hawk.get<UserBean>("user")
        mView!!.showUserAvatar(user.definedPhoto)
        // Sends three requests at once, but only one loading indicator is shown; each reply hides
        // it, so the first reply to arrive removes it.
        if (isInit) {
            mView!!.showLoading()
            mInteractor.findStudioVenues()
            mInteractor.refreshUserInfo(user.uid)
            mInteractor.checkPopUpwindows(user.uid)
        }
    }

    override fun onRefreshHome() {
        mView!!.showLoading()
        mInteractor.findStudioVenues()
    }

    override fun onBigSaleButtonClick() {
        mRouter.routingParty()
    }

    override fun onSelectVenue(pos: Int) {
        // Reads the list stored by onFindStudioVenuesSuccess, so a tap before the list has loaded
        // throws. A venue with id 6 or above goes straight to reservation without a request; for
        // example, id 3 sends a details request with id 3 and that venue's venuesType.
        if (studioVenueBeen!![pos].id >= 6) {
            mRouter.routingReservationCourse()
        } else {
            mView!!.showLoading()
            mInteractor.findStudioVenuesDetails(
                studioVenueBeen!![pos].id,
                studioVenueBeen!![pos].venuesType
            )
        }
    }

    override fun onUserAvatarClick() {
        mRouter.routingMe()
    }

    override fun onBodyTestClick() {
        mView!!.showBodyTestDialog()
    }

    override fun onBodyTestDialogConfirm() {
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        mInteractor.getBodyHistory(user.uid)
    }

    override fun onHomeSearch() {
        mRouter.routingHomeSearch()
    }

    override fun checkPopUpwindowsSuccess() {
        mView!!.hideLoading()
        mView!!.showBigSale()
    }

    override fun checkPopUpwindowsError() {
        mView!!.hideLoading()
    }

    override fun onFindStudioVenuesSuccess(studioVenueBeen: List<StudioVenueBean>) {
        mView!!.hideLoading()
        // Stores the list so that a later onSelectVenue(pos) can look up the tapped venue by the
        // same index.
        this.studioVenueBeen = studioVenueBeen
        mView!!.showStudioVenues(studioVenueBeen)
    }

    override fun onFindStudioVenuesError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
        // Shows the message and also the request-error state, so the user can retry through
        // onRefreshHome.
        mView!!.showRequestError()
    }

    override fun onFindStudioVenuesDetailsSuccess(studioVenueDetailsBean: StudioVenueDetailsBean) {
        mView!!.hideLoading()
        mRouter.routingGymVenue(studioVenueDetailsBean)
    }

    override fun onFindStudioVenuesDetailsError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * Any request whose reply was sent here shows the message and sends the user to the login
     * screen.
     */
    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }

    override fun onRefreshUserInfoSuccess(user: UserBean) {
        mView!!.hideLoading()
        // Overwrites the cached user, so later Hawk reads for the avatar, venue details and
        // body-test history use the refreshed data.
        Hawk.put("user", user)
    }

    override fun onRefreshUserInfoFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun getBodyHistorySuccess(url: String?) {
        mView!!.hideLoading()
        mRouter.routingBodyTestHistory(url)
    }

    override fun getBodyHistoryError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }
}
