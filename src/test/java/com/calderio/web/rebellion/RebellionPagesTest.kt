/*
 * Drives the app's H5 screens in Robolectric against the stub server that TrackerUploadTest holds.
 * Each test opens a page, calls its JavaScript bridge directly and checks the native effect:
 * stored settings, toasts, the clipboard, started activities, tracking uploads or popups. setUp
 * serves the app, initialises Hawk, starts the routes and initialises RebellionLayer before any
 * page is built. tearDown resets the system property, consent flag and restart status that tests
 * change. open builds the route intent the app uses, jsCall invokes a bridge method as page script
 * would, and tab hosts a fragment and waits for its first load.
 */
package com.calderio.web.rebellion

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.RestartUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.rebellion.ui.BaseRebellionFragment
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.tracker.TrackerLayer
import com.calderio.stubserver.AppRoutes
import com.calderio.tracker.TrackerUploadTest
import com.calderio.user.usercenter.setting.SettingActivity
import com.calderio.web.rebellion.app.RebellionLayer
import com.calderio.web.rebellion.ui.BaseCommonActivity
import com.calderio.web.rebellion.ui.MemberRebellionFragment
import com.calderio.web.rebellion.ui.RebellionActivity
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ModuleManager

/** H5 pages of the app (J98-J102, J104-J106, J108, J111, J112) opened the way the app opens them, with their JS calls. */
@RunWith(RobolectricTestRunner::class)
class RebellionPagesTest {
    /** The app's common H5 screens (activities.CommonActivityTencentX5) extend this base. */
    class CommonPage : BaseCommonActivity() {
        override val hasExtraTrackData = false
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use reads whatever server TrackerUploadTest
     * holds at that moment.
     */
    private val server get() = TrackerUploadTest.server

    @Before
    fun setUp() {
        // Runs before every test, so each page is built against a served app, fresh Hawk storage,
        // registered routes and an initialised Rebellion module.
        com.calderio.stubserver.SuiteServer.serveApp(app)
        Hawk.init(app).build()
        AppRoutes.start(app)
        RebellionLayer().initModuleApp(app)
    }

    @After
    fun tearDown() {
        // Resets process-wide state so it does not carry into later tests in the same process; the
        // restart status goes back to STATUS_FORCE_KILLED, the killed case that
        // commonPageInAKilledProcessGoesBackToLaunch also sets.
        System.clearProperty("lazyfit.server")
        OAuthStatic.isAgreeProtocol = false
        RestartUtils.getInstance().appStatus = RestartUtils.STATUS_FORCE_KILLED
    }

    private fun open(linkUrl: String): RebellionActivity {
        // The intent comes from the route that the Rebellion service names, as the app builds it,
        // rather than from RebellionActivity directly; each !! fails the test at once if the
        // service or the route lookup gives null.
        val intent = ModuleManager.lookup(ServiceFactory.get().getRebellionService()!!.toRebellionActivity())!!
            .build(app).putExtra("linkUrl", linkUrl).putExtra("onlineOnly", true)
        // setup() takes the activity through create, start and resume, so the tests can read the
        // URL loaded from linkUrl straight after open returns.
        return Robolectric.buildActivity(RebellionActivity::class.java, intent).setup().get()
    }

    /**
     * Shadow of the WebView that DWebView wraps, which exposes the last loaded URL and the
     * registered JavaScript interfaces.
     */
    private fun web(dWebView: DWebView) = shadowOf(dWebView.view as WebView)

    /** What the page's `_dsbridge.call(method, JSON.stringify({data}))` gets back. */
    private fun jsCall(dWebView: DWebView, method: String, data: String): JSONObject {
        // Takes the object registered under _dsbridge, the same entry page script reaches, so the
        // call goes through the bridge's own dispatch.
        val bridge = web(dWebView).getJavascriptInterface("_dsbridge") as DWebView.Bridge
        // The method gets the RebellionJsApi prefix and the argument is wrapped as data; for
        // example setLocalMode with {"environType":2} becomes call("RebellionJsApi.setLocalMode",
        // "{"data":{"environType":2}}"), and the returned string is parsed into an object with
        // code and data fields.
        return JSONObject(bridge.call("RebellionJsApi.$method", "{\"data\":$data}"))
    }

