/*
 * Declares the home screen's contract as three nested interfaces. View receives results and popup
 * requests, ViewModel issues data and upload requests, and Presenter handles the user's actions.
 * checkAdsPopupLocationShowCount reaches View.showAdsPopup through the presenter's mView and
 * passes it the ad's featureUrl.
 */
package com.calderio.home.ui.home

import android.app.Activity
import android.content.Context

import com.calderio.basicres.base.BaseView
import com.calderio.basicres.models.home.City
import com.calderio.basicres.models.home.GiveCouponForNew
import com.calderio.basicres.models.home.NewUserData
import com.calderio.home.models.BodyBean
import com.calderio.home.models.CoachPreOrder
import com.calderio.home.models.HotEventBean
import com.calderio.home.models.IndexConfigBean
import com.calderio.home.models.Studio

class HomeContract {
    interface View: BaseView {
        /**
         * Home and config results arrive as success and fail pairs: success carries a String-keyed
         * map, and failure carries a message.
         */
        fun initHomeDataSuccess(data: Map<String, Any>)
        fun initHomeDataFail(msg: String)
        fun initConfigSuccess(data: Map<String, Any>)
        fun initConfigFail(msg: String)
        fun showLoading()
        fun showAdsPopup(url: String)
        fun showNovicePopup(userData: NewUserData?): Boolean
        fun setNovicePopup(userData: NewUserData?): Boolean
        fun showAssistantDialog(planName: String, imagePath: String, gaText: String)
        fun showSetFacePopup()
        fun showGiveCouponPopup(coupon: GiveCouponForNew)
        fun showCurrCity(currCity: City, isLocated: Boolean)
        fun showOrderSureView(listPreOrder: List<CoachPreOrder>)
        fun hideOrderSureView()
        fun showExpiredOrderPopup(listPreOrder: List<CoachPreOrder>)
        fun showPushAlertDialog(portraitData: Map<String, Any?>?)
        fun dismissAdsPopup()
    }
    interface ViewModel {
        /**
         * Overriding functions cannot declare their own default values, so every implementation
         * gets -1 for versionUpdate when a caller leaves it out.
         */
        fun requestHomeData(studioCode: String, locationName: String, longitude: String, latitude: String, isNew: String, versionUpdate : Int = -1)
        /**
         * platformAppCode is the only nullable parameter among the ViewModel requests.
         */
        fun requestConfigData(getAppVersionNo: String, platformAppCode: String?, marketId: String)
        fun getIsNewUser()
        /**
         * Presenter has a requestPushAuthority without the type argument. Both interfaces also
         * declare updatePushAuthority and cancelPreOrder with identical signatures.
         */
        fun requestPushAuthority(type: Int)
        fun updatePushAuthority()
        fun uploadBodyTestData(mBodyData: BodyBean)
        fun upLoadTreadmillData(uid: String, data: String)
        fun queryCoachPreOrder()
        fun cancelPreOrder(orderId: Long)
        fun checksetFaceOrLazyboin(category: String, sjId: Int)
    }
    interface Presenter {
        fun initData()
        fun onLocation(context: Context)
        fun onGoToOrderDetailClick(code:String, status: Int)
        /**
         * The city is nullable here, while showCurrCity requires one.
         */
        fun onSelectCity(data: City?)
        fun noviceItemClick(bean: NewUserData?, position: Int)
        fun toNoviceTestPage()
        fun toCallCustomerService()
        fun toAllStudio()
        fun toAllHotEvent()
        fun toStudio(item: Studio, position: Int)
        fun toHotActivity(item: HotEventBean)
        fun onAdsClose()
        fun toEntrance(indexConfigBean: IndexConfigBean?)
        fun toMoreGoodFeedback()
        fun toOnlineCustomerService()
        fun toBanner(position: Int)
        fun toAdsActivity()
        fun toAssistant(indexConfigBean: IndexConfigBean)
        fun requestPushAuthority()
        fun updatePushAuthority()
        fun toMapNavigation(captionLatitude:Double,captionLongitude:Double,captionName:String)
        fun toScanQCode()
        fun initQueryCoachPreOrder()
        fun cancelPreOrder(orderId: Long)
        fun insertPrivateCourseOrder(coachPreOrder: CoachPreOrder?)
        fun orderViewClose(listPreOrder: List<CoachPreOrder>?)
        fun requestOaid()
        fun showOtherPopup()
        fun toSearch()
        fun toUserOrder(activity: Activity)
        fun toOpenWxMini(miniUserName: String?, miniPath: String?)
    }

}
