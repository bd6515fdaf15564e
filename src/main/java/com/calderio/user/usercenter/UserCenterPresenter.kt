/*
 * Drives a user-center screen: it gets a UserCenterViewModel scoped to the view, subscribes to
 * four LiveData streams in onCreat, and refreshData fires the four matching requests only for a
 * logged-in user. Each result handler casts the HttpResult data to its expected bean and pushes
 * values to the view, or shows an error. The lazy-bean handler saves a detail URL in lazyPointUrl,
 * which toLazyBeanDetail reads later. The remaining methods open other screens through ARouter or
 * component services; most first check the login state, open the login route otherwise, and record
 * a tracking event.
 */
package com.calderio.user.usercenter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseFragment
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.statics.BaseUrl
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.http.UserWebHtmlUrl
import com.calderio.user.models.GiveCouponForNew
import com.calderio.user.models.LazyBeanAndLkCombineBean
import com.calderio.user.models.UserCenterCountCombineBean
import com.calderio.user.tracker.UserTracker
import org.greenrobot.eventbus.EventBus

/**
 * 用户中心
 */
class UserCenterPresenter(private val mView: UserCenterContract.View) : BasePresenter(), UserCenterContract.Presnter {
    /**
     * Created on first access, from subscribeUserData or refreshData. ViewModelProviders returns
     * the same instance for the same owner, so the view keeps its ViewModel across calls. A view
     * that is neither a Fragment nor a FragmentActivity makes the cast throw at that first access.
     */
    private val viewModel: UserCenterContract.ViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of((mView as Fragment)).get(UserCenterViewModel::class.java)
        } else {
            ViewModelProviders.of((mView as FragmentActivity)).get(UserCenterViewModel::class.java)
        }
    }
    /**
     * Stays empty until a successful lazy-bean result arrives, and is reset to empty when that
     * result has no detailUrl; toLazyBeanDetail opens nothing while it is empty.
     */
    private var lazyPointUrl: String = ""

    /**
     * Requires the view to be a BaseFragment that is attached to an activity, because the cast and
     * activity!! throw otherwise; every navigation method that tracks goes through here.
     */
    private fun initTrackMine(name:String){
        UserTracker.initTrackMineUserCenterFragment(name,(mView as BaseFragment<*>).activity!!)
    }

    private fun subscribeUserData() {
        // Observers are bound to the fragment's lifecycle, so results stop being delivered once it
        // is destroyed. This is called only from onCreat; a second call would register a second
        // set of observers and handle every result twice. These casts require a BaseFragment even
        // though the ViewModel also accepts a FragmentActivity owner.
        viewModel.getUserData().observe(mView as BaseFragment<*>, Observer { onUserDataResult(it) })
        viewModel.getUserCenterCountCombine().observe(mView as BaseFragment<*>, Observer { onUserCenterCountResult(it) })
        viewModel.getLazyBeanAndLkCombineBean().observe(mView as BaseFragment<*>, Observer { onLazyBeanResult(it) })
        viewModel.getGiveCouponNew().observe(mView as BaseFragment<*>,Observer{onGiveCouponResult(it)})
    }

    /**
     * Registers the result observers once the base presenter is created; refreshData only issues
     * requests, and results reach the view through these observers.
     */
    override fun onCreat() {
        super.onCreat()
        subscribeUserData()
    }

    override fun refreshData() {
        // When the user is logged out, no request is made and the view keeps whatever it showed
        // before.
        var isLogin = ServiceFactory.get().authService!!.isLogin()
        if (isLogin) {
            viewModel.requestUserData()
            viewModel.requestUserCenterCountCombine()
            viewModel.requestLazyBeanAndLkCombineBean()
            viewModel.requestGiveCouponNew()
        }

    }

    /*---------------------------数据返回处理-------------------------------*/
    private fun onUserDataResult(it: HttpResult<*>) {
        // On failure the message goes to the view first, then the status decides whether a
        // network-error state is also shown.
        if (it.isOK()) {
            mView.showUserDataSuccess(it.data as UserBean)
        } else {
            mView.showUserDataError(it.msg.toString())
            onNetWorkError(it.status)
        }
    }

    private fun onUserCenterCountResult(it: HttpResult<*>) {
        if (it.isOK()) {
            // Each missing part counts as zero. For example, noReadNum 3, a null assessCountBean
            // and unreadMsgCount 5 give red points of 3, 0 and 5.
            var trainingCount = (it.data as UserCenterCountCombineBean).trainingReportCountBean?.noReadNum
                    ?: 0
            mView.showRedPointOfTrainingReport(trainingCount)
            var assessCount = (it.data as UserCenterCountCombineBean).assessCountBean?.userHasNewAssess
                    ?: 0
            mView.showRedPointOfAccess(assessCount)
            var msgCount = (it.data as UserCenterCountCombineBean).unreadMsgCount ?: 0
            mView.showRedPoint(msgCount)

        } else {
            // A failed count request only shows a toast; onNetWorkError is not consulted here.
            mView.showToast(it.msg)
        }
    }

    private fun onLazyBeanResult(it: HttpResult<*>) {
        if (it.isOK()) {
            // LK VIP info is optional and its absence hides that section. lazyPointBean must be
            // present in any OK response, since the !! below throws if it is null.
            if ((it.data as LazyBeanAndLkCombineBean).userLKVipInfoBean != null) {
                mView.showUserLKVipInfo(
                        (it.data as LazyBeanAndLkCombineBean).userLKVipInfoBean!!)
            } else {
                mView.hideUserLKVip()
            }
            mView.showLazyPoint((it.data as LazyBeanAndLkCombineBean).lazyPointBean!!)
            // A null detailUrl is stored as empty, which disables toLazyBeanDetail until a later
            // result supplies a URL.
            lazyPointUrl = (it.data as LazyBeanAndLkCombineBean).lazyPointBean!!.detailUrl ?: ""
        } else {
            mView.showToast(it.msg)
        }
    }

    private fun onGiveCouponResult(it: HttpResult<*>){
        // The popup is requested through EventBus instead of the view, keyed "showGiveCouponPopup"
        // with a map holding successImage. Null data still posts, with an empty image. Failures
        // are ignored.
        if(it.isOK()){
            val map = HashMap<String,Any>()
            var successImg = (it.data as GiveCouponForNew?)?.successImg?:""
            map["successImage"] = successImg
            EventBus.getDefault().post(MessageWrap.getInstance("showGiveCouponPopup",map))
        }
    }

    /*---------------------------跳转接口-------------------------------*/

    override fun toLogin() {
        // Does nothing unless the view is a Fragment; the route comes from the auth service.
        if (mView is Fragment)
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl())
                    .navigation((mView as Fragment).activity)
    }

    override fun toUserDetail() {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if (isLogin) {
                // Tracking happens only for logged-in users, before navigating.
                initTrackMine(TrackerService.TrackEName.MY_AVATAR)
                ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserDetail())
                        .navigation((mView as Fragment).activity)
            } else {
                toLogin()
            }
        }
    }

    /**
     * Opens the generic user web page with a fixed title and the enterprise-club URL, without a
     * login check; tracking follows navigation.
     */
    override fun toApplyBusinessClub(activity: Activity) {
        if (mView is Fragment) {
            ARouter.getInstance()
                    .build(ServiceFactory.get().userService!!.toUserWeb())
                    .withString("title", "企业club")
                    .withString("url", UserWebHtmlUrl.enterpriseClub)
                    .navigation((mView as Fragment).activity)
            initTrackMine(TrackerService.TrackEName.MY_ECLUB)
        }
    }

    /**
     * Same as toApplyBusinessClub, but with the family-club URL and tracking name.
     */
    override fun toApplyFamilyClub(activity: Activity) {
        if (mView is Fragment) {
            ARouter.getInstance()
                    .build(ServiceFactory.get().userService!!.toUserWeb())
                    .withString("title", "家庭club")
                    .withString("url", UserWebHtmlUrl.familyClub)
                    .navigation((mView as Fragment).activity)
            initTrackMine(TrackerService.TrackEName.MY_FCLUB)
        }
    }

    override fun toUserOrder(activity: Activity) {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if (isLogin) {
                initTrackMine(TrackerService.TrackEName.MY_ORDER)
                // Order and coupon screens are opened by the user service itself rather than
                // through an ARouter route built here.
                ServiceFactory.get().userService!!.toUserOrder()
            } else {
                toLogin()
            }
        }
    }

    override fun toUserCoupon(activity: Activity) {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if (isLogin) {
                initTrackMine(TrackerService.TrackEName.MY_COUPON)
                ServiceFactory.get().userService!!.toUserCoupon()
            } else {
                toLogin()
            }
        }
    }


    override fun toUserLKVipInfo(linkUrl: String) {
        if (mView is Fragment) {
            // No login check and no tracking; the link opens with an empty title.
            ServiceFactory.get().activitiesService!!.toCommonActivity("", linkUrl)
        }
    }

    override fun toResetPassword(activity: Activity) {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if (isLogin) {
                // Records MY_SET_FACE even though this opens the reset-password route.
                initTrackMine(TrackerService.TrackEName.MY_SET_FACE)
                ARouter.getInstance().build(ServiceFactory.get().userService!!.toResetPassword())
                        .navigation((mView as Fragment).activity)
            } else {
                toLogin()
            }
        }
    }

    override fun toHeartRateDev(activity: Activity) {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if (isLogin) {
                // Navigates with the passed activity instead of the fragment's, then records
                // tracking.
                ARouter.getInstance()
                        .build(ServiceFactory.get().userService!!.toHeartRate())
                        .navigation(activity)
                initTrackMine(TrackerService.TrackEName.MY_HEART_DVC)
            } else {
                toLogin()
            }
        }
    }

    override fun toUserRunData(activity: Activity) {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if (isLogin) {
                // Like toHeartRateDev: navigates with the passed activity, then tracks.
                ARouter.getInstance()
                        .build(ServiceFactory.get().userService!!.toUserRunData())
                        .navigation(activity)
                initTrackMine(TrackerService.TrackEName.MY_RUN)
            } else {
                toLogin()
            }
        }
    }

    override fun toInviteGift(activity: Activity) {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if (isLogin) {
                initTrackMine(TrackerService.TrackEName.MY_INVITED_GIFT)
                // The invite page URL is built by appending "invite-v4" to
                // UserWebHtmlUrl.baseUrlV2.
                ServiceFactory.get().activitiesService!!.toCommonActivity("邀请有礼", UserWebHtmlUrl.baseUrlV2 + "invite-v4")
            } else {
                toLogin()
            }
        }
    }

    override fun toUserMessage(activity: Activity) {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if (isLogin) {
                // Records two tracking events, MY_MESSAGE before navigation and MY_MSG after.
                initTrackMine(TrackerService.TrackEName.MY_MESSAGE)
                ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserMessage())
                        .navigation((mView as Fragment).activity)
                initTrackMine(TrackerService.TrackEName.MY_MSG)
            } else {
                toLogin()
            }
        }
    }

    override fun toStudioContact(activity: Activity) {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if (isLogin) {
                initTrackMine(TrackerService.TrackEName.MY_CONTACT)
                // Builds the route from toUserAssessDetail, with a contact title and the
                // help-center URL; navigation() is called without a context.
                ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserAssessDetail())
                        .withString("title", "联系客服")
                        .withString("url", UserWebHtmlUrl.helpCenter.toString())
                        .navigation()
            } else {
                toLogin()
            }
        }
    }

    override fun toUserAssessReport(activity: Activity) {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if (isLogin) {
                initTrackMine(TrackerService.TrackEName.MY_TEST_REPORT)
                // Navigates with the passed activity.
                ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserAssessReport())
                        .navigation(activity)
            } else {
                toLogin()
            }
        }
    }

    override fun toSetting(activity: Activity) {
        if (mView is Fragment) {
            // No login check; settings open for any user.
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toSetting())
                    .navigation((mView as Fragment).activity)
            initTrackMine(TrackerService.TrackEName.MY_SETTING)
        }
    }

    override fun toFaceRecognition(activity: Activity) {
        if (mView is Fragment) {
            // Tracks MY_SET_WARDROBE before opening the face-recognition route, with no login
            // check.
            initTrackMine(TrackerService.TrackEName.MY_SET_WARDROBE)
            ARouter.getInstance().build(ServiceFactory.get().faceService!!.toFaceRecognition())
                    .navigation(activity)
        }
    }

    override fun toJoinLazyClub(activity: Activity, url: String?, title: String?) {
        if (mView is Fragment) {
            // A null or empty URL returns before anything is opened or tracked; a null title
            // becomes empty.
            if (url.isNullOrEmpty()) return
            ServiceFactory.get().activitiesService!!.toCommonActivity(title ?: "", url)
            initTrackMine(TrackerService.TrackEName.MY_JOIN)
        }
    }

    override fun toLazyBeanDetail(activity: Activity) {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if (isLogin) {
                // Tracking runs even when no URL has been stored and nothing opens.
                initTrackMine(TrackerService.TrackEName.MY_BEAN)
                if (lazyPointUrl.length > 0) {
                    ServiceFactory.get().activitiesService!!.toCommonActivity("我的懒豆", lazyPointUrl)
                }
            } else {
                toLogin()
            }
        }
    }

    override fun toDistribution(activity: Activity) {
        if (mView is Fragment) {
            // Opens a fixed H5 distribution page with an empty title; no login check or tracking.
            ServiceFactory.get().activitiesService!!.toCommonActivity("", BaseUrl.H5 + "activity/distributionActivity")
        }
    }

    override fun toLazyFood(activity: Activity) {
        // Has no Fragment check and, when logged out, opens the login route directly rather than
        // through toLogin. initTrackMine still needs a BaseFragment view.
        var isLogin = ServiceFactory.get().authService!!.isLogin()
        if (isLogin) {
            ARouter.getInstance().build(ServiceFactory.get().foodService!!.toLazyFood())
                    .navigation()
            initTrackMine(TrackerService.TrackEName.MY_FOOD)
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        }
    }

    override fun toUserTrainingReport(activity: Activity) {
        // Follows the same pattern as toLazyFood: no Fragment check, and a direct login route when
        // logged out.
        var isLogin = ServiceFactory.get().authService!!.isLogin()
        if (isLogin) {
            initTrackMine(TrackerService.TrackEName.MY_REPORT)
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toTrainingReport())
                    .navigation()
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        }
    }

    override fun toOfferTime(activity: Activity) {
        if (mView is Fragment) {
            var isLogin = ServiceFactory.get().authService!!.isLogin()
            if(isLogin){
                initTrackMine(TrackerService.TrackEName.MY_GIFT_TIME)
                // Besides the title and the offer-time URL, passes an int extra named "tag" to the
                // web page.
                ARouter.getInstance()
                        .build(ServiceFactory.get().userService!!.toUserWeb())
                        .withString("title", "赠时")
                        .withString("url", UserWebHtmlUrl.offerTime)
                        .withInt("tag",3003)
                        .navigation((mView as Fragment).activity)
            }else{
                toLogin()
            }
        }
    }

    /**
     * Only NETWORD_ERROR changes the view; HTTP_ERROR and any other status add nothing beyond the
     * message already shown.
     */
    private fun onNetWorkError(status: Int) {
        if (status == RetrofitException.Companion.ERROR.HTTP_ERROR) {
            //服务端错误
        } else if (status == RetrofitException.Companion.ERROR.NETWORD_ERROR) {
            //网络错误
            mView.showNetworkError()
        }
    }
}
