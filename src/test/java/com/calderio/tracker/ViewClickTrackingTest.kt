/*
 * Runs with TrackerLayer as the application class, so the tracker's app-level setup happens before
 * the test. The test reuses the suite server and visitor account from TrackerUploadTest and sets a
 * button with a known id as the whole content. It sends a down and an up touch through the window
 * callback, so anything wrapping that callback sees the tap. It then polls up to five seconds for
 * a collector upload whose first event has an ename equal to the id's resource entry name.
 */
package com.calderio.tracker

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.statics.BaseUrl
import com.calderio.componentservice.ServiceFactory
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J118, the tracker module run as its own app: a tap on a view goes out as an event named after the view (DataCommitImpl). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TrackerLayer::class)
class ViewClickTrackingTest {
    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
    }

    @Test
    fun tapOnAViewIsSentUnderTheViewsIdName() {
        val app = RuntimeEnvironment.getApplication()
        val server = TrackerUploadTest.server.useForApp()
        BaseUrl.initUrl(BaseUrl.Env.RELEASE)
        RetrofitHelper.init(app)
        Hawk.init(app).build()
        ServiceFactory.get().authService = TrackerUploadTest.Account("")
        server.answer("/lazyCollector/collect", "{\"code\":0}")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(Button(activity).apply {
            // The id comes from another module's resources; the expected ename is its entry name.
            id = com.calderio.web.rebellion.R.id.iv_health_auth_close
            setOnClickListener { }
        })
        // Idling lets the content be laid out so a touch at (5, 5) lands on the button.
        shadowOf(Looper.getMainLooper()).idle()
        // Counted after setup, so requests made while starting the activity are ignored.
        val before = server.received().size

        val time = SystemClock.uptimeMillis()
        // Both events share the same downTime, and the up event comes 50 ms later, which forms a
        // single tap.
        activity.window.callback.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        activity.window.callback.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))

        fun sent() = server.received().drop(before).filter { it.path == "/lazyCollector/collect" }
            .map { JSONObject(it.body).getJSONArray("data").getJSONObject(0) }
            .firstOrNull { it.getJSONObject("c").getString("ename") == "iv_health_auth_close" }
        val end = System.currentTimeMillis() + 5000
        while (sent() == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals("android", sent()!!.getJSONObject("c").getString("src"))
    }
}
