/*
 * Opens the share-for-a-coupon page through its ARouter path with a signed-in account, then calls
 * the page's script bridge the way its web content would. It checks the title and web URL taken
 * from the route's extras and waits for the share sheet fragment. It then confirms that the
 * invite-link request carried the account's user id. The server is serving and the account is
 * swapped in before the modules start. tearDown restores the default auth service and clears the
 * server property so later tests see normal settings.
 */
package com.calderio.activities

import android.app.Activity
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.stubserver.AppRoutes
import com.calderio.activities.banner.Share2CouponActivityTencentX5
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.food.FoodJobsTest
import com.calderio.third.ThirdPartyLayer
import com.calderio.tracker.TrackerLayer
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J91: the share-to-get-coupon page, opened by its ARouter path, asks for the invite link and offers the share sheet. */
@RunWith(RobolectricTestRunner::class)
class Share2CouponTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter onto the server that another test class holds, so the tests use one shared
     * instance.
     */
    private val server get() = FoodJobsTest.server

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        // Puts back the real auth implementation that the test replaced with a fixed account.
        ServiceFactory.get().authService = com.calderio.auth.AuthServiceImpl()
    }

    @Test
    fun shareOnceFetchesTheInviteLinkAndShowsTheShareSheet() {
        com.calderio.stubserver.SuiteServer.serveApp(app)
        Hawk.init(app).build()
        AppRoutes.start(app)
        ServiceFactory.get().authService = FoodJobsTest.Account(UserBean().apply { uid = "1024" })
        TrackerLayer().initModuleApp(app)
        ThirdPartyLayer().initModuleApp(app)
        // Answers the invite-link call with status 0 and a share URL, the success shape the page
        // reads.
        server.answer("/api/app/v3/lazyRedPacket/inviteRedPacket", "{\"status\":0,\"data\":{\"shareUrl\":\"https://h5.example/invite/1024\"}}")

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/activities/banner/share2coupon")
            .withString("linkUrl", "https://h5.example/coupon").withString("title", "Share for a coupon").navigation(from)
        // Runs the posted navigation so that the started intent is recorded on the source
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(from).nextStartedActivity
        // Builds the page from the routed intent so that it reads the title and link extras.
        val page = Robolectric.buildActivity(Share2CouponActivityTencentX5::class.java, intent).setup().get()
        assertEquals("Share for a coupon", page.binding.tvTitle.text.toString())
        assertEquals("https://h5.example/coupon", shadowOf(page.mWebView!!.view as android.webkit.WebView).lastLoadedUrl)

        // Calls the bridge with an empty JSON object, as the page's script would.
        page.JsObject().shareOnce("{}") // as the page's script calls it
        // The invite request and the sheet arrive asynchronously, so the main looper is idled in
        // 20 ms steps for up to five seconds until the sheet fragment appears.
        val end = System.currentTimeMillis() + 5000
        while (page.supportFragmentManager.findFragmentByTag("shareBottomSheet") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertNotNull(page.supportFragmentManager.findFragmentByTag("shareBottomSheet"))
        // The latest invite request body must hold the uid of the account set above, 1024.
        assertTrue(server.received().last { it.path.endsWith("inviteRedPacket") }.body.contains("\"userId\":\"1024\""))
    }
}
