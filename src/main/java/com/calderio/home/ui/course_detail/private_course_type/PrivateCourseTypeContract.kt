/*
 * Declares the view, presenter and view model contracts for the private course type screen: the
 * presenter issues requests through the view model and hands the results back to the view.
 */
package com.calderio.home.ui.course_detail.private_course_type

import com.calderio.basicres.base.BaseView
import com.calderio.home.models.CoachIncludeGuide
import com.calderio.home.models.Studio

class PrivateCourseTypeContract {

  /**
   * Callbacks the presenter uses to deliver studio, price and coach-list results; isLoadMore is
   * false when the result is a first page.
   */
  interface View:BaseView{
    fun getStudioAndPriceDataSuccess(studioList:List<Studio>,priceMap:Map<String,Any>)

    fun showReservePopupCoachList(isLoadMore: Boolean, map: Map<String, Any>, lastStatType : Int)
    fun showReservePopupCoachError(isLoadMore: Boolean)
    fun showReservePopupSwitchStudio(studio: Studio, position:Int)
  }

  interface Presenter{
    fun bindData( map: Map<String, Any>)
    fun requestCoachList(isLoadMore:Boolean,
                         key:String,
                         minPrice:Int?,
                         maxPrice:Int?,
                         data: Map<String, Any>,
                                lastStatType:Int = 1)

    fun selectReserveStudio(position: Int, studio: Studio)

    fun toCoachDetail(last:Map<String,Any?>,guide:CoachIncludeGuide,
                             studio: Studio)

    fun toReservationPrivateCourse(last:Map<String,Any?>,guide:CoachIncludeGuide,
                                   studio: Studio)
    fun toReserve(map: Map<String, Any>)
  }

  interface ViewModel{

    fun getStudioAndPriceData(
      cityId:String,
      userId:String,
      courseTypeId:String,
      latitude:String,
      longitude:String)

    /**
     * Both price bounds are nullable, so a missing bound is passed as null.
     */
    fun getCoachList(
        keyword:String,
        cityId:String,
        userId:String,
        courseTypeId:String,
        typeCode:Int,
        maxPrice:Int?,
        minPrice:Int?,
        pageNum:Int,
                        lastStatType : Int = 1)

  }
}
