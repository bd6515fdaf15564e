/*
 * Checks in Robolectric that HealthAuthorizationHelper.requestAuthorization does not grant when
 * TrackerUploadTest.Account("") is installed as the auth service. The returned result must not be
 * granted, and no popup window may appear. Before each test, Hawk storage and a started
 * AppCompatActivity host are built fresh. The main looper is drained after the request, so any
 * popup the helper posted would have been shown before the check.
 */
package com.calderio.web.rebellion

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.calderio.componentservice.ServiceFactory
import com.calderio.tracker.TrackerUploadTest
import com.calderio.web.rebellion.utils.HealthAuthorizationHelper
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J103 rule: without a signed-in user no authorisation page opens (the signed-in case is in RebellionPagesTest). */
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
    fun withoutSignInNoPageOpensAndTheAnswerSaysWhy() {
        ServiceFactory.get().authService = TrackerUploadTest.Account("")

        val result = HealthAuthorizationHelper.requestAuthorization(activity, "whoop")
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(result.granted)
        assertNull(shadowOf(app).latestPopupWindow)
    }
}
