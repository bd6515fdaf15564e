/*
 * Drives a coach detail screen: view actions arrive through the presenter interface and become
 * view-model requests or navigation, and LiveData results from the view model are pushed back to
 * the view. onCreat registers the observers and initData starts the first load. The coach-detail
 * result then fills coachDetail, the tab and sub-type, the collect state and the first evaluation
 * page, which later actions read. Navigation either builds explicit Intents on the hosting
 * activity or goes through ARouter paths supplied by ServiceFactory services, with reservations,
 * collecting and sharing gated on login. Evaluation paging, the collect toggle and the share jump
 * path are mutable fields shared between observers and actions.
 */
package com.calderio.home.ui.coach

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.componentservice.reserver.SmallGroupDance
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.models.AvaCourse
import com.calderio.home.models.AvaCourses
import com.calderio.home.models.CoachDetail
import com.calderio.home.models.Course
import com.calderio.home.models.CourseCardCode
import com.calderio.home.models.DayCourseGroup
import com.calderio.home.models.Evaluate
import com.calderio.home.models.SevenDataFlagBean
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.ui.coach.coachGuarantee.CoachGuaranteeActivity
import com.calderio.home.ui.coach.coachcase.CoachCaseActivity
import com.calderio.home.ui.course_detail.groupdance.GroupDanceActivity
import com.calderio.home.ui.course_detail.privatecourse.PrivateCourseActivity
import com.calderio.home.ui.dancelist.coach.CoachGroupDanceListActivity

import java.util.ArrayList

/**
 * Most methods cast mView to BaseActivity, so the view must be an activity for them to work; only
 * the view-model lookup also accepts a Fragment.
 */
class CoachPresenter(val mView: CoachContract.View) : BasePresenter(), CoachContract.Presenter {

