/*
 * Drives the post-reservation page. It forwards page requests to a ViewModel scoped to the view's
 * Fragment or Activity, and turns the results into view updates. onCreat subscribes one observer
 * per LiveData stream, with the view as lifecycle owner, and each result goes to a handler in the
 * companion object. Those handlers update the view, show a toast, or keep state that later clicks
 * read: recommendId for tracking, fissionId and the pay bean. Clicks are routed through ARouter,
 * ServiceFactory services, or a confirmation dialog before a WeChat mini program opens. A
 * recommended course is stored before its course type list is requested, so the async result can
 * be matched back to it.
 */
package com.calderio.reserver.reserver.reserversuccess

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.reserver.models.BannerAdsData
import com.calderio.reserver.models.CourseTypeListBean
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.GuideHintBean
import com.calderio.reserver.models.HotActivityData
import com.calderio.reserver.models.PayBean
import com.calderio.reserver.models.RecommendClass
import com.calderio.reserver.models.RecommendCourse
import com.calderio.reserver.models.RecommendMore
import com.calderio.reserver.tracker.ReserverTracker
import com.alibaba.android.arouter.launcher.ARouter

/**
 * mView is cast to BaseActivity as lifecycle owner, toast host and tracking context, and to
 * Fragment or FragmentActivity when the ViewModel is created.
 */
class ReserverSuccessPresenter(private val mView: ReserverSuccessContract.View) : BasePresenter(), ReserverSuccessContract.Presenter {
    /**
     * Created on first use. ViewModelProviders returns the same instance for the same owner, so it
     * survives as long as that owner's ViewModel store does.
     */
    private val viewModel: ReserverSuccessContract.ViewModel by lazy { createViewModel(this) }
    /**
     * Assigned only on a successful pay-success-link result; it stays null until then.
     */
    private var mPayBean: PayBean? = null
    /**
     * Null until the recommend class result arrives. Clicks before that are tracked with a null
     * id.
     */
    private var recommendId: String? = null
    /**
     * Defaults to 0 and stays 0 if the create-fission result carries no id.
     */
    private var fissionId: Int = 0
    /**
     * Holds the last clicked PRIVATE_LIST or DOCTOR_LIST course while its course type list loads.
     */
    private var recommendCourse: RecommendCourse? = null

    override fun requestQueryGuideConfig(type: Int) {
        viewModel.requestQueryGuideConfig(type)
    }

    override fun requestUpdateGuideStatus(type: Int) {
        viewModel.requestUpdateGuideStatus(type)
    }

    override fun requestPaySuccessLink(contractId: String?) {
        // Null or empty ids produce no request and no result, so the view gets no callback.
        if (!contractId.isNullOrEmpty()) viewModel.requestPaySuccessLink(contractId)
    }

    override fun requestCourseCommend(contractId: String?) {
        if (!contractId.isNullOrEmpty()) viewModel.requestCourseCommend(contractId)
    }

    override fun createFission(shareType: Int, contractId: String) {
        viewModel.requestCreateFission(shareType, contractId, "1")
    }

    override fun startFission(shareType: Int) {
        viewModel.requestStartFission(shareType)
    }

