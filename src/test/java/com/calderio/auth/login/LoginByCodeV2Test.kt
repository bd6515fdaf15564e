/*
 * Drives the SMS-code login screens against a shared recording server. Each test opens the page
 * through the auth service's login route, types into its bound views, and checks the requests the
 * server saw, toasts, popups and the login state. setUp points the app at the server, resets
 * routing, and registers the auth and tracker modules. It also records how many requests were
 * already on the server, so received() reports only this test's traffic. Helpers idle the main
 * looper, read the latest toast text, and pass the captcha by calling the popup's JS interface
 * directly.
 */
package com.calderio.auth.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.calderio.auth.AuthLayer
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.RestartUtils
import com.calderio.basicres.utils.SharedPreferencesUtils
import com.calderio.basicres.widget.basewindow.PictureCodePopup
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.third.LoginResult
import com.calderio.stubserver.AppRoutes
import com.calderio.third.ThirdPartyLayer
import com.calderio.tracker.TrackerLayer
import com.calderio.tracker.TrackerUploadTest
import com.orhanobut.hawk.Hawk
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
import unnamed.JsBridgeMode
import unnamed.ModuleManager
import unnamed.NavigationTracker
import unnamed.RouteAction
import unnamed.RouteDispatcher
import unnamed.RouteRegistry

