/*
 * Calls UserModel.getUserCoupon against an OkHttp MockWebServer reached through the lazyfit.server
 * property. It checks the parsed coupon answer and the request's path, form body and Authorization
 * header. A user with a token is stored in Hawk first, and the header is expected to carry that
 * token. A 500 answer is expected to surface as Retrofit's HttpException.
 */
package com.calderio.data

import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/** J132: the older data layer's model -> service -> Retrofit, answered by a loopback server. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Points the hosts at the mock server's root before the call builds its request.
        System.setProperty("lazyfit.server", server.url("/").toString())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // Of the token fields, the second value, abc, is the accessToken the header check expects.
        Hawk.put("user", UserBean().apply { token = UserBean.TokenBean("1", "abc", "bearer", 60) })
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    @Test
    fun userCouponsComeFromTheServerWithTheUsersToken() {
        server.enqueue(MockResponse().setBody("""{"isSuccess":1,"errorCode":"","errorMsg":"","result":
            {"packageCoupon":[],"normalCoupon":[{"couponNum":"C1","couponType":"MONEY","money":20.0,"status":0}]}}"""))

        // blockingFirst waits for the first emission, or rethrows the call's error.
        val answer = UserModel.getUserCoupon("""{"uid":7}""").blockingFirst()

        assertEquals(1, answer.isSuccess)
        assertEquals(20.0, answer.result.normalCoupon[0].money, 0.0)
        assertEquals("MONEY", answer.result.normalCoupon[0].couponType)
        // takeRequest returns the single request made for the enqueued answer.
        val request = server.takeRequest()
        assertEquals("/app/v1/lazyMoneyCoupon/queryMoneyCouponByParameter", request.path)
        // The JSON is sent as a form field named json.
        assertTrue(request.body.readUtf8().startsWith("json="))
        assertTrue(request.getHeader("Authorization")!!.contains("\"accessToken\":\"abc\""))
    }

    @Test(expected = HttpException::class)
    fun aFailingAnswerErrorsTheCall() {
        // A 500 status surfaces through blockingFirst as HttpException.
        server.enqueue(MockResponse().setResponseCode(500))
        UserModel.getUserCoupon("""{"uid":7}""").blockingFirst()
    }
}
