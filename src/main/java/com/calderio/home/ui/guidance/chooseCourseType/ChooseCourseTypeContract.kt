/*
 * Defines the screen contract: the view receives the loaded list of mode maps or a failure, while
 * the presenter loads data, routes a chosen card and records page tracking.
 */
package com.calderio.home.ui.guidance.chooseCourseType

import com.calderio.basicres.base.BaseView

class ChooseCourseTypeContract {
    interface View:BaseView{
        fun initDataSuccess(context:List<Map<String,Any>>)
        fun initDataFail()
    }

    interface Presenter{
        fun initData(cityId: String?,expectId:String?)
        fun router(cityId:String,expectId:String,item: Map<String, Any>)
        fun initTrackStartOrEnd(isStart: Boolean)
        fun initTrackExpectType(eName: String)

    }

    interface ViewModel{
        fun getGuidanceContentByExcpectId(cityCode:String,expectId:String,type:String)
    }

}