    /**
     * Created on first access and scoped to the Fragment when the view is one, otherwise to the
     * activity, so the same CoachViewModel and its LiveData outlive configuration changes within
     * that scope.
     */
    private val viewModel: CoachContract.ViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of((mView as Fragment)).get(CoachViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(CoachViewModel::class.java)
        }
    }

    private var coachId: Int? = null
    private var cityId: String? = null
    /**
     * -1 means no courseTypeId extra was passed; bindCoachId treats any other value as a
     * time-limited entry.
     */
    private var courseTypeId: Int = -1
    /**
     * 1 when the coach is collected, 0 otherwise. It is set from the detail result and by the
     * create and cancel observers, and toCollectCoach reads it to choose which request to send.
     */
    private var collected = 0
    private var coachDetail: CoachDetail? = null
    /**
     * Evaluations requested per page by loadEvaluates.
     */
    private var pageSize=10
    /**
     * Total evaluation count from the detail result. The evaluation observer dereferences it with
     * !!, so evaluation pages must not arrive before the detail.
     */
    private var evaluateTotal: Int? = null
    /**
     * Running count of the evaluations shown, increased by both the detail observer and the
     * evaluation observer. It is compared with evaluateTotal to decide whether more pages exist.
     */
    private var currTotal=0
    /**
     * Last evaluation page requested; loadEvaluates explains how it advances.
     */
    private var pageNumber=0
    /**
     * True until the first successful detail result. onStart uses it to skip the first start, and
     * showSevenDate receives it to tell the first load from later ones.
     */
    private var initFlag=true
    private var mTabType = 2//默认私教课
    /**
     * Sub-type sent with the seven-day flag request; initTabAndSubType pairs 5 with tab 2 and 1
     * with tab 0.
     */
    private var mSubType =5
    /**
     * Last non-empty date passed to onSelectDay.
     */
    private var mCurDateString: String? = null
    /**
     * Copied from the detail's avaCourses. While both flags are false, getSevenDataFlagByCidNew
     * sends nothing.
     */
    private var mHasSmallCourse=false


    private var mHasGroupCourse=false
    /**
     * Picks the default tab from the course kinds the coach offers: both kinds or only small
     * courses give tab 2 and sub-type 5, and only group courses give tab 0 and sub-type 1. When
     * neither is offered, the previous tab and sub-type stay; a null input also leaves both
     * availability flags unchanged.
     */
    private fun initTabAndSubType(avaCourses: AvaCourses?){
        if(avaCourses==null){
            return
        }
        mHasGroupCourse=avaCourses.hasGroupCourse
        mHasSmallCourse=avaCourses.hasSmallCourse
        if(avaCourses.hasGroupCourse&&avaCourses.hasSmallCourse){
            mTabType=2
            mSubType=5
        }else if(avaCourses.hasGroupCourse&&!avaCourses.hasSmallCourse){
            mTabType=0
            mSubType=1
        }else if(avaCourses.hasSmallCourse&&!avaCourses.hasGroupCourse){
            mTabType=2
            mSubType=5
        }
    }

    /**
     * Reads courseTypeId from the hosting activity's intent; any value other than -1, for example
     * 12, passes isLimitTime true to setTitle. This must run before initData and the other
     * requests, which dereference coachId with !!.
     */
    override fun bindCoachId(id: Int) {
        coachId = id
        courseTypeId = (mView as BaseActivity<*>).getIntExtra("courseTypeId", -1)
        val isLimitTime = courseTypeId != -1
        // cityId is captured once here. initData and toGroupDanceList use this copy, while
        // onSelectDay reads LocationStatic directly.
        cityId= LocationStatic.cityId
        (mView as CoachContract.View).setTitle(isLimitTime)
    }

    /**
     * Shows loading and asks the view model for the first data set. Guests send an empty userId,
     * and an empty cityId is sent when none is known; the detail observer hides the loading.
     */
    override fun initData() {
        mView.showLoading("")
        var userId = ""
        if (ServiceFactory.get().authService!!.isLogin()) {
            userId = ServiceFactory.get().authService!!.getUserId()
        }
        viewModel.initData(userId, coachId!!, cityId?:"", courseTypeId)
    }


    /**
     * Registers every LiveData observer against the hosting activity's lifecycle, so results are
     * delivered only while it is started and the observers are removed when it is destroyed.
     */
    override fun onCreat() {
        super.onCreat()
        // Touching the lazy property creates the view model before any observer is attached.
        viewModel
        viewModel.getCoachDetail().observe(mView as BaseActivity<*>, Observer { result ->
            (mView as CoachContract.View).hideLoading()
            if (result.isOK) {
                coachDetail = result.data as CoachDetail
                // The empty flag comes from the coach's available course list and is passed with
                // the detail so the view can handle a coach with no courses.
                val isEnptyDayGroupCourse = (result.data as CoachDetail).avaCourses.avaCourses.isEmpty()
                initTabAndSubType(coachDetail?.avaCourses)
                mView.showCoachDetail(result.data as CoachDetail, isEnptyDayGroupCourse)

                // The detail carries the first evaluation page. For example, evaluaNumber 25 and
                // 10 evaluations give currTotal 10, and 25 > 10 tells the view that more pages
                // exist.
                evaluateTotal=(result.data as CoachDetail).upper.evaluaNumber
                val evaluateList = (result.data as CoachDetail).evaluate.evaluateList
                currTotal+=evaluateList.size
                mView.showEvaluates(true,evaluateList,false,evaluateTotal!!>currTotal)


                collected = (result.data as CoachDetail).upper.collectStatus

                // From here on onStart refreshes the seven-day flags, and showSevenDate receives
                // false.
                initFlag = false


            } else {
                onNetWorkError(result.status)
            }
        })
        // The course list is shown before the status is checked, so the data of a failed result is
        // also passed to the view; data is dereferenced with !!.
        viewModel.getGroupDanceResult().observe(mView as BaseActivity<*>, Observer<HttpResult<DayCourseGroup>> { result ->
            mView.showCurrDayGroupCourse(result.data!!.courseList)
            if(!result.isOK){
                mView.showToast(result.msg)
            }
        })
        viewModel.getEvaluateOfCoach().observe(mView as BaseActivity<*>, Observer { result ->
            val isLoadMore=pageNumber>1

            // On success the page size is added to currTotal. On failure an empty list is shown,
            // and the has-more flag is recomputed from the unchanged count.
            if (result.isOK) {
                val evaluate = (result.data as Evaluate)
                val evaluateList = evaluate.evaluateList
                currTotal+=evaluateList.size
                mView.showEvaluates(true,evaluateList,isLoadMore,evaluateTotal!!>currTotal)
            }else{
                mView.showEvaluates(false,ArrayList(),isLoadMore,evaluateTotal!!>currTotal)
            }




        })

        // Receives the avatar bytes requested by toShareCoach and hands them to shareMini.
        viewModel.downloadFileResult.observe(mView as BaseActivity<*>, Observer { result ->
            (mView as CoachContract.View).hideLoading()
            if (result.isOK) {
                shareMini(result.data!!)
            } else {
                mView.showToast(result.msg!!)
            }
        })

        // The collect state changes only after the server confirms, so a failed request leaves
        // collected unchanged and the next toCollectCoach sends the same request again.
        viewModel.createCollect().observe(mView as BaseActivity<*>, Observer { result ->
            (mView as CoachContract.View).hideLoading()
            if (result.isOK) {
                mView.showToast("收藏成功")
                mView.showCollect(1)

                collected = 1
            } else {
                mView.showToast(result.msg!!)
            }
        })

        // Mirror of the create observer: only a confirmed cancel sets collected back to 0.
        viewModel.cancelCollect().observe(mView as BaseActivity<*>, Observer { result ->
            (mView as CoachContract.View).hideLoading()
            if (result.isOK) {
                mView.showToast("已取消收藏")
                mView.showCollect(0)

                collected = 0
            } else {
                mView.showToast(result.msg!!)
            }
        })

        // Only successful results reach the view; failures are not reported.
        viewModel.getSevenDataFlagByCidNew().observe(mView as BaseActivity<*>, Observer { result ->
            if (result.isOK){
                mView.showSevenDate((result.data as SevenDataFlagBean), initFlag)
                LogUtils.log(3, LogUtils.TAG,
                        "showSevenDate == " + result.data)

            }

        })

        // Stores jumpPath for shareMini, so a share made after this result uses the server path
        // instead of the built-in one.
        viewModel.getCoachCardCode().observe(mView as BaseActivity<*>, Observer { result ->
            (mView as CoachContract.View).hideLoading()
            if (result.isOK) {
                mView.showCoachShareContent((result.data as CourseCardCode))
                mJumpUrl = (result.data as CourseCardCode).jumpPath
            } else {
                mView.showToast(result.msg!!)
            }
        })

    }

    /**
     * Skips the request when the detail reported neither group nor small courses. Both flags start
     * false, so nothing is requested before the detail arrives. The sub-type last set by
     * initTabAndSubType or refreshTabOfTorG is sent.
     */
    override fun getSevenDataFlagByCidNew() {
        if(mHasGroupCourse||mHasSmallCourse){
            viewModel.requestSevenDataFlagByCidNew(coachId!!,mSubType)
        }
    }

    /**
     * The parameter shadows the field, so the explicit this assignment is what keeps the new tab
     * for the isGroup choice in toReserverGroupCourse.
     */
    override fun onSelectDay(dateString: String, mTabType: Int) {//限制点击空的日期
        if (dateString.isEmpty()) {
            return
        }
        mView.showLoadingGroupDance()
        this.mTabType=mTabType
        val userId = ServiceFactory.get().authService!!.getUserId()

        viewModel.requestGroupDanceList(coachId!!, userId, LocationStatic.cityId,
                LocationStatic.latitude ?: "", LocationStatic.longitude ?: "",
                dateString, mTabType)
        // Recorded only after the request has been issued.
        mCurDateString = dateString
    }


    /**
     * Skipped on the first start because the detail result has not arrived yet; on later starts,
     * such as returning from another screen, the seven-day flags are refreshed.
     */
    override fun onStart() {
        super.onStart()
        if (!initFlag) {
            getSevenDataFlagByCidNew()
        }
    }

    /**
     * Stores the chosen tab and sub-type, then requests the seven-day flags again with the new
     * sub-type.
     */
    override fun refreshTabOfTorG(tabType: Int, subType: Int) {
        mView.showLoadingGroupDance()
        mTabType=tabType
        mSubType=subType
        getSevenDataFlagByCidNew()

    }

    /**
     * The activity opens only when the coach has a guarantee image URL; coachDetail must already
     * be loaded.
     */
    override fun showGuarantee() {
        val intent = Intent(mView as BaseActivity<*>, CoachGuaranteeActivity::class.java)
        intent.putExtra("GUARANTEE_PIC", coachDetail!!.upper.guaranteeImageUrl)
        if (coachDetail!!.upper.guaranteeImageUrl.isNullOrEmpty()) {
            return
        }
        (mView as BaseActivity<*>).startActivity(intent)
    }

    /**
     * The click is tracked before the null check, so it is recorded even when the detail has not
     * loaded and nothing opens.
     */
    override fun toCoachCase() {
        HomeTracker.initTrackCoachClick(TrackerService.TrackEName.PT_DETAIL_PERSONAL_CARD, coachId!!, mView as BaseActivity<*>)
        if (coachDetail == null) return
        val intent = Intent(mView as BaseActivity<*>, CoachCaseActivity::class.java)
        intent.putExtra("coachName", coachDetail!!.upper.realityName)
        intent.putExtra("coachDesc", coachDetail!!.display.personalProfile)
        intent.putStringArrayListExtra("personImages", coachDetail!!.display.personImage)
        intent.putParcelableArrayListExtra("successCase", coachDetail!!.successCase)
        // A null or empty certificate list is sent as a new empty list.
        intent.putStringArrayListExtra("certificate", if (coachDetail!!.certificate.isNullOrEmpty()) {
            ArrayList()
        } else coachDetail!!.certificate)
        intent.putParcelableArrayListExtra("GrowthExperience",coachDetail!!.display.growthExperience)
        intent.putExtra("flag",1)
        (mView as BaseActivity<*>).startActivity(intent)
    }

    /**
     * Guests are routed to login instead. Tracking records 0 for a cancel and 1 for a create; the
     * collected field itself is updated only by the observers in onCreat.
     */
    override fun toCollectCoach(coachId: Int) {
        if (ServiceFactory.get().authService!!.isLogin()) {
            mView.showLoading("")
            if (collected == 1) {
                viewModel.requestCancelCollect(coachId)
                HomeTracker.initTrackCoachCollectClick(coachId, 0, mView as BaseActivity<*>)
            } else {
                viewModel.requestCreateCollect(coachId)
                HomeTracker.initTrackCoachCollectClick(coachId, 1, mView as BaseActivity<*>)
            }

        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        }
    }

    /**
     * isGroup is sent as an int: 1 for true, 0 for false.
     */
    override fun toGroupDanceDetail(courseId: Int, isGroup: Boolean) {
        val intent= Intent(mView as BaseActivity<*>,GroupDanceActivity::class.java)
        intent.putExtra("courseId",courseId)
        intent.putExtra("isGroup",if(isGroup) 1 else 0)
        (mView as BaseActivity<*>).startActivity(intent)
    }

    /**
     * Uses the city captured in bindCoachId and the coach id from the loaded detail, which must
     * not be null here.
     */
    override fun toGroupDanceList() {
        val intent = Intent(mView as BaseActivity<*>, CoachGroupDanceListActivity::class.java)
        intent.putExtra("cityId", cityId)
        intent.putExtra("coachId", coachDetail!!.upper.cid)
        intent.putExtra("title", "团操")
        (mView as BaseActivity<*>).startActivity(intent)
    }

    /**
     * Opens the map route screen provided by the map service, passing the destination coordinates
     * and name as extras.
     */
    override fun toMapNavigation(lat: Double, lng: Double, dname: String) {
        ARouter.getInstance().build(ServiceFactory.get().mapService!!.toTencentMapRoute())
                .withDouble("endLatitude", lat)
                .withDouble("endLongitude", lng)
                .withString("endAddName", dname)
                .navigation()
    }

    override fun toPrivateCourseDetail(courseTypeId: Int) {
        val intent = Intent(mView as BaseActivity<*>, PrivateCourseActivity::class.java)
        intent.putExtra("coachId", coachId)
        intent.putExtra("courseTypeId", courseTypeId)
        (mView as BaseActivity<*>).startActivity(intent)
    }

    /**
     * There are three outcomes: a logged-in user with a correct mobile goes to reservation, a
     * guest goes to login, and a logged-in user whose mobile check fails goes to mobile binding.
     */
    override fun toReservationPrivateCourse(course: AvaCourse) {
        if (ServiceFactory.get().authService!!.isLogin() && ServiceFactory.get().authService!!.isCorrectMobile()) {
            val studioIds = ArrayList<Int>()
            for (item in coachDetail!!.todayWorkStudio) {
                studioIds.add(item.id)
            }
            var smallCousrse = SmallCourse()
            smallCousrse.bgImage = course.bgImage
            smallCousrse.coachId = coachDetail!!.upper.cid
            smallCousrse.coachName = coachDetail!!.upper.realityName
            smallCousrse.price = course.price
            smallCousrse.courseId = course.id
            smallCousrse.courseTitle = course.title
            // Uses the first studio the coach works at today, or 0 when that list is empty.
            smallCousrse.studioId = if( coachDetail!!.todayWorkStudio.isEmpty()) {0}else coachDetail!!.todayWorkStudio[0].id

            smallCousrse.type = course!!.type

            smallCousrse.courseSubType=course.subType
            smallCousrse.classMinute = course.classMinute
            ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toReserverPrivateCourse())
                    .withParcelable("course", smallCousrse)
                    .navigation()

        } else if (!ServiceFactory.get().authService!!.isLogin()) {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        } else {
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
        }
    }

    /**
     * Same login and mobile gating as the AvaCourse overload, but it forwards an already built
     * SmallCourse unchanged.
     */
    override fun toReservationPrivateCourse(course: SmallCourse) {
        if (ServiceFactory.get().authService!!.isLogin() && ServiceFactory.get().authService!!.isCorrectMobile()) {
            ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toReserverPrivateCourse())
                    .withParcelable("course", course)
                    .navigation()
        } else if (!ServiceFactory.get().authService!!.isLogin()) {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        } else {
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
        }
    }

    /**
     * Only userOrderFlag values 1 and 0 are handled; any other value does nothing.
     */
    override fun toReserverGroupCourse(course: Course) {
        if (course.userOrderFlag == 1) {//已经预定了 跳详情
            val intent= Intent(mView as BaseActivity<*>,GroupDanceActivity::class.java)
            intent.putExtra("courseId",course.courseId)
            (mView as BaseActivity<*>).startActivity(intent)
        } else if (course.userOrderFlag == 0) {//没有约
            if (ServiceFactory.get().authService!!.isLogin()) {//有登录才去约课
                val smSmallCoursevCourse = SmallGroupDance()
                smSmallCoursevCourse.bgImage = course.bgimage
                smSmallCoursevCourse.coachId = course.cid
                smSmallCoursevCourse.coachName = course.coach
                smSmallCoursevCourse.price = course.classPrice
                smSmallCoursevCourse.courseId = course.courseId
                smSmallCoursevCourse.courseTitle = course.courseTitle
                smSmallCoursevCourse.courseTypeId = course.courseTypeId
                smSmallCoursevCourse.studioId = course.studioId
                smSmallCoursevCourse.studioName = course.studioName
                smSmallCoursevCourse.startTime = course.courseStartTime
                smSmallCoursevCourse.endTime = course.courseEndTime
                smSmallCoursevCourse.limitPayType = course.limitPayType
                // type is fixed at 3 on this path.
                smSmallCoursevCourse.type = 3
                smSmallCoursevCourse.limitPayTypeCode=course.limitPayTypeCode
                smSmallCoursevCourse.limitPayTypeCodeName=course.limitPayTypeCodeName
                // A null afterCouponPrice is sent as an empty string.
                smSmallCoursevCourse.afterCouponPrice = course.afterCouponPrice    ?:    ""

                LogUtils.log(3,LogUtils.TAG,"noSeatArrange === "+course.noSeatArrange)

                // noSeatArrange 1 goes straight to reservation with a null seat; any other value
                // opens seat selection first. isGroup is 1 only when the last selected tab is 0.
                if (course.noSeatArrange==1) {//不选座
                    ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toReserverGroupDance())
                            .withObject("course", smSmallCoursevCourse)
                            .withParcelable("seat", null)//无
                            .withInt("isGroup",
                                    if(mTabType==0) 1 else 0
                            )
                            .navigation()
                }else {
                    ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toSelectSeat())
                            .withObject("course", smSmallCoursevCourse)
                            .navigation()
                }
            } else {
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            }
        }
    }

    override fun toReserverSetCourse() {
        if (ServiceFactory.get().authService!!.isLogin()) {
            HomeTracker.initTrackCoachClick(TrackerService.TrackEName.PT_DETAIL_PRIVATE_PACKAGE_PAY, coachId!!, mView as BaseActivity<*>)
            // Collects the integer prices of non-set courses, separated by commas. toInt drops
            // fractions, so prices 199.5 and 300.0 give 199,300 once the trailing comma is
            // removed.
            val priceBuilder = StringBuilder()
            for (item in coachDetail!!.avaCourses.avaCourses) {
                if (!item.isSetCourse) {
                    priceBuilder.append(item.price.toInt())
                    priceBuilder.append(",")
                }
            }
            // Guards deleteCharAt: with no non-set course the builder is empty, and an empty
            // string is sent.
            if (priceBuilder.isNotEmpty()) {
                priceBuilder.deleteCharAt(priceBuilder.lastIndexOf(","))
            }
            ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toReserverSetCourse())
                    .withInt("coachId", coachId!!)
                    .withString("priceAllCourse", priceBuilder.toString())
                    .withInt("price", coachDetail!!.upper.starPrice.toInt())
                    .navigation()
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        }
    }

    /**
     * Starts a download of the avatar with a fixed image query suffix appended. The result reaches
     * the downloadFileResult observer, which hides the loading and calls shareMini.
     */
    override fun toShareCoach() {
        mView.showLoading("")
        viewModel.downloadFile(coachDetail!!.upper.definedPhoto+"?imageView/1/w/240/h/240")
    }

    override fun toShowAvatar() {
        // Tracks the click, then opens the image viewer with a one-item list holding only the
        // avatar.
        HomeTracker.initTrackCoachPicClick(coachDetail!!.upper.cid, mView as BaseActivity<*>)
        val avatars = ArrayList<String>()
        avatars.add(coachDetail!!.upper.definedPhoto)
        ARouter.getInstance().build(ServiceFactory.get().pictureService!!.toShowImages())
                .withStringArrayList("imagePaths", avatars)
                .navigation()
    }

    /**
     * Delegates to the home service together with the current LocationStatic city.
     */
    override fun toStuidoDetail(studioId: Int, studioName: String) {
        ServiceFactory.get().homeService!!.routeStudioDetail(studioId,studioName,LocationStatic.cityId)
    }

    /**
     * Jump path from the last coach card code result; it stays null until getCoachShareContent
     * succeeds.
     */
    private var mJumpUrl: String? = null
    /**
     * Falls back to a built-in path carrying coachId when no non-empty jump path has been
     * received. The share is tracked after share2Mini is called.
     */
    private fun shareMini(data: ByteArray) {
        ServiceFactory.get().thirdPartyService!!.share2Mini("这个教练很优秀，推荐给您看看~",
                data,
                if (null == mJumpUrl || mJumpUrl!!.isEmpty()) "v3/pages/user/coach/index?isSharePage=true&cid=$coachId"
                else "$mJumpUrl")
        HomeTracker.initTrackCoachShareClick("wx", coachId!!, mView as BaseActivity<*>)
    }

    /**
     * Guests go to login; otherwise the card code request starts, and its observer hides the
     * loading and stores the jump path.
     */
    override fun getCoachShareContent() {
        if (ServiceFactory.get().authService!!.isLogin()) {
            mView.showLoading("")
            viewModel.requestCoachCardCode(coachDetail!!.upper!!.cid)
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        }
    }

    /**
     * The detail result already supplied the first evaluations, so paging starts at page 2. A
     * reset sets pageNumber to 0, the next line raises it to 1, and the pre-increment requests
     * page 2; each later load-more requests the next page: 3, then 4.
     */
    override fun loadEvaluates(isLoadMore: Boolean) {
            if (!isLoadMore){
                pageNumber=0
            }
            if(pageNumber==0) pageNumber++
            viewModel.requestEvaluateOfCoach(coachId!!,++pageNumber,pageSize)


    }

    /**
     * HTTP errors produce no view change. Only network errors show the network error state, and
     * any other status is ignored.
     */
    private fun onNetWorkError(status: Int) {
        if (status == RetrofitException.Companion.ERROR.HTTP_ERROR) {

        } else if (status == RetrofitException.Companion.ERROR.NETWORD_ERROR) {
            mView.showNetworkError()
        }
    }
}
