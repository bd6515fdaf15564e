/*
 * Defines the contracts of the personal-center screen as a view, presenter, interactor and router
 * split. The view forwards taps to Presenter. The presenter either navigates through Router or
 * asks Interactor for network data. Interactor answers asynchronously through InteractorOutput,
 * and the presenter then updates View. In MePresenter one object implements both Presenter and
 * InteractorOutput, so it is both the caller and the callback target.
 */
package com.calderio.lazyfit.ui.me

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.BalanceBean
import com.calderio.data.dto.MermberPrivateBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BaseInteractorOutputImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

import java.util.ArrayList

interface MeContracts {
    interface View {
        fun showError(msg: String)

        fun showUserInfo(user: UserBean)

        /**
         * Receives true when the unread count passed to onUpdateMsgStateSuccess is above zero and
         * false otherwise, so a count of 0 hides the indicator.
         */
        fun showUserMsgState(isShowSpot: Boolean)

        fun showLoading()

        fun hideLoading()

        fun showCustomerServiceDialog()
    }

    interface Presenter : BasePresenterImpl {
        fun onUserMsgButtonClick()

        fun onUserOfferTimeButtonClick()

        fun onUserAvatarClick()

        fun onUserBalanceButtonClick()

        fun onUserPrivateCourseButtonClick()

        fun onUserPublicCourseButtonClick()

        fun onLazyCoinButtonClick()

        fun onEditUserInfoButtonClick()

        fun onWalletButtonClick()

        fun onCardHolderButtonClick()

        fun onOrderButtonClick()

        fun onCouponManagerClick()

        fun onMedalButtonClick()

        fun onCustomerServiceClick()

        fun onSettingButtonClick()

        fun onHappyShareButtonClick()

        fun onHappyShareChanged(mobile: String)

        fun onBoxButtonClick()
    }

    interface Interactor : BaseInteractorImpl {
        fun updateMsgState(uid: Long)

        fun refreshUserInfo(uid: Long)

        fun queryisPrivateMember(uid: Long, dateTime: String?)

        fun queryUserBalance(uid: Long)
    }

    /**
     * Extends RxLifecycle.Impl because MeInteractor passes this output to bindLifecycle, which
     * ties each request's subscription to its lifecycle.
     */
    interface InteractorOutput : BaseInteractorOutputImpl, RxLifecycle.Impl {
        fun onUpdateMsgStateSuccess(count: Int)

        fun onUpdateMsgStateFail(msg: String)

        fun onRefreshUserInfoSuccess(user: UserBean)

        fun onRefreshUserInfoFail(msg: String)

        fun queryIsPrivateMemberSuccess(memberList: ArrayList<MermberPrivateBean>)

        fun queryIsPrivateMemberError(msg: String)

        /**
         * Reached only from updateMsgState, when the server reports a failure with error code
         * 30006; the presenter responds by routing to login.
         */
        fun onUserAuthorizationFailure()

        fun queryUserBalanceSuccess(balance: BalanceBean)

        fun queryUserBalanceError(msg: String)
    }

    interface Router : BaseRouterImpl {
        fun routingLogin()

        fun routingUserMsg()

        fun routingUserInfo()

        /**
         * True opens the private course list and false the public one, matching the two course
         * buttons of Presenter.
         */
        fun routingRemainingCourse(isRemainingPrivate: Boolean)

        fun routingUserAvatar()

        fun routingLazyCoin()

        fun routingWallet()

        fun routingCardPackage()

        fun routingOrder()

        fun routingCouponManager()

        fun routingMedal()

        fun routingHappyShare()

        fun routingSetting()

        fun routingBox()

        fun routingOfferTime(offerTimeList: ArrayList<MermberPrivateBean>)
    }
}
