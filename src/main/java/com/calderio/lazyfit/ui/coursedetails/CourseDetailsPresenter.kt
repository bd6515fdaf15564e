/*
 * Presenter for a course detail screen. bindData stores a screen type from 0 to 6 together with
 * the matching course data. start uses that type to choose the detail request and the
 * action-button label. The interactor answers through the InteractorOutput callbacks below; most
 * of them hide the loading indicator, cache the response and pass it to the view. Button, favour
 * and retire clicks branch on mType again to pick an interactor call or a router route, so
 * bindData must run before start or any click. The favour state lives in mIsFavored and mFavorNum:
 * the detail callbacks seed it, and each successful toggle adjusts it locally.
 */
package com.calderio.lazyfit.ui.coursedetails

import android.content.Context
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CourseDetail
import com.calderio.data.dto.CourseDetailBean
import com.calderio.data.dto.CourseListAllBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.MermberPrivateBean
import com.calderio.data.dto.UserBean
import com.calderio.data.dto.startFitnessResult
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.DateUtil
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk
import java.text.ParseException
import java.text.SimpleDateFormat

class CourseDetailsPresenter : BasePresenter(), CourseDetailsContracts.Presenter, CourseDetailsContracts.InteractorOutput {
    /**
     * Created on first use with this presenter as its output, so every result of an interactor
     * request comes back through the callback methods of this class.
     */
    val mInteractor: CourseDetailsContracts.Interactor by lazy {
        CourseDetailsInteractor(this)
    }

    /**
     * Built lazily from getActivity()!!, so the first routing call must happen while an activity
     * is available; the router keeps that first activity afterwards.
     */
    val mRouter: CourseDetailsContracts.Router by lazy {
        CourseDetailsRouter(getActivity()!!)
    }

    var mView: CourseDetailsContracts.View? = null

    /**
     * Selects the branch in every when below: 0 uses mCourseId, 1 and 2 use mPrivateCourse, 3 to 5
     * use mPublicCourse, and 6 uses mCourseId with mSearchTime.
     */
    var mType = 0
    var mDate: String? = null
    var mCourseId: Int = 0
    var mPrivateCourse: CourseOrderListBean? = null
    var mPublicCourse: CourseListAllBean? = null
    /**
     * Favour state and count, set from the detail responses and then kept in step with toggles
     * without refetching.
     */
    var mIsFavored: Boolean = false
    var mFavorNum: Int = 0
    /**
     * Set only by getCourseDetailSuccess; getGoFitDataSuccess reads it with !!, so the type-0
     * detail must have loaded before the type-0 button result arrives.
     */
    var mCourseDetailBean: CourseDetailBean? = null
    var mCourseDetail: CourseDetail? = null