/** J15: the SMS-code login opened by the route AuthService.toLoginUrl gives, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginByCodeV2Test {
    private val app = RuntimeEnvironment.getApplication()
    /** TrackWebService and AuthWebService keep the address of their first use: the tests share one server. */
    private val server get() = TrackerUploadTest.server
    /**
     * Number of server requests recorded before this test; set in setUp and used by received().
     */
    private var before = 0

    @Before
    fun setUp() {
        // The server is shared, so it is pointed at the app again for every test.
        server.useForApp()
        before = server.received().size
        // Hosts are initialised from the server setting before Retrofit is set up, so the client
        // is built against those hosts.
        BaseUrl.initUrl(BaseUrl.Env.RELEASE)
        RetrofitHelper.init(app)
        Hawk.init(app).build()
        // Clears routes and any pending navigation action left by earlier tests before the modules
        // register again.
        RouteRegistry.clear()
        NavigationTracker.routeAction = RouteAction.NONE
        ModuleManager.setApplication(app)
        AuthLayer().initModuleApp(app)
        TrackerLayer().initModuleApp(app)
        // The launch screen marks a normal start.
        RestartUtils.getInstance().appStatus = RestartUtils.STATUS_NORMAL
    }

    /**
     * Requests after the setUp snapshot: with before = 3 and five recorded, the last two.
     */
    private fun received() = server.received().drop(before)

    /**
     * Stores consent, opens a host activity, dispatches the login route, and builds the page from
     * the intent that routing started.
     */
    private fun openLogin(agreedBefore: Boolean = true): LoginByCodeActivityV2 {
        SharedPreferencesUtils.getInstances().setAgreeProtocol(app, agreedBefore)
        Robolectric.buildActivity(Activity::class.java).setup()
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, ServiceFactory.get().authService.toLoginUrl())
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(LoginByCodeActivityV2::class.java, intent).setup().get()
    }

    private fun idle() {
        // Fifty rounds of idling with 20 ms sleeps give background network work about a second to
        // post its results to the main thread.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Reads the text view inside the custom toast layout, so it throws if no toast was shown or
     * the toast has no custom view.
     */
    private fun lastToast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.calderio.basicres.R.id.toast_tv).text.toString()

    /** J114: the captcha page reports its result through the JS interface the popup gives its web view. */
    private fun passCaptcha() {
        // Clicking the code button opens the captcha popup, which this takes as the latest popup.
        val popup = shadowOf(app).latestPopupWindow as PictureCodePopup
        val web = popup.contentView.findViewById<com.tencent.smtt.sdk.WebView>(com.calderio.basicres.R.id.wv_pic_code_web)
        // Gets the JS interface registered on the popup's web view and reports a passing result;
        // its verify param is later expected as a header on the code request.
        val js = shadowOf(web.view as android.webkit.WebView).getJavascriptInterface("picCodeJsInterface")
        (js as PictureCodePopup.PicCodeJsInterface).getVerifyResult("{\"bizResult\":true,\"captchaVerifyParam\":\"cv-1\",\"sceneId\":\"sc-1\"}")
    }

    @Test
    fun codeIsSentAfterCaptchaAndTheCodeLoginReachesServer() {
        // The code request succeeds, while the login answers status 1 with a message, so the page
        // should show that message and not log in.
        server.answer("/api/app/v3/lazyUsers/getVerifyCode", "{\"status\":0,\"msg\":\"ok\",\"data\":{\"NewUser\":false}}")
        server.answer("/api/app/v3/lazyUsers/userLogin", "{\"status\":1,\"msg\":\"验证码错误\",\"data\":null}")
        val page = openLogin()
        page.binding.etInputPhoneNumber.setText("13812345678")
        // Ticks the on-page consent box, which the code button checks before it shows the captcha.
        page.binding.ivAgreeProtocol.performClick()
        page.binding.btLoginBySmsCode.performClick()
        passCaptcha()
        idle()

        // single() fails if the code was requested zero times or more than once.
        val sms = received().single { it.path.endsWith("lazyUsers/getVerifyCode") }
        assertTrue(sms.body.contains("\"mobile\":\"13812345678\""))
        assertEquals("cv-1", sms.header("captchaVerifyParam"))
        // The code input is expected to be visible after the code request succeeds.
        assertEquals(View.VISIBLE, page.binding.scvInputCode.visibility)

        // Fills the four boxes with 1, 2, 3 and 4; filling them is enough to send the login, with
        // the code 1234.
        page.binding.scvInputCode.apply {
            listOf(et_code_edit01, et_code_edit02, et_code_edit03, et_code_edit04).forEachIndexed { i, box -> box.setText("${i + 1}") }
        }
        idle()
        val login = received().single { it.path.endsWith("lazyUsers/userLogin") }
        assertTrue(login.body.contains("\"verifCode\":\"1234\""))
        // The toast carries the server's msg unchanged.
        assertEquals("验证码错误", lastToast())
        assertFalse(ServiceFactory.get().authService.isLogin())
    }

    @Test
    fun withoutAgreeingNoCaptchaIsShownAndNothingIsSent() {
        // openLogin stores prior consent, but the page's own consent box is left unticked.
        val page = openLogin()
        page.binding.etInputPhoneNumber.setText("13812345678")
        page.binding.btLoginBySmsCode.performClick()
        idle()
        // The toast is the consent prompt.
        assertTrue(lastToast().startsWith("请先阅读并同意"))
        // No popup was shown at all, so the captcha never opened.
        assertNull(shadowOf(app).latestPopupWindow)
        assertTrue(received().none { it.path.contains("lazyUsers") })
    }

    @Test
    fun firstLaunchAsksForConsentAndKeepsIt() {
        // With no stored consent, the page shows a consent popup as it opens.
        openLogin(agreedBefore = false)
        idle()
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        // Confirming closes the popup and stores the consent.
        popup.contentView.findViewById<View>(com.calderio.auth.R.id.tv_protocol_sure).performClick()
        assertFalse(popup.isShowing)
        assertTrue(SharedPreferencesUtils.getInstances().isAgreeProtocol(app))
    }

    @Test
    fun aSpaceTypedAfterTheFirstDigitIsDropped() {
        // A space typed after the first digit is removed, and the cursor stays just after that
        // digit, at index 1.
        val field = openLogin().binding.etInputPhoneNumber
        field.setText("1")
        field.text!!.append(" ")
        assertEquals("1", field.text.toString())
        assertEquals(1, field.selectionStart)
    }

    /** J93 answer: a WeChat account without an avatar URL is not logged in, and nothing is sent. */
    @Test
    fun wechatAnswerWithoutAnAvatarSendsNoLogin() {
        // Routes and the third-party module are started so that the login button can start its
        // proxy activity.
        AppRoutes.start(app)
        ThirdPartyLayer().initModuleApp(app)
        val page = openLogin()
        page.binding.ivAgreeProtocol.performClick()
        page.binding.llLoginByWx.performClick()
        // The third-party button starts a proxy activity for a result with request code 2000.
        val proxy = shadowOf(page).nextStartedActivityForResult
        assertEquals(2000, proxy.requestCode)
        // Returns a success whose JSON has a nickname, openId and uid but no avatar field.
        shadowOf(page).receiveResult(proxy.intent, Activity.RESULT_OK,
            Intent().putExtra("result", LoginResult("wx", LoginResult.SUCCESS, "{\"nickName\":\"Amy\",\"openId\":\"o-1\",\"uid\":\"u-1\"}")))
        idle()
        // The page stays open and no third-party login request reaches the server.
        assertFalse(page.isFinishing)
        assertTrue(received().none { it.path.endsWith("lazyUsers/thirdPartyLogins") })
        assertFalse(ServiceFactory.get().authService.isLogin())
    }

    /** J16: the older SMS page (no route leads to it; the host starts it) still refuses to log in before consent. */
    @Test
    fun olderCodePageShowsTheConsentTipInsteadOfLoggingIn() {
        SharedPreferencesUtils.getInstances().setAgreeProtocol(app, true)
        // Built directly rather than through a route.
        val page = Robolectric.buildActivity(LoginByCodeActivity::class.java).setup().get()
        page.binding.etInputPhoneNumber.setText("13812345678")
        // The tip is hidden before the click even though consent is stored; it shows only after
        // the login button is pressed.
        assertEquals(View.GONE, page.binding.rlNotAgreeTip.visibility)
        page.binding.btLoginBySmsCode.performClick()
        idle()
        assertEquals(View.VISIBLE, page.binding.rlNotAgreeTip.visibility)
        assertTrue(received().none { it.path.contains("lazyUsers") })
    }
}
