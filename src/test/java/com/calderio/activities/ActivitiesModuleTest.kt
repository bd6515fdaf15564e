package com.calderio.activities

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.hawk.Hawk
import com.calderio.activities.banner.CommonActivityTencentX5
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.IntentExtras
import unnamed.JsBridgeMode
import unnamed.ModuleManager
import unnamed.NavigationTracker
import unnamed.RouteAction
import unnamed.RouteDispatcher
import unnamed.RouteRegistry

private fun recorderMeta() = RouteMeta.build(RouteType.PROVIDER, ActivitiesModuleTest.Recorder::class.java,
    "/activitiestest/recorder", "activitiestest", null, -1, Int.MIN_VALUE)

@Suppress("UNCHECKED_CAST")
private fun <K, V> warehouse(name: String) = Class.forName("com.alibaba.android.arouter.core.Warehouse")
    .getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<K, V>

@RunWith(RobolectricTestRunner::class)
class ActivitiesModuleTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Sees each route ARouter is asked for, and stops it there. */
    class Recorder : PretreatmentService {
        override fun init(context: Context?) {}
        override fun onPretreatment(context: Context?, postcard: Postcard): Boolean {
            seen.add(postcard)
            return false
        }
        companion object { val seen = ArrayList<Postcard>() }
    }

    class RecorderGroup : IRouteGroup {
        override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
            atlas["/activitiestest/recorder"] = recorderMeta()
        }
    }

    /** The recorder stops every route: later tests in this process must not meet it. */
    @After
    fun tearDown() {
        warehouse<String, RouteMeta>("providersIndex").remove(PretreatmentService::class.java.name)
    }

    @Test
    fun bannerRouteOpensTheCommonPageWithItsTitle() { // J90
        RouteRegistry.clear()
        NavigationTracker.routeAction = RouteAction.NONE
        ModuleManager.setApplication(app)
        ARouter.init(app)
        ActivitiesLayer().initModuleApp(app)
        Robolectric.buildActivity(Activity::class.java).setup()

        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/activities/banner/invite2coupon",
            mapOf("title" to "Invite friends", "linkUrl" to "https://h5.example/invite"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CommonActivityTencentX5::class.java.name, intent.component!!.className)
        // The page reads both from the route's launch parameters (its share sheet needs the third
        // module, which is not in this build, so the page itself is not started here).
        val params = IntentExtras.launchMetaOf(intent)!!.params
        assertEquals("Invite friends", params["title"])
        assertEquals("https://h5.example/invite", params["linkUrl"])
    }

    @Test
    fun listedLinksOpenTheRebellionPageOthersTheCommonPage() { // J92
        // What ARouter's generated route tables would hold: the recorder as its pretreatment service.
        warehouse<String, Class<out IRouteGroup>>("groupsIndex")["activitiestest"] = RecorderGroup::class.java
        warehouse<String, RouteMeta>("providersIndex")[PretreatmentService::class.java.name] = recorderMeta()
        ARouter.init(app)
        Hawk.init(app).build()
        val service = ActivitiesServiceImpl()
        service.setEnvUrlList(arrayListOf("https://env.example"))
        service.setRebeUrlList(arrayListOf("rebellion=1"))

        service.toCommonActivity("t", "https://env.example/page")
        service.toCommonActivity("t", "https://other.example/a?rebellion=1")
        service.toCommonActivity("t", "https://other.example/plain")
        assertEquals(listOf("/rebellion/activity", "/rebellion/activity", "/activities/banner/invite2coupon"),
            Recorder.seen.map { it.path })
        assertEquals("t", Recorder.seen.last().extras.getString("title"))
    }
}
