/*
 * Declares the contracts for the reservation history screen, split into presenter, view,
 * interactor, interactor output and router roles. UI events enter through Presenter, display and
 * loading state leave through View, and navigation goes through Router. Interactor methods return
 * nothing, so every result comes back through a matching Success or Error method on
 * InteractorOutput.
 */
package com.calderio.lazyfit.ui.reservationhistory

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.CoachCommentBean
import com.calderio.data.dto.CoachLabelBean
import com.calderio.data.dto.CourseHistoryBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface ReservationHistoryContracts {

    /**
     * P层接口
     */
    interface Presenter : BasePresenterImpl {

        ///  UI事件
        fun onUserAvatarClick()
        fun onSwitchCourseType(tabPos: Int?)

        /**
         * The current action is kept as an Int, while the list adapter tags its status buttons
         * with String constants.
         */
        fun getCurrentAction(): Int
        fun setCurrentAction(action: Int)

        fun onGoToEvaluation(listPos: Int)
        fun onGoToConfirm(listPos: Int)
        fun onGoToClass(listPos: Int)
        fun onConfirmCourse(password: String)
        fun onGoToSetPassword()

        /**
         * Matches onUploadData in EvaluationPublicBottomSheet, so it can take that callback's
         * arguments directly. Interactor upload expects an Int star rating and a single label
         * String, so both must be converted before the upload call.
         */
        fun onUpLoadEvaluation(ratingNum: Float, labelList: List<String>, evaluation: String)

        fun onRefreshCourseData()
        fun onLoadMoreCourseData()

    }


    /**
     * V层接口
     */
    interface View {
        /*
        * 公共UI部分
        */
        fun showError(msg: String)

        fun hideLoading()

        fun showLoading()

        fun showNetworkErrorDialog()

        /*
        * 主要UI部分
        */
        ///  显示用户头像
        fun showUserAvatar(url: String?)
        ///  个人课程记录
        fun showCurrentCourseList(data: ArrayList<CourseHistoryBean>)
        ///  公共评价窗口
        fun showEvaluationPublicBottomSheet(coachLabelList: ArrayList<CoachCommentBean>?)
        ///  私教评价窗口
        fun showEvaluationPrivateBottomSheet(coachLabelList: ArrayList<CoachCommentBean>?)
        /// 确认窗口
        fun showConfirmBottomSheet()
        ///  设置支付密码
        fun showToSetPassword()

        ////  刷新
        fun finishRefresh()

        fun finishLoadMore()

        ///  返回 评价上传接口返回结果
        fun showEvaluationSuccess()

        fun showEvaluationError()
        ///  返回确认上课接口结果
        fun showConfirmSuccess()

        fun showConfirmError()

    }


    /**
     * 交互器接口
     */
    interface Interactor : BaseInteractorImpl {
        /////  获取教练评价标签
        fun getCoachEvaluateLabels(courseType: Int)
        //// 获取教练标签列表

        fun getCoachLabelList()

        ///////     获取课程列表
        fun getUserCoursesHistory(uid: Long, courseStatus: Int?, currentPage: Int?, pageSize: Int?)
        //////上传评价
        fun upLoadEvaluationOfCoach(scheduleId: Long, uid: Long, cid: Long, starRating: Int, label: String, evaluation: String)
        ///  确认上课
        fun confirmCourse(scheduleId: Long, uid: Long, courseStatus: Int, payPassword: String)

    }


    /**
     * 数据返回接口
     */
    interface InteractorOutput : RxLifecycle.Impl {
        //////////////     获取教练评价标签
        fun getCoachEvaluateLabelsSuccess(result: ArrayList<CoachCommentBean>)
        /**
         * Each Error method carries only a message string.
         */
        fun getCoachEvaluateLabelsError(msg: String)
        ////  获取教练标签列表
        fun getCoachLabelListSuccess(coachLabelList: List<CoachLabelBean>)
        fun getCoachLabelListError(msg: String)
        //////////  获取课程列表
        fun getUserCoursesHistorySuccess(result: ArrayResult<CourseHistoryBean>?)
        /**
         * Course history results arrive wrapped in a nullable ArrayResult, not as a plain list.
         */
        fun getUserCourseHistoryError(msg: String)
        //////// 用户认证失败
        fun onUserAuthorizationFailure()
        /////  上传评价
        fun upLoadEvaluationSuccess()
        fun upLoadEvaluationError(msg: String)
        ///  确认上课
        fun confirmCourseSuccess()

        fun confirmCourseError(msg: String)


    }

    /**
     * 路由接口
     */
    interface Router : BaseRouterImpl {
        /**
         * Navigation targets; routingReservationEvaluation receives the whole CourseHistoryBean
         * rather than just an id.
         */
        fun routingMe()
        fun routingLogin()
        fun routingReservationEvaluation(courseHistory: CourseHistoryBean)
        fun routingSetPayPassWord()

    }

}
