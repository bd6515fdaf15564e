/*
 * Declares the three roles of the group dance course detail screen as nested interfaces. The
 * ViewModel starts requests and exposes their results as LiveData, the View turns loaded models
 * into screen updates, and the Presenter exposes user actions and navigation. The contract holds
 * no state and fixes no call order, so implementations decide how results travel from ViewModel
 * observers to View calls.
 */
package com.calderio.home.ui.course_detail.groupdance

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.ListResult
import com.calderio.home.models.AppointmentHint
import com.calderio.home.models.CourseCardCode
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.GroupDanceDetail
import com.calderio.home.models.Label
import com.calderio.home.models.Member
import com.calderio.home.models.PushAuthorityBean

class GroupDanceContract {
    /**
     * These display callbacks take plain models, or a nullable bean or status, rather than
     * HttpResult wrappers, so unwrapping happens before they are called.
     */
    interface View : BaseView {
        fun showAppointmentHint(data: String)
        fun showCourseDetail(groupDanceDetail: GroupDanceDetail)
        fun showCourseEvaluate(allEvaluateX: List<EvaluateX>, init: Boolean, sucessFlag: Boolean)
        fun showCourseLabels(baseDataX: List<Label>)
        fun showCourseShareContent(courseCardCodeX: CourseCardCode)
        fun showRequestAlertDialog(baseDataX: PushAuthorityBean?)
        fun showWaitHint()
        fun showWaitSeatSuccess()
        fun setSendCoinStatus(sendCoinResultStatus: Int?)
    }

    /**
     * The request and action methods return Unit, so their outcomes can only come back through
     * these LiveData getters, and each getter wraps its payload in HttpResult.
     */
    interface ViewModel {
        fun getAppointmentHint(): LiveData<HttpResult<AppointmentHint>>
        fun getCourseCardCode(): LiveData<HttpResult<CourseCardCode>>
        fun getCourseDetail(): LiveData<HttpResult<GroupDanceDetail>>
        /**
         * Evaluations arrive nested as an HttpResult holding a ListResult that holds the list.
         */
        fun getCourseEvalutates(): LiveData<HttpResult<ListResult<List<EvaluateX>>>>
        fun getCourseLabels(): LiveData<HttpResult<List<Label>>>
        /**
         * The downloaded file is exposed only as raw bytes.
         */
        fun getDownloadFileResult(): LiveData<HttpResult<ByteArray>>
        fun getPushAuthority(): LiveData<HttpResult<PushAuthorityBean>>
        fun getReCourseDetail(): LiveData<HttpResult<GroupDanceDetail>>
        fun getUpdatePushResult(): LiveData<HttpResult<Any>>
        fun getWaitSeatResult(): LiveData<HttpResult<Any>>
        fun getSendRewardContentByCourseId(): LiveData<HttpResult<Int>>

        fun downloadFile(fileUrl: String)
        fun requestAppointmentHint(courseId: Int)
        fun requestCourseCardCode(courseId: String, studioId: String, mobile: String, appVersion: String)
        fun requestCourseDetail(courseId: Int, studioId: String, mobile: String, appVersion: String)
        fun reReCourseDetail(courseId: Int, studioId: String, mobile: String, appVersion: String)
        fun requestCourseEvalutates(page: Int, pageSize: Int, courseId: Int, studioId: Int)
        fun requestCourseLabel(type: Int, courseId: Int)
        fun requestPushAuthority(businessType: Int)
        fun requestWaitSeat(recordId: String, adcode: String, token: String, accountId: String, appVersion: String)
        fun updatePushAuthority()
        fun reSendRewardContentByCourseId(courseId: Int)
    }

    /**
     * Most actions take no data or only an id or title. For example, commitWaitSeat has no
     * arguments while requestWaitSeat needs five strings, so the presenter must supply those
     * values itself.
     */
    interface Presenter {
        fun commitWaitSeat()
        fun getCourseShareContent()
        fun initData()
        fun loadCourseEvalutates(init: Boolean)
        fun millis2MonthDay(time: Long): String
        fun requestCheckAppointment(courseId: Int)
        fun toCoachDetail(coachId: Int)
        fun toDisclaimerRules(title: String?)
        fun toGroupDanceRules(title: String?, rulesType: Int)
        fun toIndexConfigH5Page(title: String, url: String?)
        fun toOpenService()
        /**
         * Takes a mutable Kotlin ArrayList rather than a read-only List.
         */
        fun toReservedMember(members: ArrayList<Member>)
        /**
         * Written fully qualified because, inside this contract, the plain name View refers to the
         * nested View interface.
         */
        fun toReserverGroupDance(view: android.view.View)
        fun toRouteMap()
        fun toShareCourse()
        fun toShowGuide(title: String?)
        fun updatePushAuthority()

    }
}