    override fun recommendItemClick(recommendCourse: RecommendCourse) {
        // Type 2 opens a mini program after confirmation and is tracked under a fixed label. Any
        // other type is tracked by course name and then dispatched by jumpType. An unlisted
        // jumpType is only tracked.
        if (recommendCourse.type == 2) {
            openWXMini(recommendCourse.appId,recommendCourse.jumpType)
            ReserverTracker.paysuccessCommendCourseList("TRAINING_COURSE",recommendId, mView as BaseActivity<*>)
        } else {
            ReserverTracker.paysuccessCommendCourseList(recommendCourse.courseName,recommendId, mView as BaseActivity<*>)
            when (recommendCourse.jumpType) {
                "PRIVATE_LIST" -> {
                    // Must be stored before the request, because jumpCourseDetail matches the
                    // async result against it. A second click before the result arrives overwrites
                    // it, so the latest click wins.
                    this.recommendCourse = recommendCourse
                    // PRIVATE_LIST requests course class 1 and DOCTOR_LIST requests 4. The !!
                    // throws if AppUtils.version returns null.
                    viewModel.requestCourseTypeList(AppUtils.version(mView as BaseActivity<*>)!!,1)
                }
                "DOCTOR_LIST" -> {
                    this.recommendCourse = recommendCourse
                    viewModel.requestCourseTypeList(AppUtils.version(mView as BaseActivity<*>)!!,4)
                }
                "SMALL_LIST" -> toGroupCourseDetail(recommendCourse.courseId, 0, recommendCourse.courseName)
                "GROUP_LIST" -> toGroupCourseDetail(recommendCourse.courseId, 1, recommendCourse.courseName)
            }

        }


    }

    override fun recommendMoreClick(recommendMore: RecommendMore) {
        //跟踪
        ReserverTracker.paysuccessCheckmoreBtn(recommendMore.jumpType,recommendId, mView as BaseActivity<*>)
        when (recommendMore.jumpType) {
            "PRIVATE_LIST" -> {
                toNormalCoachOrDr(true)
            }
            "DOCTOR_LIST" -> {
                toNormalCoachOrDr(false)
            }
            "SMALL_LIST" -> {
                ARouter.getInstance().build("/home/tutorial")
                        .withString("courseTime", recommendMore.date)
                        .withBoolean("isShowTracker",true)
                        .navigation()
            }
            "GROUP_LIST" -> {
                // Group list arguments travel as one map object, carrying the chosen date and
                // isGuidance set to false.
                val args = HashMap<String, Any>()
                args["isGuidance"] = false
                args["courseTime"] = recommendMore.date
                ARouter.getInstance().build("/home/GroupDanceList")
                        .withString("cityId", LocationStatic.cityId)
                        .withObject("args", args)
                        .withBoolean("isShowTracker",true)
                        .navigation()
            }
        }
    }

    override fun requestSendGiftsPopup(contractId: String) {
        viewModel.requestSendGiftsPopup(contractId)
    }

    override fun requestBannerAdsList() {
        viewModel.requestBannerAdsList()
    }

    override fun requestHotActivity() {
        viewModel.requestHotActivity()
    }

    override fun bannerAdsListClick(bean: BannerAdsData) {
        // A null or 0 linkType means the banner does nothing. A missing shoudleLogin is treated as
        // false.
        if (bean.linkType != null && bean.linkType != 0){
            val linkType = bean.linkType!!
            ServiceFactory.get().appService!!.appNavigator(linkType,bean.path,bean.shoudleLogin?:false,bean.linkAppId,mView as BaseActivity<*>,"打开微信小程序")
        }

    }

    override fun hotActivityItemClick(bean: HotActivityData) {
        // linkType 1 opens the common activity page with bean.path. Otherwise the path is used as
        // a mini program path, and only when linkMiniAppId is non-empty.
        if (bean.linkType == 1) {
            ServiceFactory.get().activitiesService!!
                .toCommonActivity("", bean.path)
        } else {
            if (bean.linkMiniAppId != null && bean.linkMiniAppId.isNotEmpty()) {
                openWXMini(bean.linkMiniAppId, bean.path)
            }
        }

    }

