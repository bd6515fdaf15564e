/*
 * Feeds JPush broadcasts straight into the app's two receivers and checks where an opened
 * notification leads. JPushMsgReceiver, given a notify-opened command with a NotificationMessage,
 * must start MainActivity with the notification's extras as the extraData launch parameter and
 * count the open in shared preferences. JPushReceiver, given the older opened action, must post a
 * MessageWrap on the default EventBus.
 */
package com.calderio.lazyfit

import android.app.Activity
import android.content.Intent
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.lazyfit.main.MainActivity
import com.calderio.lazyfit.receiver.JPushMsgReceiver
import com.calderio.lazyfit.receiver.JPushReceiver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.IntentExtras

/** J13 / J14: an opened push notification leads into the app. */
@RunWith(RobolectricTestRunner::class)
class PushReceiverTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { ShellServer.server }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built only so nextStarted has an activity to watch; the receivers themselves are called with
     * the application context.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        resetRoutes()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun openedNotificationWithAnOtherTitleOpensTheMainScreenWithItsExtras() {
        val message = NotificationMessage().apply {
            notificationTitle = "今日训练"
            notificationContent = "去看看"
            notificationExtras = """{"androidExtrasKey":"{\"k\":\"v\"}","rom_type":1}"""
        }
        val broadcast = Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
            .putExtra("cmd", JPushMessageReceiver.CMD_NOTIFY_OPENED).putExtra("message", message)
        // The receiver is called directly with the broadcast rather than through the system.
        JPushMsgReceiver().onReceive(app, broadcast)
        val intent = nextStarted(activity)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(message.notificationExtras, IntentExtras.launchMetaOf(intent)!!.params["extraData"])
        // One open gives a count of 1 because each Robolectric test starts with empty preferences.
        assertEquals(1, app.getSharedPreferences("jpush_standin", 0).getInt("opened", 0))
    }

    @Test
    fun legacyReceiverAnnouncesTheOpenedNotification() {
        val heard = ArrayList<String>()
        val listener = object { @Subscribe fun on(w: MessageWrap) { heard.add(w.message) } }
        EventBus.getDefault().register(listener)
        // Unregistering in finally keeps this listener off the process-wide bus even when the
        // receiver throws.
        try {
            JPushReceiver().onReceive(app, Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{}")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "今日训练"))
        } finally {
            EventBus.getDefault().unregister(listener)
        }
        assertTrue(heard.contains("message"))
    }
}
