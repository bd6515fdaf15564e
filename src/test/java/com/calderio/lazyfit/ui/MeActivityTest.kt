/*
 * Checks the Me page against a MockWebServer whose dispatcher answers refreshUser with a user and
 * every other path with isSuccess 0. The stored user starts with the name old, so the test can
 * tell when the refreshed name and course count have reached the screen. It then taps through to
 * the settings page.
 */
package com.calderio.lazyfit.ui

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.me.MeActivity
import com.calderio.lazyfit.ui.setting.SettingActivity
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J158 (older version): the Me page shows the user the old service refreshes, and leads to the settings. */
@RunWith(RobolectricTestRunner::class)
class MeActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // A dispatcher, unlike a queue, answers every request the page makes in any order, so
        // extra calls cannot use up the refreshUser answer.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(
                    if (request.path == "/app/v1/lazyUsers/refreshUser")
                        """{"isSuccess":1,"errorCode":"","errorMsg":"","result":{"uid":7,"petName":"Ann","personalCount":3,"teamCourseCount":5}}"""
                    else """{"isSuccess":0,"errorCode":"","errorMsg":"no answer","result":null}""")
        }
        server.start()
        System.setProperty("lazyfit.server", server.url("/").toString())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // old differs from the name in the answer, so the wait below cannot pass on stored data.
        Hawk.put("user", UserBean().apply { uid = 7; petName = "old" })
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    @Test
    fun theRefreshedUserIsShownAndSettingsOpen() {
        val me = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        val name = me.findViewById<TextView>(R.id.tv_user_nickname)
        val end = System.currentTimeMillis() + 5000
        // Idles the main looper and sleeps 20 ms per try, for up to five seconds, until the
        // refreshed name is shown.
        while (name.text.toString() != "Ann" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Ann", name.text.toString())
        // personalCount 3 in the answer appears as the remaining private courses.
        assertEquals("3", me.findViewById<TextView>(R.id.tv_left_private_course).text.toString())

        me.findViewById<Button>(R.id.bt_me_routing_setting).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(me).nextStartedActivity.component!!.className)
    }
}
