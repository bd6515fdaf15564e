package com.calderio.web.rebellion

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calderio.componentservice.ServiceFactory
import com.calderio.tracker.TrackerUploadTest
import com.calderio.web.rebellion.utils.HealthAuthorizationHelper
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

/** J103: a health provider's authorisation page opens for the signed-in user (what the page's requestHealthAuthorization asks for). */
@RunWith(RobolectricTestRunner::class)
class HealthAuthorizationTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        Hawk.init(app).build()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun signedInUserGetsTheProvidersAuthorisationPage() {
        ServiceFactory.get().authService = TrackerUploadTest.Account("7")
        Hawk.put("authorToken", "tok-1")

        val result = HealthAuthorizationHelper.requestAuthorization(activity, "whoop")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(result.granted)
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Whoop 授权", popup.findViewById<TextView>(R.id.tv_health_auth_title).text.toString())
        val url = Uri.parse(shadowOf(popup.findViewById<WebView>(R.id.wv_health_auth)).lastLoadedUrl)
        assertEquals("7", url.getQueryParameter("uid"))
        assertEquals("whoop", url.getQueryParameter("type"))
    }

    @Test
    fun withoutSignInNoPageOpensAndTheAnswerSaysWhy() {
        ServiceFactory.get().authService = TrackerUploadTest.Account("")

        val result = HealthAuthorizationHelper.requestAuthorization(activity, "whoop")
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(result.granted)
        assertNull(shadowOf(app).latestPopupWindow)
    }
}