    var mSearchTime: String = ""
    var mCourseType:Int=0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the parent to implement CourseDetailsContracts.View; otherwise
        // onAttach throws ClassCastException.
        mView = parent as CourseDetailsContracts.View
    }

    /**
     * Must be called before start and the click handlers, which read these fields and assert the
     * course object for the current type is non-null.
     */
    override fun bindData(type: Int, date: String?, courseId: Int, privateCourse: CourseOrderListBean?, publicCourse: CourseListAllBean?,time:String?) {
        mType = type
        mDate = date
        mCourseId = courseId
        mPrivateCourse = privateCourse
        mPublicCourse = publicCourse

        // Only type 6 keeps the time string, and it must be non-null then; it later becomes the
        // displayed time in place of one derived from mPublicCourse.
        if(type==6){
            mSearchTime=time!!
        }

        LogUtils.e("type: $type")
        LogUtils.e("mDate: $mDate")
        LogUtils.e("mCourseId: $mCourseId")
        LogUtils.e("mPrivateCourse: $mPrivateCourse")
        LogUtils.e("mPublicCourse: $mPublicCourse")
    }


    override fun start() {
        // Requests are sent only once isInit holds. Otherwise start() does nothing.
        if(isInit){
            // Assumes a UserBean is stored in Hawk under "user"; if none is stored, reading uid
            // fails.
            val user = Hawk.get<UserBean>("user")
            // The last argument is 1 for the plain and private types and 2 for public and search
            // types; onFavourButtonClick uses the same 1/2 split as its third argument.
            when (mType) {
                0 -> {
                    mInteractor.getCourseDetail(user.uid, mCourseId, 1)
                    mView!!.hideCoachInfo()
                }
                1, 2 -> {
                    mInteractor.getPrivateCourseDetail(user.uid, mPrivateCourse!!.courseTypeId, 1)
                    mView!!.hideCoachInfo()
                }
                6->{
                    mInteractor.getPublicCourseDetail(user.uid,mCourseId,2)
                }
                else -> {
                    // Types 3, 4 and 5 land here, so mPublicCourse must be set; only these types
                    // show the coach panel.
                    mInteractor.getPublicCourseDetail(user.uid, mPublicCourse!!.classId.toInt(), 2)
                    mView!!.showCoachInfo(mPublicCourse)
                }
            }

            // The label switch covers every type from 0 to 6. Type 3 reads "已满" when enrolment has
            // reached capacity: attendClass 20 with number 20 gives "已满", and 19 gives "预约".
            when (mType) {
                0, 1 -> {
                    mView!!.showCourseDetailButton("购买私教")
                }
                2, 4, 5 -> {
                    mView!!.showCourseDetailButton("退课")
                }
                3 -> {
                    val attendClass = mPublicCourse!!.attendClass
                    val number = mPublicCourse!!.number
                    if (attendClass >= number) {
                        mView!!.showCourseDetailButton("已满")

                    } else {
                        mView!!.showCourseDetailButton("预约")
                    }
                }
                6->{
                    mView!!.showCourseDetailButton("预约")
                }
            }
        }
    }

    override fun onCheckReservationRules() {
        mRouter.routingReservationRules()
    }

    override fun onFavourButtonClick() {
        val user = Hawk.get<UserBean>("user")
        // Which id and category are sent mirrors start: 0 and 6 use mCourseId, 1 and 2 use the
        // private courseTypeId, 3 to 5 use the public classId.
        when (mType) {
            0 -> {
                if (mIsFavored) {
                    //取消关注
                    mInteractor.doFavorCourse(user.uid, mCourseId, 1, 2)
                } else {
                    //关注
                    mInteractor.doFavorCourse(user.uid, mCourseId, 1, 1)
                }
            }
            1, 2 -> {
                if (mIsFavored) {
                    //取消关注
                    mInteractor.doFavorCourse(user.uid, mPrivateCourse!!.courseTypeId, 1, 2)
                } else {
                    //关注
                    mInteractor.doFavorCourse(user.uid, mPrivateCourse!!.courseTypeId, 1, 1)
                }
            }
            3, 4, 5 -> {
                if (mIsFavored) {
                    //取消关注
                    mInteractor.doFavorCourse(user.uid, mPublicCourse!!.classId.toInt(), 2, 2)
                } else {
                    //关注
                    mInteractor.doFavorCourse(user.uid, mPublicCourse!!.classId.toInt(), 2, 1)
                }
            }

            6->{
                if (mIsFavored) {
                    //取消关注
                    mInteractor.doFavorCourse(user.uid, mCourseId, 2, 2)
                } else {
                    //关注
                    mInteractor.doFavorCourse(user.uid, mCourseId, 2, 1)
                }
            }
        }
    }

    override fun getCourseDetailSuccess(courseDetail: CourseDetailBean) {
        mView!!.hideLoading()
        mCourseDetailBean = courseDetail
        mView!!.showCourseDetail(courseDetail.courseMap)
        // isAttention 0 means not favoured; any other value counts as favoured. The same rule
        // repeats in the other two detail callbacks.
        if (courseDetail.courseMap.isAttention == 0) {
            mIsFavored = false
            mFavorNum = courseDetail.courseMap.attention
            mView!!.showUnFavourSuccess(mFavorNum)
        } else {
            mIsFavored = true
            mFavorNum = courseDetail.courseMap.attention
            mView!!.showFavourSuccess(mFavorNum)
        }
    }

    override fun getCourseDetailError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun getPublicCourseDetailSuccess(courseDetail: CourseDetail) {
        mView!!.hideLoading()
        mCourseDetail = courseDetail
        // Type 6 shows the search time as given. Other public types build a "yyyy-MM-dd
        // HH:mm~HH:mm" range: the first 16 characters of the start and characters 11 to 15 of the
        // end, so "… 10:00:00" to "… 11:00:00" yields "… 10:00~11:00". Both strings need at least
        // 16 characters.
        var time: String = ""
        if(mType==6){
            time=mSearchTime
        }else{
            time= "${mPublicCourse!!.courseStartTime!!.substring(0, 16)}~${mPublicCourse!!.courseEndTime!!.substring(11, 16)}"
        }
        mView!!.showPublicCourseDetail(mCourseDetail!!,time )

        if (courseDetail.isAttention == 0) {
            mIsFavored = false
            mFavorNum = courseDetail.attention
            mView!!.showUnFavourSuccess(mFavorNum)
        } else {
            mIsFavored = true
            mFavorNum = courseDetail.attention
            mView!!.showFavourSuccess(mFavorNum)
        }
    }

    override fun getPrivateCourseDetailSuccess(courseDetail: CourseDetail) {
        mView!!.hideLoading()
        // Replaces the server title with the order name from the list entry, so courseOrderName
        // must be non-null.
        courseDetail.title = mPrivateCourse!!.courseOrderName!!
        mCourseDetail = courseDetail
        var time = ""
        // Type 1 leaves time empty. Otherwise the altered start and end are shown when both are
        // present, else the original private schedule, using the same 16/11-to-16 slicing as the
        // public case.
        if (mType != 1) {
            if (mPrivateCourse!!.alterStartDate != null && mPrivateCourse!!.alterEndDate != null) {
                time = "${mPrivateCourse!!.alterStartDate!!.substring(0, 16)}~${mPrivateCourse!!.alterEndDate!!.substring(11, 16)}"
            } else {
                time = "${mPrivateCourse!!.privCourseStartTime!!.substring(0, 16)}~${mPrivateCourse!!.privCourseEndTime!!.substring(11, 16)}"
            }
        }
        mView!!.showPrivateCourseDetail(mCourseDetail!!, time)

        if (courseDetail.isAttention == 0) {
            LogUtils.e("未关注")
            mIsFavored = false
            mFavorNum = courseDetail.attention
            mView!!.showUnFavourSuccess(mFavorNum)
        } else {
            LogUtils.e("已关注")
            mIsFavored = true
            mFavorNum = courseDetail.attention
            mView!!.showFavourSuccess(mFavorNum)
        }
    }

    override fun getPublicCourseDetailError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun getPrivateCourseDetailError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUserAvatarClick() {
        mRouter.routingMe()
    }

    override fun getGoFitDataSuccess(result: startFitnessResult) {
        mView!!.hideLoading()
        // With no coach in the result, the user stays on this screen with a message; otherwise the
        // course id and title come from the cached type-0 detail.
        if (result.sysCoach == null) {
            mView!!.showError("该课程下没有教练，请重新选择课程")
        } else {
            val courseTypeId = mCourseDetailBean!!.courseMap.id
            val courseTypeName = mCourseDetailBean!!.courseMap.title
            mRouter.routingBuyPrivateCourse(courseTypeId, courseTypeName, "三迪希尔顿", result.sysCoach, "")
        }
    }

    override fun getGoFitDataError(msg: String) {
        mView!!.hideLoading()
        mView?.showError(msg)
    }


    override fun onButtonClick() {
        // Type 0 fetches coach data and 1 verifies the course, each finishing in its success
        // callback. Types 2, 4 and 5 ask for the time before the lesson, and 3 and 6 navigate or
        // open a dialog without a request.
        when (mType) {
            0 -> {
                mView!!.showLoading()
                val userInfoBean = Hawk.get<UserBean>("user")
                mInteractor.getGoFitData(userInfoBean.uid, mCourseId)
            }
            1 -> {
                mView!!.showLoading()
                val cid = mPrivateCourse!!.cid
                val courseTypeId = mPrivateCourse!!.courseTypeId
                mInteractor.verifyCourseInfo(cid, courseTypeId)
            }
            2 -> {
                mView!!.showLoading()
                val time: String
                // The original start is used only when both altered dates are null; any altered
                // date switches to alterStartDate, which must then be non-null.
                if (mPrivateCourse!!.alterStartDate == null && mPrivateCourse!!.alterEndDate == null) {
                    time = mPrivateCourse!!.privCourseStartTime!!
                } else {
                    time = mPrivateCourse!!.alterStartDate!!
                }
                mInteractor.getLeaveTime(time)
            }
            3 -> {
                mRouter.routingBuyPublicCourse(mPublicCourse!!)
            }
            4,5 -> {
                LogUtils.e("团课退课 已花钱 查询时间")
                mView!!.showLoading()
                val time = mPublicCourse!!.courseStartTime!!
                mInteractor.getLeaveTime(time)
            }
            6->{
                LogUtils.e("搜搜 团课预约 判断是否会员")
                mView!!.showToReservationCourseDialog()
            }
        }
    }

    override fun onToReservationCourseComfirmClick() {
        mRouter.routingBuyPublicCourse()
    }

    override fun onGetleaveTimeSuccess(hourse: Long) {
        mView!!.hideLoading()
        // The threshold is inclusive: 3 passes false to the dialog, 2 passes true.
        if (hourse >= 3) {
            mView!!.showConfirmChangeDialog(false)
        } else {
            mView!!.showConfirmChangeDialog(true)
        }
    }

    override fun onConfirmRetireButtonClick() {
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        // Only type 2 retires a private course; types 4 and 5, which also open this dialog, take
        // the public branch.
        if (mType == 2) {
            var time = ""
            if (mPrivateCourse!!.alterStartDate == null && mPrivateCourse!!.alterEndDate == null) {
                time = mPrivateCourse!!.privCourseStartTime!!
            } else {
                time = mPrivateCourse!!.alterStartDate!!
            }
            // Characters 11 to 15 hold HH:mm. For 10:30, hour gives (10-9)*60 = 60, plus 30 makes
            // 90 minutes, startSlot is 90/15 = 6, and the list sent is 7, 8, 9, 10.
            val t = time.substring(11, 16)
            val times = t.split(":")
            val hour = (times[0].toInt() - 9) * 60
            val minute = times[1].toInt()
            // minutes since 09:00, counted in 15-minute slots
            val totalMinutes = hour + minute
            val startSlot = totalMinutes / 15
            val list = ArrayList<Int>()
            // Always exactly four consecutive slot numbers, starting one after startSlot.
            for (i in 1..4) {
                list.add(startSlot + i)
            }
            mInteractor.doRetirePrivateCourse(user.uid, mPrivateCourse!!.scheduleId
                    , mPrivateCourse!!.id, time, list)
        } else {
            mInteractor.doRetirePublicCourse(user.uid, mPublicCourse!!.scheduleId, mPublicCourse!!.orderId
                    , mPublicCourse!!.classId, mPublicCourse!!.courseStartTime!!)
        }
    }

    /**
     * sdf.parse throws ParseException for a start, expiration or course time that does not begin
     * with "yyyy-MM-dd HH:mm"; the annotation declares this for Java callers.
     */
    @Throws(ParseException::class)
    override fun queryIsPrivateMemberSuccess(memberList: ArrayList<MermberPrivateBean>) {
        val user = Hawk.get<UserBean>("user")
        var boo = false
        var stratTime: String
        var endTime: String

        // An empty list leaves boo false, which leads to the buy dialog. With several memberships
        // the loop stops at the first period that contains the course start time, so one match is
        // enough.
        if(memberList.size!=0){
            if(memberList.size==1){
                stratTime=memberList.get(0).startTime!!
                endTime=memberList.get(0).expirationTime!!
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                boo = DateUtil.dateIsBetween(sdf.parse(mPublicCourse!!.courseStartTime),sdf.parse(stratTime),sdf.parse(endTime))
            }else{
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                for(i in memberList){
                    stratTime=i.startTime!!
                    endTime=i.expirationTime!!
                    boo = DateUtil.dateIsBetween(sdf.parse(mPublicCourse!!.courseStartTime),sdf.parse(stratTime),sdf.parse(endTime))
                    if(boo){
                        break
                    }
                }
            }
        }

        // The loading indicator stays visible on the member path until the reservation callback
        // hides it; only the non-member path hides it here.
        if (boo) {
            LogUtils.e("团课预约 是会员")
            // 是会员 预约课程
            val cid = mPublicCourse!!.cid
            val courseTypeId = mPublicCourse!!.classId
            val courseStartTime = mPublicCourse!!.courseStartTime!!
            val courseEndTime = mPublicCourse!!.courseEndTime!!
            mInteractor.doReservePublicCourseByMember(user.uid, cid, courseTypeId, courseStartTime
                    , courseEndTime)
        } else {
            LogUtils.e("团课预约 非会员")
            // 不是会员 买课
            mView!!.hideLoading()
            mView!!.showToBuyCourseDialog()
        }
    }

    override fun onBuyCourseDialogClick() {
        mRouter.routingBuyPublicCourse(mPublicCourse!!)
    }

    override fun onGetleaveTimeFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showNetworkErrorDialog()
    }

    override fun queryIsPrivateMemberError(msg: String) {
        mView!!.hideLoading()
        mView!!.showNetworkErrorDialog()
    }

    /**
     * Every successful retire, reserve or cancel shows its message through showError and then
     * routes to the reservation course screen.
     */
    override fun doRetirePublicCourseSuccess() {
        mView!!.hideLoading()
        mView!!.showError("团课退课成功")
        mRouter.routingReservationCourse()
    }

    override fun doRetirePublicCourseError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun doRetirePrivateCourseSuccess() {
        mView!!.hideLoading()
        mView!!.showError("私教课退课成功")
        mRouter.routingReservationCourse()
    }

    override fun doRetirePrivateCourseError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun doReservePublicCourseByMemberSuccess() {
        mView!!.hideLoading()
        mView!!.showError("预约成功")
        mRouter.routingReservationCourse()
    }

    override fun doReservePublicCourseByMemberError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun doCancelPublicCourseByMemberSuccess() {
        mView!!.hideLoading()
        mView!!.showError("取消预约成功")
        mRouter.routingReservationCourse()
    }

    override fun doCancelPublicCourseByMemberError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun doFavorCourseSuccess(type: Int) {
        mView!!.hideLoading()
        // Type 1 is a favour and any other value an unfavour; the count changes by one locally, so
        // repeated successes of the same kind keep moving it.
        if (type == 1) {
            mView!!.showError("点赞成功")
            mIsFavored = true
            mFavorNum++
            mView!!.showFavourSuccess(mFavorNum)
        } else {
            mView!!.showError("取消点赞成功")
            mIsFavored = false
            mFavorNum--
            mView!!.showUnFavourSuccess(mFavorNum)
        }
    }

    override fun doFavorCourseError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun verifyCourseInfoSuccess(coach: CoachBean) {
        mView!!.hideLoading()
        // The coach id is overwritten with the private course's cid before routing. mDate must be
        // non-null here, so a type-1 screen needs a date from bindData.
        coach.id = mPrivateCourse!!.cid
        mRouter.routingBuyPrivateCourse(mPrivateCourse!!.courseTypeId, mPrivateCourse!!.courseOrderName!!, "三迪希尔顿", coach, mDate!!)
    }

    override fun verifyCourseInfoError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }
}
