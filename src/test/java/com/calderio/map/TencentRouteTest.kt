/*
 * Follows a request for the driving route page, from the map service's ARouter path to the route
 * query sent to the shared stub server. It also checks the map-app chooser's labels when one map
 * app is installed. The route test navigates with the destination's coordinates and name, then
 * builds the started TencentRouteActivity. It then feeds the page a location and checks the query
 * sent and the bottom button's visibility.
 */
package com.calderio.map

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.TextView
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.componentservice.map.Location
import com.calderio.componentservice.ServiceFactory
import com.calderio.basicres.map.MapUtil
import com.calderio.lazyfit.agreeAtFirstStart
import com.calderio.map.router.TencentRouteActivity
import com.calderio.stubserver.AppRoutes
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.MapLauncher

/** J119: the route page opened by "/map/tencentRoute" as the studio page builds it, fetching the driving route. */
@RunWith(RobolectricTestRunner::class)
class TencentRouteTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = com.calderio.stubserver.SuiteServer.server

    @Before
    fun setUp() {
        com.calderio.stubserver.SuiteServer.serveApp(app)
        // Rx io work then runs on the calling thread, so the route request completes inside the
        // test without waiting on another thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AppRoutes.start(app)
        Robolectric.buildActivity(Activity::class.java).setup()
        server.answer("/ws/direction/v1/driving/", "{\"status\":0,\"message\":\"query ok\"}")
    }

    @After
    fun tearDown() {
        // RxJavaPlugins hooks are global, so the trampoline is removed before other test classes
        // run in the same JVM.
        RxJavaPlugins.reset()
        System.clearProperty("lazyfit.server")
    }

    @Test
    fun routePageFetchesTheDrivingRoute() {
        // The map layer comes with consent (it uses location); "go there" asks its service for the route page.
        agreeAtFirstStart()
        // nextStartedActivity removes the intent it returns, so this loop empties whatever consent
        // started, and the next read sees only the route page.
        while (shadowOf(app).nextStartedActivity != null) { }
        ARouter.getInstance().build(ServiceFactory.get().mapService.toTencentMapRoute())
            .withDouble("endLatitude", 31.2).withDouble("endLongitude", 121.5).withString("endAddName", "Studio A")
            .navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TencentRouteActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(TencentRouteActivity::class.java, intent).setup().get()
        assertEquals("Studio A", page.binding.tvTitle.text.toString())
        // The bottom button stays hidden until a route has been fetched.
        assertEquals(View.GONE, page.binding.ivBottomBtn.visibility)
        page.onLocationChanged(Location().apply { latitude = 31.0; longitude = 121.0 })
        shadowOf(Looper.getMainLooper()).idle()
        val query = server.received().last { it.path == "/ws/direction/v1/driving/" }.query
        // The origin comes from the location given and the destination from the extras, written as
        // Kotlin doubles with their decimal part, e.g. 31.0 and 121.5.
        assertEquals("from=31.0,121.0&to=31.2,121.5&key=YOUR_TENCENT_MAP_KEY", query)
        assertEquals(View.VISIBLE, page.binding.ivBottomBtn.visibility)
    }

    @Test
    fun mapChooserOffersAnInstalledMapApp() {
        // "Go there" on a studio: with Gaode installed, its entry opens the route instead of the store.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            // Installing a package under Gaode's package name is what the chooser sees as an
            // installed map app.
            packageName = MapUtil.PN_GAODE_MAP
            applicationInfo = ApplicationInfo().apply { packageName = MapUtil.PN_GAODE_MAP }
        })
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        MapLauncher.showMapChooseDialog(page, 31.2, 121.5, "Studio A")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("高德地图", dialog.findViewById<TextView>(com.calderio.basicres.R.id.map_choose_gaode).text.toString())
        // Baidu is not installed here, so its label carries the not-installed suffix.
        assertEquals("百度地图（未安装）", dialog.findViewById<TextView>(com.calderio.basicres.R.id.map_choose_baidu).text.toString())
    }
}
