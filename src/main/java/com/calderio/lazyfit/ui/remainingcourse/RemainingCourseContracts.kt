/*
 * Declares the contracts of the remaining-course screen. These are the view callbacks the
 * presenter drives and the presenter's bindData entry point. They also cover the interactor's two
 * fetches by user id and the success and error callbacks through which those fetches report back.
 */
package com.calderio.lazyfit.ui.remainingcourse

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.RemainingCourseBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

class RemainingCourseContracts {
    interface View{
        fun showTitle(msg:String)
        // 显示剩余课程列表
        fun showRemainingCourse(courseList: ArrayList<RemainingCourseBean>)
        // 显示Loading
        fun showLoading()
        // 隐藏Loading
        fun hideLoading()
        // 显示错误
        fun showError(msg:String)
    }

    interface Presenter:BasePresenterImpl{
        /**
         * Receives whether the screen lists private courses, as read from the launching intent.
         */
        fun bindData(isRemainingPrivate:Boolean)
    }

    interface Interactor:BaseInteractorImpl{
        // 获取剩余私教课
        fun getRemainingPrivateCourse(uid:Long)
        // 获取剩余团操课
        fun getRemainingPublicCourse(uid: Long)
    }

    /**
     * Extends RxLifecycle.Impl so the interactor can bind its requests to this output's lifecycle.
     */
    interface InteractorOutput: RxLifecycle.Impl {
        // 获取剩余私教课成功
        fun getRemainingPrivateCourseSuccess(courseList: ArrayList<RemainingCourseBean>)
        // 获取剩余私教课失败
        fun getRemainingPrivateCourseError(msg: String)
        // 获取剩余团操课成功
        fun getRemainingPublicCourseSuccess(courseList: ArrayList<RemainingCourseBean>)
        // 获取剩余团操课失败
        fun getRemainingPublicCourseError(msg: String)
    }

    /**
     * Adds no screen-specific routes beyond BaseRouterImpl.
     */
    interface Router:BaseRouterImpl {
    }
}
