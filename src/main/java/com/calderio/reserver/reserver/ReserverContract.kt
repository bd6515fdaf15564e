/*
 * Declares the reserver screen's contract as a ViewModel, a Presenter and a View. Most ViewModel
 * request methods take the query parameters and return nothing. Each such method is paired with a
 * getter whose LiveData of HttpResult later carries the outcome, so callers observe the getter and
 * read results from it. The Presenter turns user actions into these loads and into navigation, and
 * the View renders what comes back.
 */
package com.calderio.reserver.reserver

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.reserver.models.BannerNAlertBean
import com.calderio.reserver.models.CommentBarBean
import com.calderio.reserver.models.CourseArrayResult
import com.calderio.reserver.models.CourseHistoryBean
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.GiveCouponForNew
import com.calderio.reserver.models.LazyBeansChange
import com.calderio.reserver.models.MyCoachBean
import com.calderio.reserver.models.PushAuthorityBean
import com.calderio.reserver.models.ShareRoomBean

class ReserverContract {
    interface ViewModel {
        fun requestQueryMyCoach(type: Int,flag: Int)
        fun requestRoomVerifyInfo()
        fun requestQueryTotalCount()
        fun requestLazyBeansChange(page: Int)
        fun requestReserverBanner(position: String, style: String)
        fun requestGiveCouponNew()
        fun requestShareRoomInfo(roomId: Long)
        /**
         * pageSize and classId are nullable, so callers may pass null for them, while page is
         * always required.
         */
        fun requestCourseHistory(page: Int, pageSize: Int?,classId: Int?)
        fun requestPushAuthority(type: Int)
        fun requestUpdateGuideStatus(type: Int)
        fun requestCreateFission(style: Int, position: String, externParams: String)
        fun requestStartFission(style: Int)

        /**
         * These getters return the LiveData filled by the matching call above; for example,
         * createFission is filled by requestCreateFission and updateGuideStatus by
         * requestUpdateGuideStatus.
         */
        fun startFission() : LiveData<HttpResult<Any>>
        fun createFission() : LiveData<HttpResult<FissionInfo>>
        fun getRoomVerifyInfo() : LiveData<HttpResult<RoomVerifyInfo>>
        fun queryMyCoach(): LiveData<HttpResult<MyCoachBean>>
        fun getLazyBeansChange(): LiveData<HttpResult<ArrayList<LazyBeansChange>>>
        fun getCourseHistory(): LiveData<HttpResult<CourseArrayResult<CourseHistoryBean>>>
        fun queryTotalCount(): LiveData<HttpResult<CommentBarBean>>
        fun getShareRoomInfo():LiveData<HttpResult<ShareRoomBean>>
        fun getGiveCouponNew():LiveData<HttpResult<GiveCouponForNew>>
        /**
         * Unlike the request methods, this one takes no arguments, and its outcome is read from
         * getUpdatePushResult.
         */
        fun updatePushAuthority()
        fun getUpdatePushResult():LiveData<HttpResult<Any>>
        fun getPushAuthority():LiveData<HttpResult<PushAuthorityBean>>
        fun updateGuideStatus(): LiveData<HttpResult<Any>>

    }
    interface Presenter {
        fun loadData()
        fun onHomeClick()
        fun updateGuideStatus()
        fun onCoachIndexClick(typeId: Int,position: Int)
        fun createFission(style: Int, position: String)
        fun startFission(style: Int)
        fun getShareRoomInfo(roomId: Long)
        fun toIndexConfigH5Page(title: String,withTitle: String)
        /**
         * verify and verifyClassType are passed as plain Ints next to the room, course and session
         * values.
         */
        fun toOnlineClassroom(roomId: Int,courseId: Int, courseTitle: String, session: String, verify: Int,verifyClassType : Int)
        fun updatePushAuthority()
        fun checkNotificationAuthority()
        fun onReserverDetailClick(classId: Long,courseId: Long,styleId: Int)
        fun onReserverCourseAllClick()
        fun loadMyCoachData(type: Int)

    }
    interface View : BaseView {
        fun showMyCoach(coach: MyCoachBean,flag: Int)
        fun showCommentBar(commentBarBean: CommentBarBean?)
        fun showBottomBanner(bannerNAlertBean: BannerNAlertBean.ResultBean?)
        fun showShareItem(mFissionInfo: FissionInfo?)
        fun showUesWebClassroomPopup(shareRoomBean: ShareRoomBean?)
        fun hideHintBox()
        fun showRequestAlertDialog(pushAuthorityBean: PushAuthorityBean?)
        /**
         * courseList is a non-null ArrayList, while most other show methods here accept nullable
         * beans.
         */
        fun showCourseHistory(courseList:ArrayList<CourseHistoryBean> ,totalCount:Int)


    }
}
