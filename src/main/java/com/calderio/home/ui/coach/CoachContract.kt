/*
 * Groups the three contracts of the coach detail screen. View renders evaluations, a seven-day
 * schedule, group courses, coach details, share content and collect state. Presenter receives the
 * screen's user actions and navigation requests. ViewModel declares request methods that take
 * coach ids, paging and filter arguments, plus getters that expose each kind of server result as
 * LiveData wrapping HttpResult.
 */
package com.calderio.home.ui.coach

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.home.models.AvaCourse
import com.calderio.home.models.CoachDetail
import com.calderio.home.models.Course
import com.calderio.home.models.CourseCardCode
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.DayCourseGroup
import com.calderio.home.models.Evaluate
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.SevenDataFlagBean

class CoachContract {

    interface View : BaseView {

        /**
         * Receives one page of evaluations; the flags say whether it is the first page, whether
         * more pages exist and whether to show the empty state.
         */
        fun showEvaluates(
            isFirst: Boolean,
            evaluates: List<EvaluateX>,
            hasMore: Boolean,
            showEvaluateEmpty: Boolean
        )

        fun showSevenDate(
            sevenDataFlagByCidNew: SevenDataFlagBean,
            isShowFullTimeOfWk: Boolean
        )

        fun showCurrDayGroupCourse(groupCourseList: List<CourseWeekListBean>)

        fun showLoadingGroupDance()

        fun showCoachDetail(coachDetailBean: CoachDetail, isFollow: Boolean)

        fun showCoachShareContent(coachShareBean: CourseCardCode)

        fun setTitle(isShowTitle: Boolean)

        fun showCollect(state: Int)

    }

    interface Presenter {

        fun initData()

        fun toShowAvatar()

        fun toCoachCase()

        fun refreshTabOfTorG(reserverType: Int, tabIndex: Int)

        fun loadEvaluates(isRefresh: Boolean)

        fun onSelectDay(mYmd: String, isAuto: Int)

        fun toStuidoDetail(id: Int, name: String)

        fun toShareCoach()

        fun toMapNavigation(targetLatitude: Double, targetLongitude: Double, address: String)

        fun toPrivateCourseDetail(privateCourseId: Int)

        fun toGroupDanceDetail(schedulingId: Int, isVideo: Boolean)

        fun getCoachShareContent()

        fun toReservationPrivateCourse(course: SmallCourse)

        /**
         * Overload of the method above; a private course can be reserved from either a SmallCourse
         * or an AvaCourse.
         */
        fun toReservationPrivateCourse(item: AvaCourse)

        fun toReserverGroupCourse(course: Course)

        fun toReserverSetCourse()

        fun toGroupDanceList()

        fun toCollectCoach(coachId: Int)

        fun showGuarantee()

        fun bindCoachId(coachId: Int)

        fun getSevenDataFlagByCidNew()


    }

    interface ViewModel {

        fun getEvaluateOfCoach(): LiveData<HttpResult<Evaluate>>

        fun getSevenDataFlagByCidNew(): LiveData<HttpResult<SevenDataFlagBean>>

        fun getGroupDanceResult(): LiveData<HttpResult<DayCourseGroup>>

        fun getCoachDetail(): LiveData<HttpResult<CoachDetail>>

        fun getCoachCardCode(): LiveData<HttpResult<CourseCardCode>>

        fun createCollect(): LiveData<HttpResult<Any>>

        fun cancelCollect(): LiveData<HttpResult<Any>>

        /**
         * Declared as a property rather than a getter function, and carries raw bytes for the file
         * requested through downloadFile.
         */
        val downloadFileResult: LiveData<HttpResult<ByteArray>>

        /**
         * inShop is the only nullable argument here.
         */
        fun initData(
            inShop: String?,
            cid: Int,
            headNick: String,
            headCohortId: Int
        )

        fun requestSevenDataFlagByCidNew(cid: Int, cohortId: Int)

        fun requestCoachCardCode(coachId: Int)

        fun requestGroupDanceList(
            cid: Int,
            orgId: String?,
            startTime: String,
            endTime: String,
            keyword: String,
            courseType: String,
            coachType: Int
        )

        fun requestCreateCollect(coachId: Int)

        fun requestCancelCollect(coachId: Int)

        /**
         * Paging is passed per call, so the caller tracks the current page number and page size.
         */
        fun requestEvaluateOfCoach(coachId: Int, currentPage: Int, firstPageSize: Int)

        fun downloadFile(pic: String)


    }
}
