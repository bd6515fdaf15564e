/*
 * Shows a driving route from the user's current position to the destination passed in the extras,
 * and names that destination in the title. onCreate wires the back and locate buttons, hides the
 * bottom button and starts locate. The first location fix unregisters the listener, then requests
 * driving routes from the web service on the IO thread. showRoute handles the answer on the main
 * thread. A status of 0 reveals the bottom button; any other status shows the returned message as
 * a toast. onDestroy drops both the location registration and any request still running.
 */
package com.calderio.map.router

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.map.TencentRoutesResult
import com.calderio.basicres.map.WebService
import com.calderio.componentservice.map.Location
import com.calderio.componentservice.map.OnLocationChangeListener
import com.calderio.map.databinding.MapActivityTencentRouteBinding
import com.calderio.map.utils.TencentLocationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Driving route from the user's position to the place the caller names with the extras
 * endLatitude / endLongitude / endAddName (studio and coach pages).
 */
@Route(path = "/map/tencentRoute")
class TencentRouteActivity : BaseActivity<MapActivityTencentRouteBinding>(), OnLocationChangeListener {

    override val trackPageName: String
        get() = "tencent_route"

    override val hasExtraTrackData: Boolean
        get() = false

    private val locationKey = "tencentRoute"

    private var routeDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = getStringExtra("endAddName")
        binding.btNavBack.setOnClickListener { finish() }
        binding.locateButton.setOnClickListener { locate() }
        // The bottom button shows once a route is found
        binding.ivBottomBtn.visibility = View.GONE
        locate()
    }

    private fun locate() {
        // locate runs on every press of the locate button, so any earlier registration under the
        // same key is dropped before registering again.
        TencentLocationUtils.unRegisterLocation(locationKey)
        TencentLocationUtils.registerLocation(locationKey, this, this)
    }

    override fun onLocationChanged(location: Location) {
        // One fix is enough for a route, so the listener is removed at once and later position
        // updates do not start more requests.
        TencentLocationUtils.unRegisterLocation(locationKey)
        val from = "${location.latitude},${location.longitude}"
        // Missing extras default to 0.0, which gives the destination "0.0,0.0".
        val to = "${getDoubleExtra("endLatitude", 0.0)},${getDoubleExtra("endLongitude", 0.0)}"
        // Cancels a request still running from an earlier fix, so an older answer cannot reach
        // showRoute after a newer one.
        routeDisposable?.dispose()
        routeDisposable = WebService.instance.tencentMaoFetchDrivingRoutes(from, to)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showRoute(it) }, { showToast(it.message) })
    }

    override fun onStatusUpdate(key: String, code: Int) {
    }

    private fun showRoute(result: TencentRoutesResult) {
        // Status 0 is taken as success. Only the bottom button changes here; the route data in the
        // result is not drawn.
        if (result.status == 0) {
            binding.ivBottomBtn.visibility = View.VISIBLE
        } else {
            showToast(result.message)
        }
    }

    override fun onDestroy() {
        // Without this, the location listener would keep a reference to the finished activity.
        TencentLocationUtils.unRegisterLocation(locationKey)
        routeDisposable?.dispose()
        super.onDestroy()
    }
}