    /**
     * Observers are tied to mView's lifecycle, so LiveData stops delivering once it is destroyed.
     * Each stream gets exactly one observer here.
     */
    override fun onCreat() {
        super.onCreat()
        viewModel.queryGuideConfig().observe(mView as BaseActivity<*>, Observer { result -> onQueryGuideConfigResult(this, result) })
        viewModel.updateGuideStatus().observe(mView as BaseActivity<*>, Observer { result -> onUpdateGuideStatusResult(this, result) })
        viewModel.getPaySuccessLink().observe(mView as BaseActivity<*>, Observer { result -> onPaySuccessLinkResult(this, result) })
        viewModel.createFission().observe(mView as BaseActivity<*>, Observer { result -> onCreateFissionResult(this, result) })
        viewModel.startFission().observe(mView as BaseActivity<*>, Observer { result -> onStartFissionResult(this, result) })
        viewModel.getRecommendClass().observe(mView as BaseActivity<*>, Observer { result -> onRecommendClassLoaded(this, result) })
        viewModel.getCourseTypeList().observe(mView as BaseActivity<*>, Observer { result -> onCourseTypeListResult(this, result) })
        viewModel.getSendGiftsPopupBean().observe(mView as BaseActivity<*>, Observer { result -> onSendGiftsPopupResult(this, result) })
        viewModel.getHotActivityData().observe(mView as BaseActivity<*>, Observer { result -> onHotActivityResult(this, result) })
        viewModel.getBannerAdsList().observe(mView as BaseActivity<*>, Observer { result -> onBannerAdsLoaded(this, result) })
    }

    companion object {
        /**
         * Handlers take the presenter explicitly and reach its private state through it.
         */
        private fun onQueryGuideConfigResult(presenter: ReserverSuccessPresenter, result: HttpResult<GuideHintBean>) {
            if (result.isOK()) {
                // The !! throws if a successful result carries null data.
                presenter.mView.showGuideHint(result.data!!)
            }
        }

        private fun onUpdateGuideStatusResult(presenter: ReserverSuccessPresenter, result: HttpResult<Any>) {
            // On failure the hint stays visible and only the message is toasted.
            if (result.isOK()) {
                presenter.mView.hideGuideHint()
            } else {
                (presenter.mView as BaseActivity<*>).showToast(result.msg)
            }
        }

        private fun onPaySuccessLinkResult(presenter: ReserverSuccessPresenter, result: HttpResult<PayBean>) {
            if (result.isOK()) {
                presenter.mPayBean = result.data
            }
        }

        private fun onCreateFissionResult(presenter: ReserverSuccessPresenter, result: HttpResult<FissionInfo>) {
            if (result.isOK()) {
                // The popup is shown even when data is null. In that case fissionId falls back to
                // 0.
                presenter.mView.showSharePopup(result.data)
                presenter.fissionId = result.data?.fissionId ?: 0
            }
        }

        private fun onStartFissionResult(presenter: ReserverSuccessPresenter, result: HttpResult<Any>) {
            // Success is silent; only failures reach the user, as a toast.
            if (!result.isOK()) {
                (presenter.mView as BaseActivity<*>).showToast(result.msg)
            }
        }

        private fun onRecommendClassLoaded(presenter: ReserverSuccessPresenter, result: HttpResult<RecommendClass>) {
            if (result.isOK()) {
                // recommendId is set before the view is updated, so tracking from recommendation
                // clicks carries this id.
                presenter.recommendId = result.data?.id
                presenter.mView.showRecommendClass(result.data)
            } else {
                (presenter.mView as BaseActivity<*>).showToast(result.msg)
            }
        }

        private fun onHotActivityResult(presenter: ReserverSuccessPresenter, result: HttpResult<List<HotActivityData>>) {
            if (result.isOK()) {
                presenter.mView.showHotActivity(result.data!!)
            }
        }

        private fun onSendGiftsPopupResult(presenter: ReserverSuccessPresenter, result: HttpResultV2<Int>) {
            if (result.isOK()) {
                // Only 1 or 2 reach the view. For example, null, 0 or 3 leave the popup hidden.
                if (result.data != null && (result.data == 1 || result.data == 2)) {
                    presenter.mView.showSendGiftsPopup(result.data!!)
                }
            }
        }

        private fun onBannerAdsLoaded(presenter: ReserverSuccessPresenter, result: HttpResultV2<List<BannerAdsData>>) {
            if (result.isOK()) {
                // An empty list is treated like no data, and showBannerAdsList is not called.
                if (result.data != null && result.data!!.isNotEmpty()) {
                    presenter.mView.showBannerAdsList(result.data!!)
                }
            }
        }

        private fun dismissDialog(dialog: AlertDialog) {
            dialog.dismiss()
        }

        private fun confirmOpenWxMini(appId: String, path: String, dialog: AlertDialog) {
            // The dialog is dismissed before the mini program opens, so it does not stay on
            // screen.
            dialog.dismiss()
            ServiceFactory.get().thirdPartyService!!.openWxMini(appId, path)
        }

        private fun createViewModel(presenter: ReserverSuccessPresenter): ReserverSuccessViewModel {
            val view = presenter.mView
            // Fragment is checked first. Any view that is neither a Fragment nor a
            // FragmentActivity makes the cast throw.
            return if (view is Fragment) {
                ViewModelProviders.of(view as Fragment)[ReserverSuccessViewModel::class.java]
            } else {
                ViewModelProviders.of(view as FragmentActivity)[ReserverSuccessViewModel::class.java]
            }
        }
    }

