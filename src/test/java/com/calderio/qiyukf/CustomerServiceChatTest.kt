/*
 * Tests the customer-service path. With a signed-in user, the service connects, takes the user's
 * extra details as a JSON array and opens the chat activity. When the user is signed out,
 * initYSFUInfo leaves the chat SDK's user info null. setUp records first-start consent before
 * creating MainActivity. tearDown puts AuthServiceImpl back, because both tests replace the shared
 * auth service.
 */
package com.calderio.qiyukf

import android.app.Activity
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.face.FaceRecognitionTest
import com.calderio.lazyfit.agreeAtFirstStart
import com.calderio.lazyfit.main.MainActivity
import com.qiyukf.unicorn.api.Unicorn
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J117: the "online customer service" call opens the chat for the signed-in user, with the user's details. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceChatTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The chat's layer comes with consent (App.initThirdSdk); then the main screen opens, the app's
        // entrance screen, where the chat's notices lead back.
        agreeAtFirstStart()
        // Only create() is called, so MainActivity is neither started nor resumed; it serves as
        // the activity the chat service is connected from.
        activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
    }

    @org.junit.After
    fun tearDown() {
        // ServiceFactory is shared across test classes, so the replaced auth service is restored
        // here; otherwise later tests would see whichever account the last test installed.
        ServiceFactory.get().authService = com.calderio.auth.AuthServiceImpl()
    }

    @Test
    fun signedInUserOpensTheChatWithTheirDetails() {
        // The auth service is swapped before connecting. The user id the chat SDK later reports
        // ("u7") comes from this account.
        ServiceFactory.get().authService = FaceRecognitionTest.Account(UserBean().apply { uid = "u7"; petName = "Ann" })
        val service = ServiceFactory.get().qiyukfService
        service.connectQiYuService(activity)
        // The details are a JSON array of key/value objects; the test parses the SDK's stored data
        // back and reads the value at index 0.
        service.initYSFUInfo("[{\"key\":\"real_name\",\"value\":\"Ann\"}]")
        service.openQiYuService()

        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Unicorn.ACTION_CHAT, chat.action)
        assertEquals("在线客服", chat.getStringExtra("title"))
        assertEquals("u7", Unicorn.getUserInfo().userId)
        assertEquals("Ann", JSONArray(Unicorn.getUserInfo().data).getJSONObject(0).getString("value"))
    }

    @Test
    fun signedOutUserDetailsAreNotHandedOn() {
        // logout clears any user info an earlier test left in the SDK, so the null check below
        // reflects only the initYSFUInfo call in this test.
        Unicorn.logout()
        ServiceFactory.get().authService = com.calderio.tracker.TrackerUploadTest.Account("")
        ServiceFactory.get().qiyukfService.initYSFUInfo("[{\"key\":\"real_name\",\"value\":\"Ann\"}]")
        assertNull(Unicorn.getUserInfo())
    }
}
