package com.calderio.third

import android.app.Activity
import android.os.Looper
import com.calderio.stubserver.AppRoutes
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.third.LoginResult
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.auth.login.LoginByCodeActivityV2
import com.calderio.third.login.LoginProxyActivity
import com.calderio.third.pay.PayProxyActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.JsBridgeMode
import unnamed.ModuleManager
import unnamed.NavigationTracker
import unnamed.RouteAction
import unnamed.RouteRegistry
import unnamed.RouteDispatcher
import unnamed.WxRespDispatcher

/** The login and pay proxies, opened by the routes that ThirdPartyService hands out. */
@RunWith(RobolectricTestRunner::class)
class ThirdProxyTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // As the app starts: ARouter, then the third layer.
        AppRoutes.start(app)
        // The navigator is process-wide: each test starts from an empty route stack.
        RouteRegistry.clear()
        NavigationTracker.routeAction = RouteAction.NONE
        ModuleManager.setApplication(app)
        ThirdPartyLayer().initModuleApp(app)
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    private inline fun <reified T : Activity> open(url: String, params: Map<String, Any?>): T {
        shadowOf(app).clearNextStartedActivities() // what earlier tests' background answers started
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, url, params)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun wechatLoginAnswerComesBackAsTheLoginResult() { // J93
        // The login page (a route of the navigator) opens the proxy through ARouter, as its WeChat button does.
        com.calderio.tracker.TrackerLayer().initModuleApp(app) // an after-consent layer the login page reports to
        val login = open<LoginByCodeActivityV2>(ServiceFactory.get().authService.toLoginUrl(), emptyMap())
        shadowOf(app).clearNextStartedActivities()
        ARouter.getInstance().build(ServiceFactory.get().thirdPartyService.getLoginProxyUrl()).withInt("type", 1).navigation(login, 2000)
        val proxy = shadowOf(app).nextStartedActivity
        assertEquals(LoginProxyActivity::class.java.name, proxy.component!!.className)
        val page = Robolectric.buildActivity(LoginProxyActivity::class.java, proxy).setup().get()
        // WeChat is not on this device: nothing is granted until WeChat answers; here the user cancels.
        assertTrue(!page.isFinishing)
        WxRespDispatcher.dispatch(SendAuth.Resp().apply { errCode = -2 })
        shadowOf(Looper.getMainLooper()).idle()
        val result = shadowOf(page).resultIntent.getParcelableExtra<LoginResult>("result")!!
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(LoginResult.CANCEL, result.status)
        assertNull(result.data)
        // The invisible proxy closes itself, not the login page under it.
        assertTrue(page.isFinishing)
        assertTrue(!login.isFinishing)
    }

    @Test
    fun unionPayWithoutWalletStaysUnpaid() { // J94
        val page = open<PayProxyActivity>(ServiceFactory.get().thirdPartyService.getPayProxyUrl(), mapOf("payWay" to 14, "unionPayTN" to "tn-1"))
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("NO_INSTALL", shadowOf(page).resultIntent.getStringExtra("payStatus"))
    }

    @Test
    fun wechatPayWithoutWechatEndsWithNoPayStatus() {
        val page = open<PayProxyActivity>(ServiceFactory.get().thirdPartyService.getPayProxyUrl(), mapOf("payWay" to 2))
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        assertNull(shadowOf(page).resultIntent)
    }
}
