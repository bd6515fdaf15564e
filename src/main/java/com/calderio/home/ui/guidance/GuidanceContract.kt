/*
 * Declares the three roles of the guidance screen. The view renders either the result or the
 * failure state. The presenter takes view events whose ids may be null. The view model loads data
 * only for non-null ids.
 */
package com.calderio.home.ui.guidance

import com.calderio.basicres.base.BaseView

class GuidanceContract {
    interface ViewModel {
        fun initData(userId: String, cityId: String)
    }

    interface Presenter{
        fun init(cityId: String?)
        fun routeChooseCourseType(cityId: String?, fitGoalId: String?)
        fun intiTrackGuidanceItem(id: Int, position: Int)
    }

    interface View : BaseView {
        fun initDataSuccess(
            petName: String,
            avatarUrl: String,
            expectList: List<Map<String, Any?>>
        )

        fun initDataFail()
    }

}
