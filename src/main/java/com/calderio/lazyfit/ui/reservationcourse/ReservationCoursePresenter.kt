/*
 * Presenter for a course-reservation screen that lists a user's bought private and group (public)
 * courses for one selected day, and handles filtering, sorting, reserving, cancelling, withdrawing
 * and rescheduling. View events arrive through the Presenter methods. These record which course is
 * selected and which action is in progress in fields such as mLastPublicPos, mIsPrivateCourse and
 * mIsReservation, then call the interactor. The interactor answers through the InteractorOutput
 * callbacks, which read those same fields to choose a view update or a route. The current date,
 * filter and sort fields are sent again with every list request. onAttach must run before anything
 * that touches mView, and bindData/bindOrderData before start. The user id always comes from the
 * Hawk entry "user".
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.content.Context
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CourseFilterTargetBean
import com.calderio.data.dto.CourseListAllBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.CutSchoolCourseList
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.dto.MermberPrivateBean
import com.calderio.data.dto.ReservationResultGroup
import com.calderio.data.dto.ReverseCourseResult
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.DateUtil
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat

/**
 * Implements both sides of the screen's flow: the Presenter methods are called by the view, and
 * the InteractorOutput methods are called back by the interactor, which is created with this
 * presenter as its output.
 */
class ReservationCoursePresenter : BasePresenter(), ReservationCourseContracts.Presenter, ReservationCourseContracts.InteractorOutput {

    var mView: ReservationCourseContracts.View? = null
    /**
     * Created on first use and given this presenter, so every interactor result comes back to the
     * callbacks below.
     */
    val mInteractor: ReservationCourseContracts.Interactor by lazy { ReservationCourseInteractor(this) }
    /**
     * Built lazily from activity!!, so the first routing call must happen once the presenter is
     * attached to an activity.
     */
    val mRouter: ReservationCourseContracts.Router by lazy { ReservationCourseRouter(activity!!) }

    /**
     * The three filter fields are null when that filter is not applied. They are rebuilt from
     * scratch on each filter confirm.
     */
    var mLastCourseType: String? = null
    var mLastSex: Int? = null
    var mLastTargetCode: String? = null
    /**
     * 1-based index into mSortList (menu position + 1). The value 3 makes
     * onGetUserBoughtCourseListSuccess reverse both lists on the client.
     */
    var mLastSortType: Int = 1
    /**
     * First entry returned by getLatestOrder, or null. It is shown as a card only when the
     * selected day has no private courses.
     */
    var mLatestPrivateCourse: CourseOrderListBean? = null
    val mMenuList: ArrayList<String> = arrayListOf("目的", "难度", "性别") // 首页筛选菜单
    val mSortList: MutableList<String> = mutableListOf("综合排序", "从早到晚", "从晚到早") //首页预约排序
    /**
     * Filled by onGetFilterConditionsSuccess in the same order as the options shown, so a
     * condition's conditionPos indexes straight into it.
     */
    var mFilterTargetList: MutableList<CourseFilterTargetBean> = mutableListOf() // 筛选目的条件
    var mFilterTypeList: MutableList<CourseFilterTargetBean> = mutableListOf() // 筛选难度数组

