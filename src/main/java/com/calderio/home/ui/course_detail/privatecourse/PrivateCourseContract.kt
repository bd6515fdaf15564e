/*
 * Defines the contracts between the private course detail view, its presenter and its ViewModel.
 * The presenter handles user actions and loading, and the view receives the detail and the comment
 * pages. Each request method on the ViewModel pairs with a LiveData getter that carries its
 * HttpResult.
 */
package com.calderio.home.ui.course_detail.privatecourse

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.ListResult
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.PrivateCourseDetail

class PrivateCourseContract{
    interface View: BaseView{
        fun showCourseDetail(courseDetail:PrivateCourseDetail)
        /**
         * isLoadMore tells whether the page comes from load-more; hasNextPage controls whether the
         * footer stops loading.
         */
        fun showCourseEvaluate(isRefresh:Boolean,evaluates:List<EvaluateX>,isLoadMore:Boolean,hasNextPage:Boolean)
    }
    interface Presenter{
        fun initData()
        fun toPrivateCourseRules()
        fun toShareCourse()
        fun loadCourseEvalutates(isLoadMore:Boolean)
        fun toReserverPrivateCourse(view: android.view.View,type:Int)
        fun toOpenService()
    }

   /**
    * The request methods return nothing; their results arrive through the matching LiveData
    * getters.
    */
   internal interface ViewModel{
        fun getCourseDetailData():LiveData<HttpResult<PrivateCourseDetail>>
        fun requestPrivateCourseDetail(coachId:Int,courseTypeId:Int,cityId:Int,type: Int,citizenId:String)
        fun getCourseEvalutates():LiveData<HttpResult<ListResult<List<EvaluateX>>>>
        fun requestCourseEvalutates(coachId:Int, courseTypeId:Int, isCoach:Int, pageNum:Int)
       fun downloadFile(url: String)
       fun getDownloadFileResult():LiveData<HttpResult<ByteArray>>
    }
}
