/*
 * Exercises face sign-in set-up as it is reached after payment, its rules page, and the face-user
 * creation that also runs when an avatar is saved. open() puts a user with uid 7 into Hawk and
 * launches the activity with fromPayResult and an order number. The page then asks for the face
 * service cookies and creates a face user from that stored user. Tests check the recorded request
 * bodies, the activity started on leaving, the toasts shown when the service refuses, and the
 * faceKey written back into Hawk.
 */
package com.calderio.lazyfit.ui.facerecognition

import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import com.calderio.data.dto.UserBean
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.started
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.facerules.FaceRulesActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.userinfoavatar.UserAvatarActivity
import com.calderio.lazyfit.ui.userinfoavatar.UserAvatarPresenter
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** J163 (older version): face sign-in set-up as the pay result page opens it, and its rules page. */
@RunWith(RobolectricTestRunner::class)
class FaceRecognitionJobTest {
    @get:Rule val server = OldVersionServer()

    private fun open(): FaceRecognitionActivity {
        // The stored user must be in place before the build, because the create request takes uid
        // and name from it.
        Hawk.put("user", UserBean().apply { uid = 7; petName = "Amy" })
        // fromPayResult and orderNum decide where leaving goes: back to MainActivity, carrying the
        // same order number.
        val intent = Intent(RuntimeEnvironment.getApplication(), FaceRecognitionActivity::class.java)
            .putExtra("fromPayResult", true).putExtra("orderNum", "P100")
        return Robolectric.buildActivity(FaceRecognitionActivity::class.java, intent).setup().get()
    }

    @Test
    fun aNewFaceUserIsCreatedAndLeavingReturnsToTheOrder() {
        server.ok("/lazyFace/queryFaceServiceCookieStore", """{"cookies":[{"name":"sid","value":"v"}]}""")
        server.ok("/lazyFace/createFaceUserInfo", "31")
        server.ok("/app/v1/lazyUsers/refreshUser", """{"uid":7,"petName":"Amy"}""")
        val page = open()
        // The !! fails the test if the cookie request was never made.
        server.body("/lazyFace/queryFaceServiceCookieStore")!!
        val create = server.body("/lazyFace/createFaceUserInfo")!!
        assertTrue(create, create.contains("\"uid\":7") && create.contains("\"name\":\"Amy\""))

        // Going back first refreshes the user, then opens MainActivity with orderNum P100.
        page.findViewById<ImageButton>(R.id.imgBt_arrow_back).performClick()
        assertTrue(server.body("/app/v1/lazyUsers/refreshUser")!!.contains("\"uid\":7"))
        val next = started(page)
        assertTrue(next != null)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertEquals("P100", next.getStringExtra("orderNum"))
    }

    @Test
    fun savingWithoutAFaceAsksForAnotherPhoto() {
        // With the cookie request refused, confirming with no face captured shows only the retake
        // toast and sends no create request.
        server.refuse("/lazyFace/queryFaceServiceCookieStore", "E1", "人脸服务不可用")
        val page = open()
        // The refusal toast comes from the reply, so the test polls for it rather than reading it
        // at once.
        assertTrue(until { true.takeIf { ShadowToast.getTextOfLatestToast() == "人脸服务不可用" } } == true)
        page.findViewById<Button>(R.id.btn_face_confirm).performClick()
        assertEquals("未检测到人脸\n请点击取消重新拍照", ShadowToast.getTextOfLatestToast())
        assertTrue("/lazyFace/createFaceUserInfo" !in server.paths())
    }

    @Test
    fun theRulesButtonOpensTheFaceRules() {
        val page = open()
        page.findViewById<ImageButton>(R.id.imgBt_face_detail).performClick()
        // The rules page is built from the same intent the button started, and its WebView must
        // load WebHtmlUrl.FaceHelpRules.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(FaceRulesActivity::class.java.name, next.component!!.className)
        val rules = Robolectric.buildActivity(FaceRulesActivity::class.java, next).setup().get()
        assertEquals(WebHtmlUrl.FaceHelpRules, shadowOf(rules.findViewById<WebView>(R.id.webView_face_rules)).lastLoadedUrl)
    }

    @Test
    fun theFaceSubjectMadeWhileSavingAnAvatarBecomesTheFaceKey() {
        server.ok("/lazyFace/queryFaceServiceCookieStore", """{"cookies":[{"name":"sid","value":"v"}]}""")
        server.ok("/lazyFace/createFaceUserInfo", "31")
        Hawk.put("user", UserBean().apply { uid = 7; petName = "Amy" })
        val page = Robolectric.buildActivity(UserAvatarActivity::class.java).setup().get()
        // the photo the camera would have taken
        val photo = File(page.externalCacheDir, "lazy_avatar.jpg")
        // An 8 by 8 blank JPEG gives the presenter a real file to save.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        (page.mPresenter as UserAvatarPresenter).newAvatarFile = photo
        // Saving the avatar also creates a face user for uid 7; the reply 31 becomes the stored
        // user's faceKey, and the test polls for it because it is written once the reply lands.
        page.findViewById<Button>(R.id.bt_avatar_save).performClick()

        assertTrue(server.body("/lazyFace/createFaceUserInfo")!!.contains("\"uid\":7"))
        assertEquals("31", until { Hawk.get<UserBean>("user").faceKey })
    }
}