    var mOrderNum: String = ""
    /**
     * Order number handed in by bindOrderData. If it is non-empty, start shows the share dialog,
     * and shareRedPacketButtonClick requires it to be non-null.
     */
    var mPassOrderNum: String? = null
    /**
     * Day sent with every list request. Routes append " 00:00:00" to it to form a start time.
     */
    var mLastDate: String = ""
    /**
     * Both lists are replaced or refilled by each list result. Positions from the view index into
     * them, so a position is only valid for the list last shown.
     */
    var mPrivateCourseList: MutableList<CourseOrderListBean>? = mutableListOf()// 预约数据
    var mPublicCourseList: MutableList<CourseListAllBean>? = mutableListOf() // 预约数据
    /**
     * First entry of the result's cutSchoolCourseList, or null when that list is empty. While set,
     * it can block a member's free group reservation.
     */
    var mCutSchoolCourse: CutSchoolCourseList? = null // 最近一次旷课记录
    var mHaveReservedDayList: ArrayList<DateDayReservation>? = arrayListOf() // 预约数据有日期事件数据
    /**
     * Set to a PublicRecyclerAdapter action constant on each successful group action and handed
     * back through getCurrentActionTag.
     */
    var mCurrentActionTag: String = ""
    var mLastPublicPos: Int = -1// 当前选中的团课position
    var mLastPrivatePos: Int = -1// 当前选中的私教课position
    var mLastDatePos: Int = 0
    /**
     * Read by queryIsPrivateMemberSuccess: 0 means reserve, and any other value means cancel.
     * onCancelReservationCourse sets it to 1.
     */
    var mIsReservation: Int = -1// 团课是否进行预约还是取消
    /**
     * Chooses the private or the group branch in onGetleaveTimeSuccess.
     */
    var mIsPrivateCourse = false // 私教课和团课分流

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting parent must implement the View contract; otherwise this cast throws
        // ClassCastException.
        mView = parent as ReservationCourseContracts.View
    }

    override fun bindData(date:String) {
        mLastDate = date
    }

    override fun bindOrderData(orderNum: String?) {
        mPassOrderNum = orderNum
    }

    /**
     * Starts two requests at once, the latest private order and the first page for mLastDate.
     * Either may answer first: getLatestOrderSuccess draws the card while the private list is
     * still empty, and onInitRequestSuccess later redraws it from the real list.
     */
    override fun start() {
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        mInteractor.getLatestOrder(user.uid)
        mView!!.showUserAvatar(user.definedPhoto)
        mInteractor.initRequest(Hawk.get<UserBean>("user").uid, mLastDate, 1, mLastCourseType, mLastTargetCode, mLastSex, mLastSortType)
        // The dialog appears only when an order number was bound and it is not empty.
        if (mPassOrderNum != null && mPassOrderNum != "") {
            mView!!.showRedPacketShareDialog()
        }
    }

    /**
     * Same two requests as start, without redrawing the avatar or showing the share dialog.
     */
    override fun onRefreshData() {
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        mInteractor.getLatestOrder(user.uid)
        mInteractor.initRequest(Hawk.get<UserBean>("user").uid, mLastDate, 1, mLastCourseType, mLastTargetCode, mLastSex, mLastSortType)
    }

    override fun onGetCoachClick() {
        mRouter.routingGetCoach()
    }

    override fun onUserAvatarClick() {
        mRouter.routingMe()
    }

    override fun onCheckReservationRules() {
        mRouter.routingReservationRules()
    }

    override fun onReservationHistoryButtonClick() {
        mRouter.routingReservationHistory()
    }

    override fun onCourseFilterClick() {
        mView!!.showReservationFilterPopupWindow()
    }

    override fun initFilterConditions() {
        mInteractor.getFilterConditions()
    }

    /**
     * All three filters are cleared first, so a filter type missing from conditionsList ends up
     * unapplied. For example, target index 2 plus sex index 1 gives mLastTargetCode =
     * mFilterTargetList[2].typeCode, mLastCourseType = null and mLastSex = 2.
     */
    override fun onFilterConditionsConfirmButtonClick(conditionsList: List<Condition>) {
        mView!!.showFilterSelectedConditions(conditionsList)
        mLastCourseType = null
        mLastTargetCode = null
        mLastSex = null
        conditionsList.forEach {
            if (it.typePos == 0) {
                mLastTargetCode = mFilterTargetList[it.conditionPos].typeCode
            } else if (it.typePos == 1) {
                mLastCourseType = mFilterTypeList[it.conditionPos].typeName
            } else if (it.typePos == 2) {
                // Sex option 0 becomes 1 and option 1 becomes 2, following the fixed two-item list
                // built in onGetFilterConditionsSuccess.
                mLastSex = it.conditionPos + 1
            }
        }
        mView!!.showLoading()
        // Only the course list is reloaded; the week day events are left as they were.
        mInteractor.getUserBoughtCourseList(Hawk.get<UserBean>("user").uid, mLastDate, 1, mLastCourseType, mLastTargetCode, mLastSex, mLastSortType)
    }

    override fun onCourseSortClick() {
        mView!!.showReservationSortPopupWindow(mSortList)
    }

    override fun onSortCollationChange(pos: Int) {
        mView!!.showNewSortCollation(mSortList[pos])
        // Picking the third option ("从晚到早", position 2) stores 3, which reverses the result. This
        // path does not show the loading indicator.
        mLastSortType = pos + 1
        mInteractor.getUserBoughtCourseList(Hawk.get<UserBean>("user").uid, mLastDate, 1, mLastCourseType, mLastTargetCode, mLastSex, mLastSortType)
    }

    /**
     * Reloads the list for the new day and also the days that have events. Each response hides
     * loading on its own.
     */
    override fun onDataDayChange(newDate: String) {
        mView!!.showLoading()
        mLastDate = newDate
        mInteractor.getUserBoughtCourseList(Hawk.get<UserBean>("user").uid, mLastDate, 1, mLastCourseType, mLastTargetCode, mLastSex, mLastSortType)
        val user = Hawk.get<UserBean>("user")
        mInteractor.getCourseScheduleDate(user.uid)
    }

    override fun refreshData() {
        mView!!.showLoading()
        mInteractor.getUserBoughtCourseList(Hawk.get<UserBean>("user").uid, mLastDate, 1, mLastCourseType, mLastTargetCode, mLastSex, mLastSortType)
    }

    override fun onBuyPrivateCourseButtonClick() {
        mView!!.showToBuyPrivateAgainDialog() // 私教去买点击事件
    }

    /**
     * Verifies the latest private order to get its coach; verifyCourseInfoSuccess continues to the
     * purchase route. A latest order must already be loaded, or it!! throws.
     */
    override fun onBuyPrivateCourseDialogClick() {
        mView!!.showLoading() // 进行课程的验证为了获取教练信息
        mLatestPrivateCourse.let {
            mInteractor.verifyCourseInfo(it!!.cid, it.courseTypeId)
        }
    }

    override fun onRecommendCourseButtonClick() { // 查看更多课程的点击事件
        mLatestPrivateCourse.let {
            // Detail type 1 opens the latest private order, starting at midnight of the selected
            // day.
            mRouter.routingCourseDetails(1, "$mLastDate 00:00:00", it!!.id.toInt(), it, null)
        }
    }

    /**
     * Detail types passed to the router: 2 for a private course; 3 for an open group course or one
     * already reserved (orderStatus 1); 4 for a cancelled one (orderStatus 0); 5 for a missed one
     * (orderStatus 2). A closed group course with any other orderStatus does not navigate.
     */
    override fun onCourseItemClick(courseType: Int, pos: Int) {
        if (courseType == 1) {//私教课
            val privateCourse = mPrivateCourseList!![pos] // 选中的私教课

            // A private course uses its alterStartDate only when both alter dates are present;
            // otherwise it uses privCourseStartTime.
            if (privateCourse.alterStartDate != null && privateCourse.alterEndDate != null) {
                mRouter.routingCourseDetails(2, privateCourse.alterStartDate!!, privateCourse.id.toInt(), privateCourse, null)
            } else {
                mRouter.routingCourseDetails(2, privateCourse.privCourseStartTime!!, privateCourse.id.toInt(), privateCourse, null)
            }
        } else { // 团课
            val mPublicCourse = mPublicCourseList!![pos] // 设置选中的团课
            if (mPublicCourse.courseStatus == 0) { // 团课可报名状态
                mRouter.routingCourseDetails(3, mPublicCourse.courseStartTime!!, mPublicCourse.classId.toInt(), null, mPublicCourse)
            } else { // 团课不可报名状态
                if (mPublicCourse.orderStatus == 0) { // 取消报名的课
                    mRouter.routingCourseDetails(4, mPublicCourse.courseStartTime!!, mPublicCourse.classId.toInt(), null, mPublicCourse)
                } else if (mPublicCourse.orderStatus == 1) { // 已预约的约课
                    mRouter.routingCourseDetails(3, mPublicCourse.courseStartTime!!, mPublicCourse.classId.toInt(), null, mPublicCourse)
                } else if (mPublicCourse.orderStatus == 2) { // 爽约课
                    mRouter.routingCourseDetails(5, mPublicCourse.courseStartTime!!, mPublicCourse.classId.toInt(), null, mPublicCourse)
                }
            }
        }
    }

    /**
     * Reserving a group course goes straight to the purchase route for the course at pos and
     * records pos as the current selection.
     */
    override fun onReservationCourse(courseType: Int, pos: Int, date: String, datePos: Int) {
        mLastPublicPos = pos
        val position = mLastPublicPos
        val publicCourse = mPublicCourseList!![position]
        mRouter.routingBuyPublicCourse(publicCourse)
    }

    /**
     * Records the selection as a group course, then asks how long remains before it starts.
     * onGetleaveTimeSuccess takes its group branch from there.
     */
    override fun onRetireCourse(courseType: Int, pos: Int, date: String, datePos: Int) { // 开课前三小时非会员团课退课
        mView!!.showLoading()
        mLastPublicPos = pos // 设置选中的团课position
        mIsPrivateCourse = false
        LogUtils.e("不是会员 团课 退课")
        val publicCourse = mPublicCourseList!![mLastPublicPos]
        mInteractor.getLeaveTime(publicCourse.courseStartTime!!)
    }

    /**
     * Sets mIsReservation to 1 so the membership answer takes its cancel branch. The empty second
     * argument is passed to the query as is.
     */
    override fun onCancelReservationCourse(courseType: Int, pos: Int, date: String, datePos: Int) { // 会员取消预约
        mLastPublicPos = pos // 设置选中的团课position
        mIsPrivateCourse = false
        mView!!.showLoading()
        mIsReservation = 1
        val user = Hawk.get<UserBean>("user")
        mInteractor.queryisPrivateMember(user.uid, "")
    }

    /**
     * A user counts as a member for this course when the course start falls inside any record's
     * startTime to expirationTime, with all times parsed as "yyyy-MM-dd HH:mm". An empty list
     * means non-member. With two records where only the second covers the course, the loop stops
     * at the second with true.
     */
    override fun queryIsPrivateMemberSuccess(memberList: ArrayList<MermberPrivateBean>) {
        val position = mLastPublicPos
        val publicCourse = mPublicCourseList!![position]
        var isPrivateMember: Boolean = false // 默认团课非会员

        if (memberList.size != 0) {// 有会员记录时判断课程开始时间是否在会员有效期内
            if (memberList.size == 1) {
                val startTime = memberList[0].startTime!!
                val endTime = memberList[0].expirationTime!!
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                isPrivateMember = DateUtil.dateIsBetween(sdf.parse(publicCourse.courseStartTime), sdf.parse(startTime), sdf.parse(endTime))
            } else {
                for (item in memberList) {
                    val startTime = item.startTime!!
                    val endTime = item.expirationTime!!
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    isPrivateMember = DateUtil.dateIsBetween(sdf.parse(publicCourse.courseStartTime), sdf.parse(startTime), sdf.parse(endTime))
                    if (isPrivateMember) {
                        break
                    }
                }

            }
        }
        // Four outcomes: member reserve, member cancel, non-member reserve (buy dialog), and
        // non-member cancel (time-left check).
        if (isPrivateMember) { // 判断当前课程是否为会员传过来的true false
            if (mIsReservation == 0) { // 会员预约
                // Free reservation is refused when DateUtil.compareDate holds against the missed
                // course's startTime but not against addDayDeadTime(endTime, 3). The dialog then
                // offers the lazy coin route instead.
                if (mCutSchoolCourse != null) { // 旷课后三天内的课程不能免费预约
                    if (DateUtil.compareDate(publicCourse.courseStartTime!!, mCutSchoolCourse!!.startTime!!)
                            && !DateUtil.compareDate(publicCourse.courseStartTime!!, DateUtil.addDayDeadTime(mCutSchoolCourse!!.endTime, 3))) {
                        mView!!.hideLoading()
                        val threeDaysLater = DateUtil.addDayDeadTime(mCutSchoolCourse!!.endTime, 3)
                        LogUtils.e("是会员 团课约课 旷过课 弹框 threeDaysLater: ${mCutSchoolCourse!!.endTime}    $threeDaysLater")
                        // Only the part of threeDaysLater before its first space is shown,
                        // followed by a fixed 24:00.
                        mView!!.showUnbindUseLazyCoinDialog("由于您上次课程旷课，您在${threeDaysLater.split(" ")[0]} 24:00前不能再免费预约，可用懒点解除限制或购买课程")
                        return
                    }
                }
                LogUtils.e("是会员 团课约课 没旷过课 无限制")
                mInteractor.doReservePublicCourseByMember(Hawk.get<UserBean>("user").uid, publicCourse.cid, publicCourse.classId, publicCourse.courseStartTime!!, publicCourse.courseEndTime!!)
            } else { // 会员取消预约
                LogUtils.e("是会员 团课取消约课 无限制 position: ${mLastPublicPos}")
                mInteractor.doCancelPublicCourseByMember(Hawk.get<UserBean>("user").uid, publicCourse.classId, publicCourse.scheduleId)
            }
        } else { // 不是会员
            // The loading indicator is hidden here because no request follows.
            // onBuyCourseDialogClick then routes to the purchase for the same position.
            if (mIsReservation == 0) {// 非会员预约
                mView!!.hideLoading()
                mView!!.showToBuyCourseDialog()

                LogUtils.e("不是会员 团课约课 去购买")

            } else { //不是会员
                LogUtils.e("不是会员 团课 取消约课")
                // The non-member cancel path ends at onGetleaveTimeSuccess, which asks the view to
                // confirm.
                mInteractor.getLeaveTime(publicCourse.courseStartTime!!)
            }
        }
    }

    /**
     * Takes the hour count from the interactor and compares it against 3. For example, 3 allows
     * rescheduling a private course, while 2 shows the dialog that points to its details. For a
     * group course, the flag passed to showConfirmChangeDialog is false at 3 or more hours and
     * true below 3.
     */
    override fun onGetleaveTimeSuccess(hourse: Long) {
        mView!!.hideLoading()
        if (mIsPrivateCourse) { // 私教
            if (hourse >= 3) {
                // Passes the selected private course, the days that have events and the selected
                // day position to the reschedule screen.
                mRouter.routingChangeReservationTime(mPrivateCourseList!![mLastPrivatePos], mHaveReservedDayList!!, mLastDatePos)
            } else {
                LogUtils.e("私教课3小时内不能改签，提示去课程详情")
                mView!!.hideLoading()
                mView!!.showToPrivateCourseDetailDialog()
            }
        } else {// 团课
            if (hourse >= 3) {
                LogUtils.e("不是会员 取消约课 3个小时外可取消预约")
                mView!!.showConfirmChangeDialog(false)
            } else {
                LogUtils.e("不是会员 取消约课 一个小时内弹框去退课处理")
                mView!!.hideLoading()
                mView!!.showConfirmChangeDialog(true)
            }
        }
    }

    /**
     * Uses mLastPublicPos from the earlier retire or cancel step. That position must still point
     * to the same row of mPublicCourseList.
     */
    override fun onConfirmRetireButtonClick() {
        mView!!.showLoading()
        val position = mLastPublicPos
        val publicCourse = mPublicCourseList!![position]
        LogUtils.e(" 团课 退课 publicCourse: " + publicCourse.toString())
        mInteractor.doRetirePublicCourse(Hawk.get<UserBean>("user").uid, publicCourse.scheduleId, publicCourse.orderId, publicCourse.classId, publicCourse.courseStartTime!!)
    }

    override fun onPublicCourseDetailDialogClick() {
        val position = mLastPublicPos
        val mPublicCourse = mPublicCourseList!![position]
        // Detail type 4 is the same code used for a cancelled group course in onCourseItemClick.
        mRouter.routingCourseDetails(4, mPublicCourseList!![mLastPublicPos].courseStartTime!!, mPublicCourse.classId.toInt(), null, mPublicCourse)
    }

    override fun onPrivateCourseDetailDialogClick() {
        val position = mLastPrivatePos
        val privateCourse = mPrivateCourseList!![position]
        if (privateCourse.alterStartDate != null && privateCourse.alterEndDate != null) { // alterStartDate alterEndDate
            mRouter.routingCourseDetails(2, privateCourse.alterStartDate!!, privateCourse.id.toInt(), privateCourse, null)
        } else {
            mRouter.routingCourseDetails(2, privateCourse.privCourseStartTime!!, privateCourse.id.toInt(), privateCourse, null)
        }
    }

    override fun onBuyCourseDialogClick() {
        val position = mLastPublicPos
        val publicCourse = mPublicCourseList!![position]
        mRouter.routingBuyPublicCourse(publicCourse)
    }

    override fun onGetleaveTimeFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * Sets mIsPrivateCourse so the leave-time answer takes its private branch, and stores both
     * positions for the reschedule route.
     */
    override fun onChangeReservationCourse(courseType: Int, pos: Int, datePos: Int) {
        mIsPrivateCourse = true
        mLastDatePos = datePos
        mLastPrivatePos = pos
        mView!!.showLoading()
        mInteractor.getLeaveTime(mPrivateCourseList!![pos].privCourseStartTime!!)
    }

    override fun queryIsPrivateMemberError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * Index 0 holds the goals and index 1 the difficulty types. The three lists passed to the view
     * follow mMenuList's order, which matches typePos 0, 1 and 2 in
     * onFilterConditionsConfirmButtonClick.
     */
    override fun onGetFilterConditionsSuccess(conditionsArray: Array<List<CourseFilterTargetBean>>) {
        val targetList = ArrayList<String>()

        mFilterTargetList.clear()
        conditionsArray[0]!!.forEach {
            targetList.add(it.typeName)
            mFilterTargetList.add(it)
        }
        val typeList = ArrayList<String>()
        mFilterTypeList.clear()
        conditionsArray[1]!!.forEach {
            typeList.add(it.typeName)
            mFilterTypeList.add(it)
        }

        val sexList = arrayListOf<String>("男", "女")
        mView!!.showFilterConditions(mMenuList, arrayListOf(targetList, typeList, sexList))
    }

    override fun onGetFilterConditionsError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * The first-load result carries the week day events as well as the lists, so it refreshes
     * both.
     */
    override fun onInitRequestSuccess(resultGroup: ReservationResultGroup) {
        mView!!.hideLoading()
        mHaveReservedDayList = resultGroup.weekday
        mView!!.showWeekDayEvent(resultGroup.weekday) // 更新日期事件
        mPrivateCourseList = resultGroup.boughtCourseList.courseOrderList
        mPublicCourseList = resultGroup.boughtCourseList.courseListAll
        if (resultGroup.boughtCourseList.cutSchoolCourseList.size >= 1) { // 判断是否逃课
            mCutSchoolCourse = resultGroup.boughtCourseList.cutSchoolCourseList[0]
        } else {
            mCutSchoolCourse = null
        }
        mView!!.showBoughtCourseList(mPublicCourseList!!, mPrivateCourseList!!)
        // The same three-way rule appears in onGetUserBoughtCourseListSuccess and
        // getLatestOrderSuccess: if the day has private courses, hide both the buy button and the
        // card; if not, show the card when a latest order is known and the buy button otherwise.
        if (mPrivateCourseList!!.size > 0) {
            mView!!.hideRoutingBuyPrivateCourseButton()
            mView!!.hideLatestPrivateCourse()
        } else {
            if (mLatestPrivateCourse == null) {
                mView!!.showRoutingBuyPrivateCourseButton()
                mView!!.hideLatestPrivateCourse()
            } else {
                mView!!.hideRoutingBuyPrivateCourseButton()
                mView!!.showLatestPrivateCourse(mLatestPrivateCourse!!)
            }
        }
    }

    override fun onInitRequestError(msg: String) {
        mView!!.hideLoading()
        mView!!.showNetworkError()
    }

    /**
     * With sort type 3, both stored lists are cleared and refilled from the result back to front,
     * so [A, B, C] becomes [C, B, A]. Other sort types store the result lists as given.
     */
    override fun onGetUserBoughtCourseListSuccess(courseResult: ReverseCourseResult) {
        mView!!.hideLoading()
        if (mLastSortType == 3) {
            LogUtils.e("倒序一下！")
            mPrivateCourseList!!.clear()
            for (i in courseResult.courseOrderList.size - 1 downTo 0) {
                mPrivateCourseList!!.add(courseResult.courseOrderList[i])
            }

            mPublicCourseList!!.clear()
            for (i in courseResult.courseListAll.size - 1 downTo 0) {
                mPublicCourseList!!.add(courseResult.courseListAll[i])
            }
        } else {
            mPrivateCourseList = courseResult.courseOrderList
            mPublicCourseList = courseResult.courseListAll
        }
        // Like the first load, this keeps only the first missed course, or clears it.
        if (courseResult.cutSchoolCourseList.size >= 1) {
            mCutSchoolCourse = courseResult.cutSchoolCourseList[0]
        } else {
            mCutSchoolCourse = null
        }
        mView!!.showBoughtCourseList(mPublicCourseList!!, mPrivateCourseList!!)
        if (mPrivateCourseList!!.size > 0) {
            mView!!.hideRoutingBuyPrivateCourseButton()
            mView!!.hideLatestPrivateCourse()
        } else {
            if (mLatestPrivateCourse == null) {
                mView!!.showRoutingBuyPrivateCourseButton()
                mView!!.hideLatestPrivateCourse()
            } else {
                mView!!.hideRoutingBuyPrivateCourseButton()
                mView!!.showLatestPrivateCourse(mLatestPrivateCourse!!)
            }
        }
    }

    override fun onGetUserBoughtCourseListError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * Replaces the stored event days, which the private reschedule route receives later.
     */
    override fun getCourseScheduleDateSuccess(dateDay: ArrayList<DateDayReservation>) {
        mView!!.hideLoading()
        mHaveReservedDayList = dateDay
        mView!!.showWeekDayEvent(dateDay) // 更新日期事件
    }

    override fun getCourseScheduleDateError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * The action tag and mLastPublicPos let the view update just the affected row.
     */
    override fun onReservationPublicCourseSuccess() {
        mView!!.hideLoading()
        mCurrentActionTag = PublicRecyclerAdapter.ACTION_RESERVATION
        mView!!.showReservationPublicCourseSuccess(mLastPublicPos)
    }

    override fun onReservationPublicCourseError() {
        mView!!.hideLoading()
        mView!!.showReservationPublicCourseError()
    }

    override fun onCancelReservationPublicCourseSuccess() {
        mView!!.hideLoading()
        mCurrentActionTag = PublicRecyclerAdapter.ACTION_CANCEL_RESERVATION
        mView!!.showCancelReservationSuccess(mLastPublicPos)
    }

    override fun onCancelReservationPublicCourseError() {
        mView!!.hideLoading()
        mView!!.showActionError()
    }

    /**
     * Shows the message, then sends the user to the login screen.
     */
    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }

    override fun getCurrentActionTag(): String {
        return mCurrentActionTag
    }

    override fun doReservePublicCourseByMemberSuccess() {
        mView!!.hideLoading()
        mCurrentActionTag = PublicRecyclerAdapter.ACTION_RESERVATION
        mView!!.showReservationPublicCourseSuccess(mLastPublicPos)
    }

    override fun doReservePublicCourseByMemberError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * This overload has no message and shows the course-limit view instead of an error text.
     */
    override fun doReservePublicCourseByMemberError() {
        mView!!.hideLoading()
        mView!!.showCourseLimit()
    }

    override fun doCancelPublicCourseByMemberSuccess() {
        mView!!.hideLoading()
        mCurrentActionTag = PublicRecyclerAdapter.ACTION_CANCEL_RESERVATION
        mView!!.showCancelReservationSuccess(mLastPublicPos)
    }

    override fun doCancelPublicCourseByMemberError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun doRetirePublicCourseSuccess() {
        mView!!.hideLoading()
        mCurrentActionTag = PublicRecyclerAdapter.ACTION_RETIRE
        mView!!.showRetireReservationSuccess(mLastPublicPos)
    }

    override fun doRetirePublicCourseError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * The first element is taken as the latest private order.
     */
    override fun getLatestOrderSuccess(privateCourses: ArrayList<CourseOrderListBean>) {
        mView!!.hideLoading()
        if (privateCourses.size > 0) {
            mLatestPrivateCourse = privateCourses[0] // 获取最近的私教课记录
        } else {
            mLatestPrivateCourse = null
        }
        // The list result may already have been shown, so the card and buy button are updated here too.
        if (mPrivateCourseList?.size == 0) {
            if (mLatestPrivateCourse == null) {
                mView!!.showRoutingBuyPrivateCourseButton()
                mView!!.hideLatestPrivateCourse()
            } else {
                mView!!.hideRoutingBuyPrivateCourseButton()
                mView!!.showLatestPrivateCourse(mLatestPrivateCourse!!)
            }
        }
    }

    override fun getLatestOrderError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUnBindUseLazyCoin() {
        mRouter.routingLazyCoin()
    }

    /**
     * Same route as onBuyCourseDialogClick, for the group course selected last.
     */
    override fun onBuyPublicCoursePay() {
        val position = mLastPublicPos
        val publicCourse = mPublicCourseList!![position]
        mRouter.routingBuyPublicCourse(publicCourse)
    }

    /**
     * The coach's id is overwritten with the latest order's cid before the purchase route opens at
     * midnight of the selected day.
     */
    override fun verifyCourseInfoSuccess(coach: CoachBean) {
        mView!!.hideLoading()
        mLatestPrivateCourse.let {
            coach.id = it!!.cid
            mRouter.routingBuyPrivateCourse(it.courseTypeId, it.courseOrderName!!, it.studioName!!, coach, "$mLastDate 00:00:00") // 跳转购买私教课
        }
    }

    override fun verifyCourseInfoError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }


    /**
     * Requires mPassOrderNum, set by bindOrderData. The share URL returned goes to shareFriend.
     */
    override fun shareRedPacketButtonClick() {
        mView!!.showLoading()
        mInteractor.queryRedPacket(mPassOrderNum!!)
    }

    override fun queryRedPacketSuccess(shareUrl: String) {
        mView!!.hideLoading()
        mView!!.shareFriend(shareUrl)
    }

    override fun queryRedPacketError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }
}
