/*
 * Drives the private-course intro screen by turning view actions into ViewModel requests,
 * analytics events and route navigation, and by pushing ViewModel results back to the view. The
 * ViewModel is created lazily and scoped to the view, and onCreat must run before any request so
 * that its LiveData observers exist when results arrive. toReserve stores the course type,
 * private-course type and expect id, and the later tracking calls read them. The coach-list page
 * counter is shared between requestCoachList, which advances or resets it, and the list and error
 * observers, which read it or roll it back.
 */
package com.calderio.home.ui.guidance.privateCourse

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.statics.LocationStatic
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.componentservice.tracker.TrackerService.TrackEName
import com.calderio.componentservice.tracker.TrackerService.TrackPName
import com.calderio.home.models.CoachIncludeGuide
import com.calderio.home.models.Studio
import com.calderio.home.statics.LastSelectedStudioInfo
import com.alibaba.android.arouter.launcher.ARouter
import java.util.HashMap

class PrivateCourseIntroPresenter(private val mView: PrivateCourseIntroContract.View) : BasePresenter(), PrivateCourseIntroContract.Presenter {


    /**
     * The ViewModel is scoped to the fragment when the view is one and to the activity otherwise.
     * Any other kind of view fails the FragmentActivity cast on first access.
     */
    private val mViewModel: PrivateCourseIntroViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of(mView as Fragment).get(PrivateCourseIntroViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(PrivateCourseIntroViewModel::class.java)
        }
    }
    /**
     * Holds the stat type of the previous coach-list request, which requestCoachList compares
     * against to decide whether to keep paging.
     */
    private var lastStatType = 1
    private var mCoachListPageNum = 1

    /**
     * Set to 1 for "coach" courses and 2 for any other type. toReserve sets it, and tracking and
     * click-type values read it.
     */
    private var mPtType = 1
    private var mExpectId = 1
    /**
     * Stays null until toReserve runs, and initTrackChangeStudio dereferences it with !!, so that
     * call must come after toReserve.
     */
    private var mCourseTypeId: String? = null

    /**
     * Reads the two keys that the ViewModel's zipped request builds. A missing key or a value of
     * the wrong type shows the error toast rather than passing partial data to the view.
     */
    private fun studioAndPriceResultHandle(data: Map<String, Any>) {
        val studioList = data.get("studioList") as? List<*>
        val priceRanges = data.get("priceRanges") as? Map<*, *>
        if (studioList != null && priceRanges != null) {
            mView.getStudioAndPriceDataSuccess(studioList as List<Studio>, priceRanges as Map<String, Any>)
        } else {
            mView.showToast("返回数据异常，请重试")
        }
    }

    override fun initTrackChangeStudio(stdIdBefore: Int, stdIdAfter: Int) {
        // Each tracking method repeats the same order: initCommonInfo with the activity, then the
        // event name, then the page name, then the business map. Each one also requires the view
        // to be a BaseActivity.
        ServiceFactory.get().trackService!!.initCommonInfo(mView as BaseActivity<*>)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackEName.PT_ITD_NEW_PT_LIST_CHG_STD)
        ServiceFactory.get().trackService!!.addPageInfo(TrackPName.PT_ITD)
        val businessMap = HashMap<String, Any>()
        businessMap["std_id_before"] = stdIdBefore
        businessMap["std_id_after"] = stdIdAfter
        businessMap["ct_id"] = mCourseTypeId!!
        ServiceFactory.get().trackService!!.addBusinessInfo(businessMap)
    }

    override fun initTrackPtItem(stdId: Int, ctId: Int, itemId: Int, pos: Int, isBook: Boolean) {
        ServiceFactory.get().trackService!!.initCommonInfo(mView as BaseActivity<*>)
        if (!isBook) {
            ServiceFactory.get().trackService!!.addCommonInfo(TrackEName.PT_ITD_PT_NEW_ITEM)
        } else {
            ServiceFactory.get().trackService!!.addCommonInfo(TrackEName.PT_ITD_PT_NEW_PT_ITEM_BOOK)
        }
        ServiceFactory.get().trackService!!.addPageInfo(TrackPName.PT_ITD)
        val businessMap = HashMap<String, Any>()
        businessMap["pt_title"] = mPtType
        businessMap["std_id"] = stdId
        businessMap["ct_id"] = ctId
        businessMap["source"] = 1
        val clickMap = HashMap<String, Any>()
        // The click type follows the private-course type, for example mPtType 1 gives 2 and
        // mPtType 2 gives 3.
        clickMap["type"] = if (mPtType == 1) 2 else 3
        clickMap["id"] = itemId
        clickMap["pos"] = pos
        businessMap["click_item"] = clickMap
        ServiceFactory.get().trackService!!.addBusinessInfo(businessMap)
    }

    private fun initTrackReserve() {
        ServiceFactory.get().trackService!!.initCommonInfo(mView as BaseActivity<*>)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackEName.PT_ITD_BOOK)
        ServiceFactory.get().trackService!!.addPageInfo(TrackPName.PT_ITD)
        val businessMap = HashMap<String, Any>()
        businessMap["pt_title"] = mPtType
        businessMap["expect_id"] = mExpectId
        ServiceFactory.get().trackService!!.addBusinessInfo(businessMap)
    }

    override fun initTrackSearchMore() {
        ServiceFactory.get().trackService!!.initCommonInfo(mView as BaseActivity<*>)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackEName.PT_ITD_NEW_PT_LIST_MORE)
        ServiceFactory.get().trackService!!.addPageInfo(TrackPName.PT_ITD)
        val businessMap = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessMap)
    }

    /**
     * Page start and end events carry the same extras, with pt_title set to 1 for "coach" and 2
     * otherwise, stamped with the current time.
     */
    override fun initTrackStartOrEnd(isStart: Boolean, type: String) {
        val businessMap = HashMap<String, Any?>()
        businessMap["pt_title"] = if (type == "coach") 1 else 2
        businessMap["source"] = 1
        if (isStart) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(mView as BaseActivity<*>,
                    TrackPName.PT_ITD, System.currentTimeMillis(), businessMap)
        } else {
            ServiceFactory.get().trackService!!.trackPageEndWithExtra(mView as BaseActivity<*>,
                    TrackPName.PT_ITD, System.currentTimeMillis(), businessMap)
        }
    }

    override fun onCreat() {
        super.onCreat()
        initViewModelObserver()
    }

    private fun initViewModelObserver() {
        mViewModel.run {
            // Closes the loading indicator opened by toReserve before handing the data on.
            mStudioAndPriceData.observe(mView as BaseActivity<*>) {
                (mView as BaseActivity<*>).hideLoading()
                studioAndPriceResultHandle(it)
            }
            mCoachListData.observe(mView as BaseActivity<*>) {
                // Any page other than 1 counts as loading more, so the view appends to the list
                // rather than replacing it.
                mView.showReservePopupCoachList(mCoachListPageNum != 1, it)
            }
            mCoachListErrorMsg.observe(mView as BaseActivity<*>) {
                val isLoadMore = mCoachListPageNum != 1
                // Rolls the counter back after a failure, so that the next advance requests the
                // same page again.
                mCoachListPageNum--
                mView.showReservePopupCoachError(isLoadMore)
            }
            // Studio and price failures arrive here as a code and message map, and the ViewModel
            // always fills msg with a String.
            mExceptionMsg.observe(mView as BaseActivity<*>) {
                (mView as BaseActivity<*>).hideLoading()
                (mView as BaseActivity<*>).showToast(it.get("msg") as String)
            }
        }
    }

    override fun requestCoachList(isFirstPage: Boolean, searchKey: String, maxPrice: Int?, minPrice: Int?, dataMap: Map<String, Any?>, statType: Int) {

        // Advance the page only when loading more with the same stat type; otherwise restart at page 1
        mCoachListPageNum = if (isFirstPage && lastStatType == statType) mCoachListPageNum + 1 else 1

        // The "type" string is mapped to the numeric course type, 1 for "coach" and 2 otherwise.
        // The cityId and courseTypeId values must be Strings or the casts throw.
        mViewModel.getCoachList(searchKey,
                dataMap["cityId"] as String,
                ServiceFactory.get().authService!!.getUserId(),
                dataMap["courseTypeId"] as String,
                if (dataMap["type"] as String == "coach") 1 else 2,
                minPrice,
                maxPrice,
                mCoachListPageNum, statType)

        // Recorded after the request so that the next call can tell whether the stat type changed.
        lastStatType = statType
    }

    override fun selectReserveStudio(big : Int, studio : Studio) {
        // Stores the choice in a shared static holder as well as updating the popup, so the
        // selection outlives this presenter.
        LastSelectedStudioInfo.studio = studio
        mView.showReservePopupSwitchStudio(studio, big)
    }

    override fun toCoachDetail(stdId: Int, cid: Int) {
        ServiceFactory.get().homeService!!.gotoCoachDetail(stdId, cid)
    }

    override fun toReservationPrivateCourse(course: Map<String, Any>, data: CoachIncludeGuide, studio: Studio) {
        // A logged-in user with a correct mobile goes to the reservation route. A user who is not
        // logged in goes to login. A logged-in user whose mobile is not correct goes to mobile
        // binding.
        if (ServiceFactory.get().authService!!.isLogin() && ServiceFactory.get().authService!!.isCorrectMobile()) {
            ARouter.getInstance()
                    .build(ServiceFactory.get().reserverService!!.toReserverPrivateCourse())
                    .withParcelable("course", SmallCourse().apply {
                        bgImage = course.get("courseImgUrl") as String
                        coachId = data.id
                        coachName = data.stagename
                        price = data.starprice
                        // courseTypeId must be a numeric string, for example "12" becomes 12.
                        // Otherwise parseInt throws.
                        courseId = Integer.parseInt(course.get("courseTypeId") as String)
                        courseTitle = course.get("courseTypeTitle") as String
                        studioId = studio.id
                        type = if (course.get("type") as String == "coach") 1 else 2
                        courseSubType = 2
                        studioName = studio.studioName
                        // courseTime must arrive as a Double, for example 45.0 becomes 45 minutes.
                        classMinute = (course.get("courseTime") as Double).toInt()
                    })
                    .navigation()
        } else if (!ServiceFactory.get().authService!!.isLogin()) {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        } else {
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
        }
    }

    override fun toReserve(map: Map<String, Any>) {
        // The matching hideLoading runs in the studio-and-price and exception observers.
        mView.showLoading("")
        val userId = ServiceFactory.get().authService!!.getUserId()
        val cityId = map.get("cityId") as String
        // This is stored before the request because initTrackChangeStudio later reads it.
        mCourseTypeId = map.get("courseTypeId") as String
        val latitude = LocationStatic.latitude
        val longitude = LocationStatic.longitude
        // 判断私教类型 1教练2普通
        mPtType = if (map.get("type") as String == "coach") 1 else 2
        // The request is asynchronous, so its result reaches the observers only after this method
        // has returned.
        mViewModel.getStudioAndPriceData(cityId, userId, mCourseTypeId!!, latitude, longitude)
        // This is set before initTrackReserve below, which sends it as expect_id.
        mExpectId = (map.get("expectId") as Double).toInt()
        // 私教购买_跳转私教预约页 埋点
        initTrackReserve()
    }
}
