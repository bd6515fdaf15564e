/*
 * Connects the city screen to CityViewModel. On creation it finds the view model for the hosting
 * activity or fragment, reads the city id from the intent, starts a load and observes the results.
 * Status 0 draws the list, and other statuses go to onNetWorkError. Navigation calls go to the
 * home service or to the view's map dialog.
 */
package com.calderio.home.ui.city

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.statics.LocationStatic
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.models.Studio

class CityPresenter(private val mView: CityContract.View) : BasePresenter(), CityContract.Presenter {

    private lateinit var viewModel: CityContract.ViewModel
    private var cityId = ""

    override fun onCreat() {
        super.onCreat()
        viewModel = if (mView is Fragment) {
            ViewModelProviders.of(mView).get(CityViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(CityViewModel::class.java)
        }
        cityId = (mView as BaseActivity<*>).getStringExtra(CityActivity.CITY_ID)
        if (cityId.isEmpty()) {
            RuntimeException("studio id is null!")
        }
        // The load starts before observing, but LiveData still delivers its latest value once
        // observed, so a fast result is not lost.
        loadData()
        viewModel.getNearGym().observe(mView as BaseActivity<*>, androidx.lifecycle.Observer {
            onNearGymResult(it)
        })
    }

    private fun onNearGymResult(result: HttpResult<List<Studio>>) {
        val status = result.status
        when (status) {
            0 -> {
                // Status 0 is the success case, and data is expected to be non-null here.
                mView.showStudioList(result.data!!)
            }
            else -> {
                onNetWorkError(status)
            }
        }
    }

    private fun onNetWorkError(code: Int) {
        val error = RetrofitException.Companion.ERROR
        // Only a status equal to NETWORD_ERROR shows the error view, and any other failure leaves
        // the screen unchanged.
        if (code != error.HTTP_ERROR && code == error.NETWORD_ERROR) {
            mView.showNetworkError()
        }
    }

    override fun loadData() {
        viewModel.loadNearGym(cityId, LocationStatic.latitude, LocationStatic.longitude)
    }

    override fun toStudioDetails(studioName: String, studioId: Int) {
        ServiceFactory.get().homeService!!.routeStudioDetail(studioId, studioName, cityId)
    }

    override fun toRouteMap(lat: Double, lng: Double, strEnd: String) {
        mView.showMapChooseDialog(lat, lng, strEnd)
    }
}