    /**
     * Nothing opens until the user taps confirm; cancel only dismisses the dialog.
     */
    private fun openWXMini(appId: String, path: String) {
        AlertDialog.Builder(mView as BaseActivity<*>?)
            .setContent("打开微信小程序")
            .setCancelButton("取消") { dialog -> dismissDialog(dialog) }
            .setConfirmButton("允许") { dialog -> confirmOpenWxMini(appId, path, dialog) }
            .show()
    }

    private fun onCourseTypeListResult(presenter: ReserverSuccessPresenter, result: HttpResult<List<CourseTypeListBean>>) {
        if (result.isOK()) {
            // A successful result with null data does nothing.
            result.data?.let { presenter.jumpCourseDetail(it) }
        } else {
            (presenter.mView as BaseActivity<*>).showToast(result.msg)
        }
    }


    private fun toNormalCoachOrDr(isPrivate: Boolean) {
        // Private coaches use labelCode 11 and the other case uses 10. The route itself comes from
        // the home service.
        ARouter.getInstance().build(ServiceFactory.get().homeService!!.getCoachList())
                .withString("cityId", LocationStatic.cityId)
                .withInt("labelCode", if (isPrivate) 11 else 10)
                .withBoolean("isShowTracker", true)
                .navigation()
    }

    private fun jumpCourseDetail(list: List<CourseTypeListBean>){
        // The first bean whose courseTypeId equals the stored courseId wins. For example, with ids
        // [3, 7] and courseId 7, the second bean opens with "coach" for PRIVATE_LIST or "doctor"
        // otherwise.
        for (bean in list){
            if (recommendCourse != null && bean.courseTypeId == recommendCourse!!.courseId){
                ServiceFactory.get().homeService!!.routerPrivateCourseTypeDetailsJump(if (recommendCourse?.jumpType == "PRIVATE_LIST")"coach" else "doctor", LocationStatic.cityId,
                    bean.classMinute.toString(), bean.bgImage ?: "", bean.courseTypeId.toString(), bean.title ?: "", bean.videoUrl
                    ?: "", bean.videoDesc ?: "", true)
                // Returning here skips the fallback to the coach list.
                return
            }
        }

        // With no match, including an empty list, the matching coach list opens. If no course was
        // stored, nothing happens.
        if (recommendCourse?.jumpType == "PRIVATE_LIST") toNormalCoachOrDr(true) else if (recommendCourse?.jumpType == "DOCTOR_LIST") toNormalCoachOrDr(false)

    }

    private fun toGroupCourseDetail(courseId: Int, courseClass: Int, courseTypeTitle: String) {
        // Only courseId and courseClass are forwarded to the router.
        ServiceFactory.get().homeService!!.routerGroupDance(courseId, courseClass)
    }
}
