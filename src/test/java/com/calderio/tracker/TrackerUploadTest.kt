/*
 * Sends page-start events through the tracker service and reads them back from the shared suite
 * server at the collector path. setUp clears earlier requests, points the app's hosts at the
 * server, and initialises base URL, Retrofit and Hawk storage. It then installs a visitor account
 * and the tracker layer. Uploads arrive off the test thread, so each test polls the received list
 * for up to five seconds. The second test checks that an event whose upload was answered with code
 * 500 goes out once more after the next event.
 */
package com.calderio.tracker

import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.statics.BaseUrl
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.AuthService
import com.calderio.componentservice.auth.UserBean
import com.calderio.stubserver.StubServer
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J118: page events go from the tracker service to lazyCollector/collect on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TrackerUploadTest {
    /** The signed-in state the auth module keeps (uid "" = a visitor); the auth module registers the real one. */
    class Account(private val uid: String) : AuthService {
        /**
         * Login state follows uid alone: Account("") is a visitor with an empty user id.
         */
        override fun isLogin() = uid.isNotEmpty()
        override fun toLoginByCode() = ""
        override fun toLoginUrl() = ""
        /**
         * Reading user throws, so any upload path that asks for the user bean fails the test.
         */
        override val user: UserBean get() = throw IllegalStateException("no user bean here")
        override fun getUserId() = uid
        override fun initUserMsg() {}
        override fun refreshUser(user: UserBean?) {}
        override fun notifyUserStatus(userId: String, status: String) {}
        override fun isCorrectMobile() = false
    }

    companion object {
        /** TrackWebService keeps the collector address of its first use, so the tests share one server. */
        val server: StubServer get() = com.calderio.stubserver.SuiteServer.server
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The server is shared across tests, so its received list is emptied here; useForApp
        // returns the server itself, which lets the call chain.
        server.useForApp().received().clear()
        BaseUrl.initUrl(BaseUrl.Env.RELEASE)
        RetrofitHelper.init(app)
        Hawk.init(app).build()
        ServiceFactory.get().setAuthService(Account(""))
        TrackerLayer().initModuleApp(app)
    }

    @After
    fun tearDown() {
        // Removes the lazyfit.server property so it does not reach later tests in the process.
        System.clearProperty("lazyfit.server")
    }

    private fun collected() = server.received().filter { it.path == "/lazyCollector/collect" }

    /**
     * Returns once count collector requests exist or five seconds pass; it can return fewer, and
     * the caller's index then fails.
     */
    private fun awaitRequests(count: Int): List<StubServer.Request> {
        val end = System.currentTimeMillis() + 5000
        while (collected().size < count && System.currentTimeMillis() < end) Thread.sleep(20)
        return collected()
    }

    /**
     * Only the first element of the body's data array is read.
     */
    private fun event(request: StubServer.Request) =
        JSONObject(request.body).getJSONArray("data").getJSONObject(0)

    @Test
    fun pageStartIsUploadedWithCommonPageAndBusinessInfo() {
        server.answer("/lazyCollector/collect", "{\"code\":0}")
        val before = collected().size
        ServiceFactory.get().getTrackService()!!.trackPageStart(RuntimeEnvironment.getApplication(), "plan_page", 1234L)

        val end = System.currentTimeMillis() + 5000
        // Matching on pname skips collector requests for other pages, such as uploads repeated
        // from earlier events.
        fun sent() = collected().drop(before).firstOrNull { event(it).getJSONObject("p").getString("pname") == "plan_page" }
        while (sent() == null && System.currentTimeMillis() < end) Thread.sleep(20)
        val request = sent()!!
        val sent = event(request)
        assertEquals("POST", request.method)
        assertEquals("page_start", sent.getJSONObject("c").getString("ename"))
        assertEquals("android", sent.getJSONObject("c").getString("src"))
        assertEquals("plan_page", sent.getJSONObject("p").getString("pname"))
        assertEquals(1234L, sent.getJSONObject("b").getLong("start_time"))
    }

    @Test
    fun refusedUploadIsSentAgainWithTheNextEvent() {
        server.answer("/lazyCollector/collect", "{\"code\":500}")
        val tracker = ServiceFactory.get().getTrackService()!!
        val before = collected().size
        tracker.trackPageStart(RuntimeEnvironment.getApplication(), "data_page", 1L)
        // Index before is this test's first collector request.
        val first = event(awaitRequests(before + 1)[before]).toString()
        // Gives the refused upload time to finish before the next event is tracked.
        Thread.sleep(200)

        tracker.trackPageStart(RuntimeEnvironment.getApplication(), "member_page", 2L)

        // With before = 0, this waits for requests 0, 1 and 2; first is request 0's event, so a
        // count of 2 means exactly one later request leads with the same data_page event.
        val bodies = awaitRequests(before + 3).map { event(it).toString() }
        assertEquals(2, bodies.count { it == first })
    }
}
