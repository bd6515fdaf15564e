/*
 * Presenter for the private course type screen that turns user actions into view model requests
 * and turns view model LiveData results into view calls. toReserve loads studios and prices, which
 * the observer sorts by business status before handing them to the view. requestCoachList pages
 * coach results per stat type, and the observers read the shared page number to report first-page
 * or load-more results. The navigation methods build a SmallCourse from a course map, a coach and
 * a studio, then route through ARouter or the home service.
 */
package com.calderio.home.ui.course_detail.private_course_type

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.home.models.CoachIncludeGuide
import com.calderio.home.models.Studio
import com.calderio.home.statics.LastSelectedStudioInfo

class PrivateCourseTypePresenter : BasePresenter, PrivateCourseTypeContract.Presenter{
  private lateinit var mView : PrivateCourseTypeContract.View

  /**
   * Scoped to the view as a Fragment if it is one, otherwise as a FragmentActivity; any other view
   * type fails the cast.
   */
  private val viewModel by lazy {
    if(mView is Fragment) ViewModelProviders.of(mView as Fragment).get(PrivateCourseTypeViewModel::class.java)
    else ViewModelProviders.of(mView as FragmentActivity).get(PrivateCourseTypeViewModel::class.java)
  }

  /**
   * Replaced by the type from each requestCoachList call; "coach" maps to type code 1 and anything
   * else maps to 2.
   */
  private var mType: String = "coach"
  private var courseTypeId: Int = -1
  /**
   * Set from the price response and read when building a SmallCourse, so before that response
   * arrives the course subtype stays 1.
   */
  private var isNewUser = false
  /**
   * Current coach-list page and the stat type of the previous request; the LiveData observers read
   * both, so they describe the latest request.
   */
  private var mCoachListPageNum = 1
  private var lastStatType = 1

  constructor(mView: PrivateCourseTypeContract.View) {
    this.mView = mView
  }

  private fun getSmallCourse(course:Map<String,Any?>, guide: CoachIncludeGuide,studio: Studio,
  ):SmallCourse {
    val smallCourse = SmallCourse()
    smallCourse.setBgImage(course["courseImgUrl"] as String)
    smallCourse.setCoachId(guide.id)
    smallCourse.setCoachName(guide.stagename)
    smallCourse.setPrice(guide.starprice)
    smallCourse.setCourseId((course["courseTypeId"] as String).toInt())
    smallCourse.setCourseTitle(course["courseTypeTitle"] as String)
    smallCourse.setStudioId(studio.id)
    smallCourse.setType( if((course["type"] as String) == "coach")1 else 2 )
    smallCourse.setCourseSubType(if(!isNewUser)1 else 2)
    smallCourse.setStudioName(studio.studioName)
    val courseTime = course["courseTime"] as? String
    // A missing or empty courseTime falls back to 60 minutes, while "45" gives 45.
    smallCourse.setClassMinute(if(courseTime.isNullOrEmpty()) 60 else courseTime.toInt() )
    smallCourse.setShowTimeSelectPop(true)
    return smallCourse
  }

  private fun studioAndPriceResultHandle(map: Map<String, Any>){
    val studios = map["studioList"] as? List<Studio>
    val priceMap = map["priceRanges"] as? Map<String, Any>
    if(studios != null && priceMap != null) {
      // isNewuser is cast to Double, and 1.0 marks a new user.
      isNewUser = (priceMap["isNewuser"] as Double).toInt() ==1
      val realOpen = ArrayList<Studio>()
      val willOpen = ArrayList<Studio>()
      val closed = ArrayList<Studio>()
      studios.forEach { studio->
        when(studio.businessStatus){
          1 -> realOpen.add(studio)
          2 -> willOpen.add(studio)
          else -> closed.add(studio)
        }
      }
      // Studios are regrouped as status 1, then 2, then all others, keeping input order within
      // each group; statuses [3, 1, 2, 1] come out as [1, 1, 2, 3].
      realOpen.addAll(willOpen)
      realOpen.addAll(closed)
      mView.getStudioAndPriceDataSuccess(realOpen, priceMap)
    }else{
      mView.showToast("返回数据异常，请重试")
    }
  }

