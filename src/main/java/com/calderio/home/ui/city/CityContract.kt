/*
 * Defines the three roles of the city studio screen: a view model that holds results as LiveData,
 * a presenter that drives loading and navigation, and the view that draws them.
 */
package com.calderio.home.ui.city

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.Studio

class CityContract {
    interface ViewModel {
        fun loadNearGym(cityId: String, lat: String, lng: String)

        fun getNearGym(): LiveData<HttpResult<List<Studio>>>
    }

    interface Presenter {
        fun loadData()

        fun toStudioDetails(studioName: String, studioId: Int)

        fun toRouteMap(lat: Double, lng: Double, strEnd: String)
    }

    interface View : BaseView {
        fun showStudioList(list: List<Studio>)
    }

}
