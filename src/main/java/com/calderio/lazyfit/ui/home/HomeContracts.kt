/*
 * Declares the home screen's contracts, so each role depends only on an interface. The presenter
 * receives user actions from the View and calls the Interactor. The Interactor reports back
 * through InteractorOutpur, where each request has a success and an error callback. The Router
 * carries out navigation, and ChildView only toggles loading.
 */
package com.calderio.lazyfit.ui.home

import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.StudioVenueBean
import com.calderio.data.dto.StudioVenueDetailsBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface HomeContracts {
    interface View{
        fun showLoading()
        fun hideLoading()
        fun showStudioVenues(studioVenueBeen: List<StudioVenueBean>)
        fun showBigSale()
        fun showBodyTestDialog()
        /**
         * The URL may be null, and implementations must handle a missing avatar.
         */
        fun showUserAvatar(url:String?)
        fun showError(msg: String)
        fun showRequestError()
    }
    interface ChildView{
        fun showLoading()
        fun hideLoading()
    }

    interface Presenter : BasePresenterImpl {
        fun onUserAvatarClick()
        fun onSelectVenue(pos:Int)
        fun onBodyTestClick()
        fun onBigSaleButtonClick()
        fun onBodyTestDialogConfirm()
        fun onHomeSearch()
        fun onRefreshHome()
    }

    interface Interactor :BaseInteractorImpl {
        fun findStudioVenues()
        /**
         * The result arrives through onFindStudioVenuesDetailsSuccess, whose bean has the type
         * that routingGymVenue takes.
         */
        fun findStudioVenuesDetails(studioVenuesId:Int,venuesType:Int)
        fun refreshUserInfo(uid:Long)
        fun getBodyHistory(uid:Long)
        /*检查是否显示温馨提示弹窗*/
        fun checkPopUpwindows(uid: Long)
    }

    /**
     * Besides the callbacks, implementers also provide RxLifecycle.Impl.
     */
    interface InteractorOutpur :RxLifecycle.Impl{
        fun onUserAuthorizationFailure()
        fun onFindStudioVenuesSuccess(studioVenueBeen: List<StudioVenueBean>)
        fun onFindStudioVenuesError(msg:String)
        fun onFindStudioVenuesDetailsSuccess(studioVenueDetailsBean:StudioVenueDetailsBean)
        fun onFindStudioVenuesDetailsError(msg:String)
        fun onRefreshUserInfoSuccess(user:UserBean)
        fun onRefreshUserInfoFail(msg: String)
        /**
         * The nullable URL has the same type that routingBodyTestHistory accepts.
         */
        fun getBodyHistorySuccess(url:String?)
        fun getBodyHistoryError(msg:String)
        fun checkPopUpwindowsSuccess()
        fun checkPopUpwindowsError()
    }

    interface Router :BaseRouterImpl {
        fun routingBodyTestHistory(url:String?)
        fun routingLogin()
        fun routingGymVenue(studioVenueDetailsBean:StudioVenueDetailsBean)
        fun routingReservationCourse()
        fun routingParty()
        fun routingMe()
        fun routingHomeSearch()
        fun back()
    }


}