  private fun initViewModelObserver(){
    // Observers bind to mView as BaseActivity<*>, so this presenter requires a BaseActivity view.
    viewModel.mStudioAndPriceData.observe(
      mView as BaseActivity<*>, Observer {
        (mView as BaseActivity<*>).hideLoading()
        studioAndPriceResultHandle(it as Map<String, Any>)
      }
    )

    viewModel.mCoachListData.observe(
      mView as BaseActivity<*>, Observer {
        // Page 1 is reported as a fresh load, and any later page as a load-more.
        val isLoadMore = mCoachListPageNum != 1
        mView.showReservePopupCoachList(isLoadMore, it as Map<String, Any>, lastStatType)
        LogUtils.d("oyoung","showReservePopupCoachList--->$it")
      }
    )

    viewModel.mCoachListErrorMsg.observe(
      mView as BaseActivity<*>, Observer {
        // The post-decrement tests the failed page, then rolls it back: a failure on page 3
        // reports a load-more and leaves 2, so the next load-more asks for page 3 again.
        val isLoadMore = (mCoachListPageNum--) != 1
        mView.showReservePopupCoachError( isLoadMore )
      }
    )

    viewModel.mExceptionMsg.observe(
      mView as BaseActivity<*>, Observer {
        (mView as BaseActivity<*>).hideLoading()
        (mView as BaseActivity<*>).showToast(it!!["msg"] as String)
      }
    )
  }


  override fun onCreat() {
    super.onCreat()
    initViewModelObserver()
  }


  override fun bindData(map: Map<String, Any>) {
    courseTypeId = (map["courseTypeId"] as String).toInt()
   }

  override fun requestCoachList(isLoadMore:Boolean,key:String,minPrice:Int?,maxPrice:Int?,
                                data: Map<String, Any>,lastStatType:Int) {
    // Paging advances only for a load-more with the same stat type as the previous request; at
    // page 2 with stat type 1, a load-more with 1 asks for page 3, while stat type 2 or a refresh
    // restarts at 1.
    mCoachListPageNum = if(isLoadMore && this.lastStatType == lastStatType){
        mCoachListPageNum + 1
     }else{
        1
     }
    val userId = ServiceFactory.get().authService!!.getUserId()
    val cityId = data["cityId"] as String
    mType = data["type"] as String
    val courseTypeId = data["courseTypeId"] as String
    viewModel.getCoachList(key,cityId,userId,
      courseTypeId, if(mType != "coach") 2 else 1,
      maxPrice,minPrice,mCoachListPageNum,lastStatType)
    this.lastStatType = lastStatType
  }

  override fun selectReserveStudio(position: Int, studio: Studio) {
    // Stored in the shared LastSelectedStudioInfo holder, so the choice is visible beyond this
    // presenter.
    LastSelectedStudioInfo.studio = studio
    mView.showReservePopupSwitchStudio(studio, position)
  }

  override fun toCoachDetail(last:Map<String,Any?>,guide: CoachIncludeGuide,studio: Studio){
    val smallCourse = getSmallCourse(last,guide,studio)
    ServiceFactory.get().homeService!!.gotoCoachDetail(guide.id,
      (last["courseTypeId"] as String).toInt(),smallCourse)
  }

  override fun toReservationPrivateCourse(last:Map<String,Any?>,guide: CoachIncludeGuide,studio: Studio){
    // Reservation needs both a login and a correct mobile; a logged-out user goes to login, and a
    // logged-in user without a correct mobile goes to mobile binding.
    if(ServiceFactory.get().authService!!.isLogin() && ServiceFactory.get().authService!!.isCorrectMobile()){
      val smallCourse = getSmallCourse(last,guide,studio)
      ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toReserverPrivateCourse())
        .withParcelable("course",smallCourse)
        .navigation()
    }else if( !ServiceFactory.get().authService!!.isLogin() ){
       ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl())
         .navigation()
    }else{
        ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
    }
  }

  override fun toReserve(map: Map<String, Any>) {
    if(!ServiceFactory.get().authService!!.isLogin()){
      ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
    }else{
      // The loading indicator is hidden by the studio-and-price observer or by the exception
      // observer.
      mView.showLoading("")
      val userId = ServiceFactory.get().authService!!.getUserId()
      val cityId = map["cityId"] as String
      val courseTypeId = map["courseTypeId"] as String
      viewModel.getStudioAndPriceData(cityId,userId,courseTypeId,
        LocationStatic.latitude ?: "",LocationStatic.longitude ?: "")
    }
  }


}
