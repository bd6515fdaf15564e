package com.calderio.qiyukf

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.calderio.basicres.AppConfig
import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.app.AppService
import com.calderio.componentservice.auth.UserBean
import com.calderio.face.FaceRecognitionTest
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
    class App(private val entrance: Activity) : AppService {
        override fun getTodayCheckUserFaceSuccess() = false
        override fun setTodayCheckUserFaceSuccess() {}
        override fun checkAppUpdate(isSilence: Boolean) {}
        override fun setJPushAlias(context: Context?) {}
        override fun removeJPushAlias(context: Context?) {}
        override fun setEntranceActivity(activity: Activity?) {}
        override fun getEntranceActivity() = entrance
        override fun navigationTabSwitch(toTab: Int) {}
        override fun navigationPlanChange() {}
        override fun navigationTabUnreadMsg(index: Int, content: String?) {}
        override fun navigationTabTipMsg(index: Int, isTip: Int) {}
        override fun appNavigator(type: Int, path: String?, isLogin: Boolean, paramJson: String?, jumpActivity: Activity?, url: String?) {}
        override fun isDebug() = false
        override fun initLFConnect(context: Context?) {}
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ServiceFactory.get().appService = App(activity)
        // After consent App.initThirdSdk builds each layer that AppConfig.moduleAppsAfter names; the chat's is QiyukfLayer.
        val layer = AppConfig.moduleAppsAfter.single { it == QiyukfLayer::class.java.name }
        (Class.forName(layer).newInstance() as BaseApp).initModuleApp(app)
    }

    @org.junit.After
    fun tearDown() {
        ServiceFactory.get().authService = com.calderio.auth.AuthServiceImpl()
    }

    @Test
    fun signedInUserOpensTheChatWithTheirDetails() {
        ServiceFactory.get().authService = FaceRecognitionTest.Account(UserBean().apply { uid = "u7"; petName = "Ann" })
        val service = ServiceFactory.get().qiyukfService
        service.connectQiYuService(activity)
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
        Unicorn.logout()
        ServiceFactory.get().authService = com.calderio.tracker.TrackerUploadTest.Account("")
        ServiceFactory.get().qiyukfService.initYSFUInfo("[{\"key\":\"real_name\",\"value\":\"Ann\"}]")
        assertNull(Unicorn.getUserInfo())
    }
}