    private fun tab(fragment: Fragment): String {
        // A plain AppCompatActivity hosts the fragment, so the loaded URL depends only on the
        // fragment.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its dWebView exists on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = web((fragment as BaseRebellionFragment).dWebView)
        // The fragment may load after the commit, so this polls for up to 5000 ms, draining the
        // main looper every 20 ms; if nothing loads in time, null is returned and the caller's
        // assertion fails.
        val end = System.currentTimeMillis() + 5000
        while (web.lastLoadedUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return web.lastLoadedUrl
    }

    @Test
    fun rebellionRouteLoadsTheLinkAndSetLocalModeIsStored() {
        val page = open(server.origin() + "/coach/detail")
        assertEquals(server.origin() + "/coach/detail", web(page.dWebView).lastLoadedUrl)

        // Code 0 in the bridge answer is the success value the test expects.
        assertEquals(0, jsCall(page.dWebView, "setLocalMode", "{\"environType\":2}").getInt("code"))

        // The type is read back from the Hawk key environ_type; the toast uses a custom view, so
        // its text is taken from R.id.toast_tv rather than from the toast text.
        assertEquals(2, Hawk.get<Int>("environ_type"))
        assertEquals("请杀掉app后，重新启动", (ShadowToast.getLatestToast().view as android.view.ViewGroup)
            .findViewById<TextView>(R.id.toast_tv).text.toString())
    }

    @Test
    fun setLocalModeWithoutAnIntegerTypeStoresNothing() {
        val page = open(server.origin() + "/coach/detail")
        // The same call with the type sent as a JSON string instead of a number; only the absence
        // of a stored value is checked, not the answer.
        jsCall(page.dWebView, "setLocalMode", "{\"environType\":\"2\"}")
        assertNull(Hawk.get<Int>("environ_type"))
    }

    @Test
    fun pageCopiesToTheClipboardAndReadsTheAppConfig() {
        val page = open(server.origin() + "/invite")
        // The answer's data is true when the text was copied, and the clipboard read below
        // confirms the text itself.
        assertTrue(jsCall(page.dWebView, "setClipboardData", "{\"textContent\":\"LF-2024\"}").getBoolean("data"))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("LF-2024", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // getAppConfig returns its config as a JSON string inside data, hence the second parse.
        val config = JSONObject(jsCall(page.dWebView, "getAppConfig", "{}").getString("data"))
        assertEquals(app.packageName, config.getString("packageName"))
        assertEquals("android", config.getString("platform"))
    }

    @Test
    fun pageShowsANativeToastAndClosesItself() {
        val page = open(server.origin() + "/order/result")
        jsCall(page.dWebView, "showActivityToast", "{\"message\":\"预约成功\"}")
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast())

        // Robolectric only marks the activity as finishing here, so isFinishing is what the test
        // can check.
        jsCall(page.dWebView, "activityFinish", "{}")
        assertTrue(page.isFinishing)
    }

    @Test
    fun pageOpensANativePageAndAnotherH5PageForTheirResults() { // J108
        val page = open(server.origin() + "/plan")
        // A route path with a request code starts the matching native screen for a result, and
        // 1001 comes back unchanged as its request code.
        jsCall(page.dWebView, "appNavigateTo", "{\"routerUrl\":\"/user/setting\",\"requestCode\":1001}")
        val native = shadowOf(page).nextStartedActivityForResult
        assertEquals(1001, native.requestCode)
        assertEquals(SettingActivity::class.java.name, native.intent.component!!.className)

        jsCall(page.dWebView, "startActivityForResult",
            "{\"linkUrl\":\"${server.origin()}/coupon\",\"requestCode\":1002,\"requestData\":\"{\\\"id\\\":4}\"}")
        val h5 = shadowOf(page).nextStartedActivityForResult
        assertEquals(1002, h5.requestCode)
        assertEquals(RebellionActivity::class.java.name, h5.intent.component!!.className)
        assertEquals(server.origin() + "/coupon", h5.intent.getStringExtra("linkUrl"))
        assertEquals("{\"id\":4}", h5.intent.getStringExtra("param"))
    }

    @Test
    fun pageScansAQrCodeWithTheCameraGranted() { // J106
        // Both permissions are granted first, and the test expects the capture screen to start
        // directly, with no permission request in between.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = open(server.origin() + "/checkin")
        jsCall(page.dWebView, "scanQRCode", "{\"needResult\":1}")
        val scan = shadowOf(page).nextStartedActivityForResult
        assertEquals(280, scan.requestCode)
        assertEquals(com.google.zxing.client.android.decode.CaptureActivity::class.java.name, scan.intent.component!!.className)
    }

    @Test
    // J105: the media bridge answers the page
    fun pageSeesSpeechRecognitionOnlyWithGooglesVoiceService() {
        val page = open(server.origin() + "/ai/coach")
        // With no voice_recognition_service value in secure settings, the answer is false.
        assertFalse(jsCall(page.dWebView, "isSpeechRecognitionAvailable", "{}").getBoolean("data"))

        // The same page is asked again after the setting changes and now answers true, so
        // availability is checked on each call rather than fixed when the page loads.
        Settings.Secure.putString(app.contentResolver, "voice_recognition_service",
            "com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService")
        assertTrue(jsCall(page.dWebView, "isSpeechRecognitionAvailable", "{}").getBoolean("data"))
    }

    @Test
    // J100
    fun planTabLoadsThePlanPage() {
        // tab hosts the fragment that the Rebellion service supplies and returns the first URL its
        // WebView loaded.
        val url = tab(ServiceFactory.get().getRebellionService()!!.getPlanRebellionFragment())
        assertEquals(BaseUrl.USRPLAN + "/index.html#/", url)
        // The plan base URL has to resolve to the stub server's origin, so the page is served
        // locally during the test.
        assertTrue(url.startsWith(server.origin()))
    }

    @Test
    // J101
    fun memberTabLoadsTheMemberHomePage() {
        // Unlike the plan and data tabs, the member tab's URL has no index.html#/ suffix.
        assertEquals(BaseUrl.MODPATH + "/memberHomePage", tab(MemberRebellionFragment.newInstance()))
    }

    @Test
    fun dataTabLoadsTheDataPage() {
        val url = tab(ServiceFactory.get().getRebellionService()!!.getDataRebellionFragment())
        assertEquals(BaseUrl.USRDATAVIS + "/index.html#/", url)
    }

    @Test
    fun commonPageIsTrackedUnderItsPageNameOnceConsentIsGiven() {
        // Consent, a normal app status and an account are set before the tracker module is
        // initialised; tearDown puts the consent flag and status back.
        OAuthStatic.isAgreeProtocol = true
        RestartUtils.getInstance().appStatus = RestartUtils.STATUS_NORMAL
        ServiceFactory.get().setAuthService(TrackerUploadTest.Account(""))
        TrackerLayer().initModuleApp(app)
        // The stub answers the collector path with code 0, so the uploads succeed.
        server.answer("/lazyCollector/collect", "{\"code\":0}")
        val intent = android.content.Intent(app, CommonPage::class.java)
            .putExtra("linkUrl", server.origin() + "/pay/private-set?id=3").putExtra("onlineOnly", true)

        // Counts the requests received so far, so uploads from setup or earlier tests are skipped.
        val before = server.received().size
        val page = Robolectric.buildActivity(CommonPage::class.java, intent).setup().get()

        assertEquals(server.origin() + "/pay/private-set?id=3", web(page.dWebView).lastLoadedUrl)
        // Looks at collector uploads made after that point, takes the first entry of each data
        // array and keeps the first entry whose p.pname is the private-set page name.
        fun tracked() = server.received().drop(before).filter { it.path == "/lazyCollector/collect" }.map { JSONObject(it.body).getJSONArray("data").getJSONObject(0) }
            .firstOrNull { it.getJSONObject("p").getString("pname") == TrackerService.TrackPName.PACKAGE_PRIVATE }
        // The upload may arrive after the page is built, so this polls for up to 5000 ms; if none
        // arrives, tracked() stays null and the !! fails the test.
        val end = System.currentTimeMillis() + 5000
        while (tracked() == null && System.currentTimeMillis() < end) Thread.sleep(20)
        val event = tracked()!!
        assertEquals("page_start", event.getJSONObject("c").getString("ename"))
    }

    // J99: a common H5 page restored in a process that never went through launch starts the app again
    @Test
    fun commonPageInAKilledProcessGoesBackToLaunch() {
        com.calderio.stubserver.AppRoutes.start(app)
        RestartUtils.getInstance().appStatus = RestartUtils.STATUS_FORCE_KILLED
        // Drains activities started earlier, so the next one read is the one this page starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val intent = android.content.Intent(app, CommonPage::class.java)
            .putExtra("linkUrl", server.origin() + "/invite").putExtra("onlineOnly", true)
        // The page is built while the status is STATUS_FORCE_KILLED, and the test expects it to
        // start LaunchActivity.
        Robolectric.buildActivity(CommonPage::class.java, intent).setup()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(com.calderio.lazyfit.launch.LaunchActivity::class.java.name, launch.component!!.className)
        // The read defaults to 0, so a missing start_launch_action extra fails the check against
        // -1.
        assertEquals(-1, launch.getIntExtra("start_launch_action", 0))
    }

    private fun askHealthAuthorization(): RebellionActivity {
        val page = open(server.origin() + "/data/health")
        // Asks for authorisation with a provider name and a JS callback name; draining the looper
        // lets the popup be shown before the caller reads it.
        jsCall(page.dWebView, "requestHealthAuthorization", "{\"provider\":\"whoop\",\"callbackName\":\"onAuth\"}")
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun healthAuthorizationShowsTheProvidersPageForTheSignedInUser() {
        // The account id 7 and the stored authorToken are set before the request; the id is then
        // expected as the uid query parameter of the URL the popup's WebView loads.
        ServiceFactory.get().setAuthService(TrackerUploadTest.Account("7"))
        Hawk.put("authorToken", "tok-1")
        askHealthAuthorization()

        // latestPopupWindow is the popup the request showed, and its title and WebView are found
        // by their ids.
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Whoop 授权", popup.findViewById<TextView>(R.id.tv_health_auth_title).text.toString())
        val url = android.net.Uri.parse(shadowOf(popup.findViewById<WebView>(R.id.wv_health_auth)).lastLoadedUrl)
        assertEquals("7", url.getQueryParameter("uid"))
        assertEquals("whoop", url.getQueryParameter("type"))
    }
}
