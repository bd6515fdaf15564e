/*
 * Drives the course detail screen for group and small-group classes by sending requests through a
 * ViewModel and reacting to its LiveData results. onCreat reads the intent extras and registers
 * every observer, and initData then asks for the detail. The detail observer caches the response
 * in groupDanceDetail, and most actions dereference it with !!, so they must wait until it has
 * loaded. Booking goes from toReserverGroupDance through an appointment-hint request to
 * toReserveCourse. Sharing needs getCourseShareContent to store a jump path, then toShareCourse
 * downloads the cover image, which shareMini compresses and shares.
 */
package com.calderio.home.ui.course_detail.groupdance

import android.content.Intent
import android.graphics.Bitmap
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.ListResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.ImageUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.models.AppointmentHint
import com.calderio.home.models.CourseCardCode
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.GroupDanceDetail
import com.calderio.home.models.Member
import com.calderio.home.models.PushAuthorityBean
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.ui.rules.CourseRulesActivityTencentX5
import com.calderio.qiyukf.data.UserInfoBean

import java.util.ArrayList

import com.google.gson.Gson
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter

class GroupDancePresenter(private val mView: GroupDanceContract.View) : BasePresenter(),
    GroupDanceContract.Presenter {
    /**
     * The ViewModel is scoped to the Fragment when the view is one, otherwise to the
     * FragmentActivity. Any other cast fails, and the ViewModel is shared with anything that asks
     * the same owner for GroupDanceViewModel.
     */
    private val viewModel: GroupDanceContract.ViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of(mView).get(GroupDanceViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(GroupDanceViewModel::class.java)
        }
    }
    /**
     * Holds -1 when the intent has no "courseId" extra; onCreat checks for -1 and initData
     * dereferences it with !!.
     */
    private var courseId: Int? = null
    /**
     * Filled only by the detail observer; loadCourseEvalutates needs it non-null.
     */
    private var courseTypeId: Int? = null
    /**
     * Starts at 1 because the detail response already carries the first page of evaluations, and
     * each later request pre-increments it.
     */
    private var pageNumber = 1
    private var pageSize = 10
    private var groupDanceDetail: GroupDanceDetail? = null
    /**
     * Paired with currTotal to decide whether more evaluations exist. Example: total 25, detail
     * brings 10, so 25 > 10 means more; pages of 10 and 5 reach 25, so no more.
     */
    private var evaluateTotal: Int = 0
    private var currTotal: Int = 0
    /**
     * Set by the course-card-code observer; shareMini falls back to a built-in path when it is
     * null or empty.
     */
    private var mJumpUrl: String? = null
    private var isGroup: Int = 1  // 是否是团操课 1团操 0小班

    override fun onResume() {
        super.onResume()
        // Refreshes the user info on every resume, so login changes made on other screens are
        // picked up.
        ServiceFactory.get().authService!!.initUserMsg()
    }

    override fun onCreat() {
        super.onCreat()
        // Reads the lazy property so the ViewModel exists before the observers are attached.
        viewModel
        courseId = (mView as BaseActivity<*>).getIntExtra("courseId", -1)
        isGroup = mView.getIntExtra("isGroup", 1)
        // Observers are only registered for a real id; with -1 no result is ever delivered to this
        // presenter.
        if (courseId != -1) {
            initViewModelObserver()
        } else {
            LogUtils.e("GroupDancePresenter", "courseId is null")
        }
    }

    override fun initData() {
        mView.showLoading("")
        // Unknown coordinates are sent as empty strings; the result arrives in the getCourseDetail
        // observer.
        viewModel.requestCourseDetail(
            courseId!!,
            if (LocationStatic.latitude.isNullOrEmpty()) "" else LocationStatic.latitude,
            if (LocationStatic.longitude.isNullOrEmpty()) "" else LocationStatic.longitude,
            ServiceFactory.get().authService!!.getUserId()
        )
        // The reward content is only fetched for a logged-in user; its result sets the coin status
        // on the view.
        if (ServiceFactory.get().authService!!.isLogin()) {
            viewModel.reSendRewardContentByCourseId(courseId!!)
        }
    }

    /**
     * Passing false resets paging: pageNumber 0 becomes 1 and currTotal returns to 0, so the list
     * is replaced. Passing true continues: after the detail load, page 2 is requested and the
     * observer appends it.
     */
    override fun loadCourseEvalutates(isRefresh: Boolean) {
        if (!isRefresh) {
            pageNumber = 0
            currTotal = 0
        }

        viewModel.requestCourseEvalutates(
            groupDanceDetail!!.cid,
            courseTypeId!!,
            ++pageNumber,
            pageSize
        )
    }


    /**
     * Booking does not happen here. A logged-in user first triggers the appointment-hint check,
     * whose observer decides between showing a tip and calling toReserveCourse.
     */
    override fun toReserverGroupDance(view: View) {
        if (ServiceFactory.get().authService!!.isLogin()
        ) {
            courseId?.run {
                requestCheckAppointment(this)
            }
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl())
                .navigation()
        }
    }

    /**
     * Needs both a login and a correct mobile number. Status 1 opens seat selection and status 3
     * offers the waitlist; other statuses do nothing. Otherwise it routes to login, or to mobile
     * binding when the user is logged in.
     */
    private fun toReserveCourse() {
        if (ServiceFactory.get().authService!!.isLogin()
            && ServiceFactory.get().authService!!.isCorrectMobile()
        ) {

            when (groupDanceDetail!!.status) {
                1 -> {
                    // The second argument is true only for small classes (isGroup 0).
                    ServiceFactory.get().homeService!!.toSelectSeat(groupDanceDetail!!, isGroup == 0)
                    HomeTracker.initTrackGroupDanceClick(
                        if (isGroup == 1) TrackerService.TrackEName.GROUP_DETAIL_BOOK else TrackerService.TrackEName.GRP_LTL_CRS_DTL_BOOK,
                        groupDanceDetail!!.courseTypeId,
                        mView as BaseActivity<*>,
                        isGroup
                    )

                }
                3 -> {
                    // Only shows the waitlist prompt; the waitlist entry itself is submitted by
                    // commitWaitSeat.
                    mView.showWaitHint()
                    HomeTracker.initTrackGroupDanceServiceClick(
                        if (isGroup == 1) TrackerService.TrackEName.GROUP_DETAIL_WAIT else TrackerService.TrackEName.GRP_LTL_CRS_DTL_WAIT,
                        groupDanceDetail!!.waitSeatNum,
                        courseId,
                        mView as BaseActivity<*>,
                        isGroup
                    )
                }
            }
        } else {
            if (!ServiceFactory.get().authService!!.isLogin()
            ) {
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl())
                    .navigation()
            } else {
                ARouter.getInstance().build(
                    ServiceFactory.get().userService
                        .toBindMobile()
                ).navigation()
            }
        }
    }

    /**
     * Ids and times are sent as strings. The wait-seat observer then re-fetches the course status,
     * and the notification check runs right after the request is issued.
     */
    override fun commitWaitSeat() {
        mView.showLoading("")
        viewModel.requestWaitSeat(
            ServiceFactory.get().authService!!.getUserId(),
            groupDanceDetail!!.cid.toString(),
            groupDanceDetail!!.id.toString(),
            groupDanceDetail!!.courseStartTime.toString(),
            groupDanceDetail!!.courseEndTime.toString()
        )
        //检查是否打开通知权限
        checkNotificationAuthority()
    }
    //   检查是否打开通知权限
    private fun checkNotificationAuthority(){
        // The push prompt config is fetched only when notifications are off and the user is logged
        // in; its observer shows the alert dialog.
        if (!AppUtils.checkNotification(mView as BaseActivity<*>)&& ServiceFactory.get().authService!!.isLogin()) {
            viewModel.requestPushAuthority(2)
        }
    }

    /**
     * Nothing happens when the coach list is empty; position must be a valid index into coachs or
     * the lookup throws.
     */
    override fun toCoachDetail(position: Int) {
        if (groupDanceDetail!!.coachs.isNotEmpty()) {
            HomeTracker.initTrackGroupDanceClick(
                TrackerService.TrackEName.GROUP_DETAIL_COACH,
                groupDanceDetail!!.coachs[position].id,
                mView as BaseActivity<*>,
                isGroup
            )
            ServiceFactory.get().homeService
                .gotoCoachDetail(groupDanceDetail!!.coachs[position].id, -1)
            HomeTracker.initTrackGroupDanceCoachClick(
                courseId ?: 0,
                groupDanceDetail!!.coachs[position].id,
                mView as BaseActivity<*>,
                isGroup
            )
        }
    }

    override fun toRouteMap() {
        mView.showMapChooseDialog(
            groupDanceDetail!!.latitude,
            groupDanceDetail!!.longitude,
            groupDanceDetail!!.studioName
        )
    }

    /**
     * HTTP errors are ignored here and only network errors switch the view to its network-error
     * state; other types do nothing.
     */
    private fun onNetWorkError(type: Int) {
        when (type) {
            RetrofitException.ERROR
                .HTTP_ERROR -> {

            }
            RetrofitException.ERROR
                .NETWORD_ERROR -> mView.showNetworkError()
        }
    }

    /**
     * java.util.Date months are zero-based and date is the day of month, so 5 March gives month 2
     * and yields "3月5日".
     */
    override fun millis2MonthDay(millis: Long): String {
        val date = TimeUtils.millis2Date(millis)
        return "${date.month + 1}月${date.date}日"
    }

    /**
     * The order matters: connect, then push the course data with setCourseData, then open the
     * service. setCourseData needs both groupDanceDetail and the logged-in user.
     */
    override fun toOpenService() {
        if (ServiceFactory.get().authService!!.isLogin()) {
            HomeTracker.initTrackGroupDanceServiceClick(
                if (isGroup == 1) TrackerService.TrackEName.GROUP_DETAIL_CSONLINE else TrackerService.TrackEName.GRP_LTL_CRS_DTL_CSONLINE,
                -1,
                courseId,
                mView as BaseActivity<*>, isGroup
            )
            ServiceFactory.get().qiyukfService!!.connectQiYuService(mView as BaseActivity<*>)

            setCourseData()
            //调起七鱼
            ServiceFactory.get().qiyukfService!!.openQiYuService()
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl())
                .navigation()
        }
    }

    /**
     * Members are copied so that a null or empty photo or nickname becomes "" before being sent as
     * the parcelable list "members". An empty list opens nothing and tracks nothing.
     */
    override fun toReservedMember(list: ArrayList<Member>) {
        if (list.isNotEmpty()) {
            val memberList = ArrayList<Member>()

            list.forEach {
                val imgUrl = it.definedPhoto
                val petName = it.petName
                memberList.add(
                    Member(
                        if (imgUrl.isNullOrEmpty()) "" else it.definedPhoto,
                        if (petName.isNullOrEmpty()) "" else it.petName,
                        it.uid
                    )
                )
            }
            val postcard = ARouter.getInstance()
                .build(ServiceFactory.get().homeService!!.toReservedMember())
                .withParcelableArrayList(
                    "members",
                    memberList
                )
            postcard.navigation(mView as BaseActivity<*>)
            HomeTracker.initTrackGroupDanceClick(if (isGroup == 1) TrackerService.TrackEName.GROUP_DETAIL_MEMBER else TrackerService.TrackEName.GRP_LTL_CRS_DTL_Member,
                courseId?:0,mView as BaseActivity<*>,isGroup)
        }
    }

    /**
     * Null or empty HTML opens nothing. A type of 5 picks the course-rules title, the same value
     * shareMini checks on courseType.
     */
    override fun toGroupDanceRules(htmlString: String?, type: Int) {
        if (!htmlString.isNullOrEmpty()) {
            val intent = Intent(mView as BaseActivity<*>, CourseRulesActivityTencentX5::class.java)
            intent.putExtra("HTMLString", htmlString)
            intent.putExtra("title", if (type == 5) "课程预约规则" else "团操预约规则")
            mView.startActivity(intent)
        }
    }

    override fun toDisclaimerRules(htmlString: String?) {
        if (!htmlString.isNullOrEmpty()) {
            val intent = Intent(mView as BaseActivity<*>, CourseRulesActivityTencentX5::class.java)
            intent.putExtra("HTMLString", htmlString)
            intent.putExtra("title", "免责声明")
            mView.startActivity(intent)
        }
    }

    /**
     * Skips navigation when the title is null or empty, even if the url is present.
     */
    override fun toIndexConfigH5Page(url: String, title: String?) {
        if (!title.isNullOrEmpty()) {
            ServiceFactory.get().activitiesService!!.toCommonActivity(url, title)
        }
    }

    /**
     * Opens only for a non-empty url, under a fixed guide title.
     */
    override fun toShowGuide(url: String?) {
        if (!url.isNullOrEmpty()) {
            ServiceFactory.get().activitiesService
                .toCommonActivity("门店指引", url)
        }
    }

    /**
     * Uses the special loading indicator, which the appointment-hint observer hides.
     */
    override fun requestCheckAppointment(courseId: Int) {
        mView.showLoadingSpecial("")
        viewModel.requestAppointmentHint(courseId)
    }

    /**
     * A null image url becomes ""; the download observer hands the bytes to shareMini.
     */
    override fun toShareCourse() {
        mView.showLoading("")

        viewModel.downloadFile(groupDanceDetail!!.bgInfo.imageUrl?:"")
    }

    /**
     * Must run before toShareCourse for the server's jump path to be used, because the observer
     * stores it in mJumpUrl. The third argument is a fixed "0".
     */
    override fun getCourseShareContent() {
        if (ServiceFactory.get().authService!!.isLogin()) {
            mView.showLoading("")
            viewModel.requestCourseCardCode(
                courseId!!.toString(),
                groupDanceDetail!!.courseType.toString(),
                "0",
                groupDanceDetail!!.cid.toString()

            )
            HomeTracker.initTrackGroupDanceClick(
                if (isGroup == 1) TrackerService.TrackEName.GROUP_DETAIL_SHARE else TrackerService.TrackEName.GRP_LTL_CRS_DTL_SHARE,
                courseId?:0, mView as BaseActivity<*>, isGroup)

        } else {
            ARouter.getInstance()
                .build(ServiceFactory.get().authService!!.toLoginUrl())
                .navigation()
        }
    }

    override fun updatePushAuthority() {
        viewModel.updatePushAuthority()
    }

    /**
     * Every observer is bound to the activity's lifecycle, so results are only delivered while it
     * is at least started.
     */
    private fun initViewModelObserver() {
        viewModel.getCourseDetail().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> {
            (mView as BaseActivity<*>).hideLoading()
            // On success the detail becomes the cached state used by all actions, and its embedded
            // first evaluation page is shown as a replacement (append false).
            if (it.isOK()) {
                val detail = it.data as GroupDanceDetail
                groupDanceDetail = detail
                courseTypeId = detail.courseTypeId
                mView.showCourseDetail(detail)
                mView.showCourseLabels(detail.labels!!)
                evaluateTotal = detail.listEvaluate!!.total
                currTotal += detail.listEvaluate!!.data!!.size
                mView.showCourseEvaluate(detail.listEvaluate!!.data!!, false, evaluateTotal > currTotal)
            } else {
                // Any failed detail load shows the message and closes the screen.
                onNetWorkError(it.status)
                (mView as BaseActivity<*>).showToast(it.msg)
                mView.finish()
            }
            (mView as BaseActivity<*>).hideLoading()
        })

        viewModel.getSendRewardContentByCourseId().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> {
            if (it.isOK()) {
                // The reward value may be null and is passed on as such.
                mView.setSendCoinStatus(it.data as Int?)
            }
        })

        viewModel.getCourseEvalutates().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> {
            (mView as BaseActivity<*>).hideLoading()
            if (it.isOK()) {
                // The generic type is erased, so this cast is unchecked and only the element use
                // can fail.
                val listResult = it.data as ListResult<List<EvaluateX>>
                evaluateTotal = listResult.total
                currTotal += listResult.data!!.size
                // Pages after the first are appended; hasMore compares the server total with the
                // running count.
                mView.showCourseEvaluate(listResult.data!!, pageNumber > 1, evaluateTotal > currTotal)
            } else {
                (mView as BaseActivity<*>).showToast("加载数据失败")
            }
        })
        viewModel.getWaitSeatResult().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> {
            (mView as BaseActivity<*>).hideLoading()
            // A successful waitlist entry only triggers a fresh detail fetch; the
            // getReCourseDetail observer applies it.
            if (it.isOK()) {
                // 候补成功后重新拉取课程状态
                viewModel.reReCourseDetail(
                    courseId!!,
                    if (LocationStatic.latitude.isNullOrEmpty()) "" else LocationStatic.latitude,
                    if (LocationStatic.longitude.isNullOrEmpty()) "" else LocationStatic.longitude,
                    ServiceFactory.get().authService!!.getUserId()
                )
            } else {
                (mView as BaseActivity<*>).showToast(it.msg)
            }
        })
        viewModel.getDownloadFileResult().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> {
            (mView as BaseActivity<*>).hideLoading()
            if (it.isOK()) {
                // The downloaded bytes are the cover image that shareMini compresses.
                shareMini(it.data as ByteArray)
            } else {
                (mView as BaseActivity<*>).showToast(it.msg!!)
            }
        })

        viewModel.getCourseCardCode().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> {
            (mView as BaseActivity<*>).hideLoading()
            if (it.isOK()) {
                mView.showCourseShareContent(it.data as CourseCardCode)
                mJumpUrl = (it.data as CourseCardCode).jumpPath
            } else {
                (mView as BaseActivity<*>).showToast(it.msg!!)
            }
        })
        viewModel.getPushAuthority().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> {
            if (it.isOK()) {
                mView.showRequestAlertDialog(it.data as PushAuthorityBean?)
            }
        })

        viewModel.getUpdatePushResult().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> {
            if (!it.isOK()) {
                (mView as BaseActivity<*>).showToast(it.msg!!.toString())
            }
        })
        // A non-empty showReservedTip is shown to the user instead of booking; otherwise booking
        // proceeds directly. A failure or empty data only shows a toast.
        viewModel.getAppointmentHint().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> {
            (mView as BaseActivity<*>).hideLoading()
            if (it.isOK() && it.data != null) {
                val hint = it.data as AppointmentHint
                if (!hint.showReservedTip.isNullOrEmpty()) {
                    mView.showAppointmentHint(hint.showReservedTip)
                } else {
                    toReserveCourse()
                }
            } else {
                (mView as BaseActivity<*>).showToast(it.msg)
            }
        })
        viewModel.getReCourseDetail().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> {
            if (it.isOK() && it.data != null) {
                // Only status and waitSeatNum are copied, so the rest of the cached detail is
                // kept. The success view is shown even when this fetch failed.
                groupDanceDetail?.status = (it.data as GroupDanceDetail).status
                groupDanceDetail?.waitSeatNum = (it.data as GroupDanceDetail).waitSeatNum
            }
            mView.showWaitSeatSuccess()
        })
    }

    /**
     * When no server jump path is stored, courseType 5 uses the small-group page path and any
     * other type uses the group page, both with the intent courseId.
     */
    private fun shareMini(byteArray: ByteArray) {
        mView.hideLoading()
        val jumpUrl = if (mJumpUrl.isNullOrEmpty()) {
            if (groupDanceDetail!!.courseType == 5) "v3/pages/course/small-group/detail/index?courseId=${courseId}"
            else "v3/pages/course/group/detail/index?courseId=${courseId}"
        } else {
            mJumpUrl
        }
        ServiceFactory.get().thirdPartyService!!.share2Mini(
            groupDanceDetail!!.title.toString(),
            compressImage(byteArray), jumpUrl!!
        )
        // This event always uses the group share name and "wx", whatever isGroup is.
        HomeTracker.initTrackGroupDanceShareClick(
            TrackerService.TrackEName.GROUP_DETAIL_SHARE,
            "wx",
            groupDanceDetail!!.id,
            mView as BaseActivity<*>,
            isGroup,
        )
    }

    // 压缩图片
    private fun compressImage(imageByte: ByteArray): ByteArray {

        // 将byte数组转化为bitmap
        val imageBitmap = ImageUtils.bytes2Bitmap(imageByte)!!
        // 通过对bitmap的缩放，保真压缩
        var smallImageBitmap = ImageUtils.compressByScale(
            imageBitmap, 0.9f, 0.9f, true
        )

        // Each pass scales the bitmap to 0.9 of each side (about 81% of the pixels), re-encodes it
        // as JPEG and recurses on the result until it fits 128 * 1024 = 131072 bytes. Bytes that
        // cannot be decoded throw at the !! on the decode step.
        val smallImageByte: ByteArray = ImageUtils.bitmap2Bytes(

            smallImageBitmap, Bitmap.CompressFormat.JPEG
        )!!
        LogUtils.d("jdoe", "data size result--->" + smallImageByte.size)
        // A 300 KB image takes as many passes as needed to drop to 131072 bytes or less; each pass
        // decodes the previous pass's JPEG output.
        return if (smallImageByte.size <= 128 * 1024) {
            smallImageByte
        } else {
            compressImage(smallImageByte)
        }
    }

    /**
     * Builds key/value entries for the customer-service session and serializes them with Gson. The
     * three user entries carry no index, while the course entries carry indices 0 to 7 and display
     * labels.
     */
    private fun setCourseData() {
        var courseStatus: String = ""
        var courseCoach: String = ""  // 课程教练
        // Stage names are joined with no separator, so coaches "A" and "B" become "AB".
        groupDanceDetail!!.coachs.forEach { item ->
            courseCoach += item.stageName
        }
        // 1==预约、2==已结束、3==满员
        when (groupDanceDetail!!.status) {
            // Both listed pay-code strings give the cash-only label; the match is exact, so the
            // same codes in another order get the plain label.
            1 -> {
                courseStatus =
                    if (groupDanceDetail!!.limitPayTypeCode == "CASH_WEXIN,CASH_ALIPAY,CASH_WEMINI,POINT") {
                        "可预约（仅现金）"
                    } else if (groupDanceDetail!!.limitPayTypeCode == "CASH_WEXIN,CASH_ALIPAY,CASH_WEMINI") {
                        "可预约（仅现金）"
                    } else {
                        "可预约"
                    }
            }
            2 -> {
                courseStatus = "已结束"
            }
            3 -> {

                courseStatus = "已约满"
            }
            // Status 4 is labelled as waiting for class; any other status leaves the label "".
            4 -> {
                courseStatus = "待上课"
            }
        }
        // The date entry combines weekday, month-day and start-end time, separated by two spaces,
        // e.g. weekday  3月5日  start-end.
        val startTime: Long = groupDanceDetail!!.courseStartTime
        val coursehour: String = TimeUtils.millis2HourMin(startTime)
        val courseDay: String = TimeUtils.getChineseWeek(startTime)
        val coursemonth: String = millis2MonthDay(startTime)
        val courseTime: String = TimeUtils.millis2HourMin(groupDanceDetail!!.courseEndTime)

        val userInfo = ArrayList<UserInfoBean>()
        // Throws when no user is logged in; toOpenService only calls this after a login check.
        val user = ServiceFactory.get().authService!!.user!!
        val realName = UserInfoBean("real_name", user.petName)
        val mobilePhone = UserInfoBean("mobile_phone", user.mobile)
        val avatar = UserInfoBean("avatar", user.definedPhoto)
        // This local shadows the courseId property and carries the detail's id, not the intent
        // extra; the coach ID entry below carries cid.
        val courseId = UserInfoBean("courseId", "${groupDanceDetail!!.id}",0, "课程ID")
        val courseName = UserInfoBean("courseName", groupDanceDetail!!.title,1, "课程名")
        val courseCoachs = UserInfoBean("courseCoach", courseCoach,2, "课程教练")
        val courseCoachId = UserInfoBean("courseCoachId", "${groupDanceDetail!!.cid}",3, "教练ID")
        val courseStatu = UserInfoBean("courseStatus", courseStatus,4, "课程状态")
        val courseStudioName = UserInfoBean("courseStudioName", groupDanceDetail!!.studioName,5, "课程场馆")
        val coursedate = UserInfoBean("courseDate", "$courseDay  $coursemonth  $coursehour-$courseTime",6, "课程时间")
        val courseReserveTime = UserInfoBean("courseReserveTime", "${groupDanceDetail!!.classPrice}",7, "课程售价")

        userInfo.add(realName)
        userInfo.add(mobilePhone)
        userInfo.add(avatar)

        userInfo.add(courseId)
        userInfo.add(courseName)
        userInfo.add(courseCoachs)
        userInfo.add(courseCoachId)
        userInfo.add(courseStatu)
        userInfo.add(courseStudioName)
        userInfo.add(coursedate)
        userInfo.add(courseReserveTime)

        ServiceFactory.get().qiyukfService
            .initYSFUInfo(Gson().toJson(userInfo))
    }
}
