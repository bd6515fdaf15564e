/*
 * Tests face registration and the face rules page, each opened from the intent its route builds. A
 * fixed account replaces the auth service, so uploads carry a known uid and name and the refreshed
 * user can be inspected. setUp serves the shared server, starts routing and the tracker and face
 * modules, and grants the camera permission. takeAndSave feeds a small JPEG to the camera preview,
 * takes and confirms the photo, and accepts the dialog. The tests then poll the main looper until
 * the answer has been handled, and tearDown restores the real auth service.
 */
package com.calderio.face

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.statics.BaseUrl
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.AuthService
import com.calderio.componentservice.auth.UserBean
import com.calderio.face.databinding.FaceActivityFaceRecognitionBinding
import com.calderio.face.recognition.FaceRecognitionActivity
import com.calderio.face.recognition.FaceRecognitionViewModel
import com.calderio.face.rules.FaceRulesActivityTencentX5
import com.calderio.stubserver.StubServer
import com.calderio.tracker.TrackerLayer
import com.calderio.tracker.TrackerUploadTest
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ModuleManager
import java.io.ByteArrayOutputStream

/** J84 face registration (take a photo, save, upload) and J85 face rules, opened by their route paths. */
@RunWith(RobolectricTestRunner::class)
class FaceRecognitionTest {
    /**
     * Returns fixed answers; refreshUser only keeps its argument, so tests can read the user the
     * page refreshed with.
     */
    class Account(private val bean: UserBean) : AuthService {
        var refreshed: UserBean? = null
        override fun isLogin() = true
        override fun toLoginByCode() = ""
        override fun toLoginUrl() = ""
        override val user: UserBean get() = bean
        /**
         * uid must be set, or the non-null assertion throws.
         */
        override fun getUserId() = bean.uid!!
        override fun initUserMsg() {}
        override fun refreshUser(user: UserBean?) { refreshed = user }
        override fun notifyUserStatus(userId: String, status: String) {}
        override fun isCorrectMobile() = false
    }

    private val app = RuntimeEnvironment.getApplication()
    private val server: StubServer get() = TrackerUploadTest.server
    /**
     * The uid and name are expected together in the upload body.
     */
    private val account = Account(UserBean().apply { uid = "u7"; petName = "Ann" })

    @Before
    fun setUp() {
        com.calderio.stubserver.SuiteServer.serveApp(app)
        Hawk.init(app).build()
        ARouter.init(app)
        ServiceFactory.get().authService = account
        TrackerLayer().initModuleApp(app)
        FaceLayer().initModuleApp(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        ServiceFactory.get().authService = com.calderio.auth.AuthServiceImpl()
    }

    /**
     * Idles the main looper in 20 ms steps until done returns true or five seconds pass; it
     * returns in both cases, so callers assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the registration page by its route, takes a photo of what the camera sees and saves it. */
    private fun takeAndSave(): FaceRecognitionActivity {
        // The face service gives the route path, and ModuleManager builds its intent.
        val intent = ModuleManager.lookup(ServiceFactory.get().faceService.toFaceRecognition())!!.build(app)
        val activity = Robolectric.buildActivity(FaceRecognitionActivity::class.java, intent).setup().get()
        val binding = activity.binding as FaceActivityFaceRecognitionBinding
        // An 8 by 8 bitmap compressed to JPEG at quality 100 gives the preview real image bytes.
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it)
        }.toByteArray()
        // Shown as the preview picture, so the take-photo click captures these bytes.
        binding.cameraPreview.preview.showPicture(jpeg)
        binding.btnTakePhoto.performClick()
        binding.btnFaceConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirms the dialog shown after saving, which starts the upload.
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.calderio.basicres.R.id.bt_dialog_confirm).performClick()
        return activity
    }

    @Test
    fun savedPhotoIsUploadedThenUserRefreshedAndPageClosed() {
        // The upload answers status 1 and the refresh returns faceKey 42, so the page is expected
        // to refresh the user and close.
        server.answer("/lazyFaceNew/createFaceUserInfoNew", "{\"status\":1,\"data\":1}")
        server.answer("/api/app/v3/lazyUsers/refreshUser", "{\"status\":0,\"data\":{\"uid\":\"u7\",\"faceKey\":\"42\"}}")
        val activity = takeAndSave()
        idleUntil { activity.isFinishing }

        val upload = server.received().last { it.path == "/lazyFaceNew/createFaceUserInfoNew" }
        // The multipart body holds the user JSON and a file named from the uid followed by
        // photo.jpg.
        assertTrue(upload.body.contains("{\"uid\":\"u7\",\"name\":\"Ann\"}"))
        assertTrue(upload.body.contains("filename=\"u7photo.jpg\""))
        // faceKey 42 reached refreshUser from the refresh answer.
        assertEquals("42", account.refreshed!!.faceKey)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rejectedFaceShowsTheErrorPopupWithItsReason() {
        // Status 0 with an errorMsg; the popup is expected to show that message while the page
        // stays open.
        server.answer("/lazyFaceNew/createFaceUserInfoNew",
            "{\"status\":0,\"errorCode\":\"9000\",\"errorMsg\":\"未检测到人脸\",\"result\":{\"serviceMobile\":\"400-1\"}}")
        val activity = takeAndSave()
        // Waits for both the request and the popup text, since the popup appears only after the
        // answer is handled.
        idleUntil { server.received().any { it.path == "/lazyFaceNew/createFaceUserInfoNew" } && popupText(activity) != null }
        assertEquals("未检测到人脸", popupText(activity))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun failedAvatarUploadOfUserFaceIsHandedOn() {
        server.answer("/lazyFace/uploadFaceUserPhoto", "{\"status\":1,\"data\":1}")
        // The avatar upload answers HTML rather than JSON, and the photo result is then expected
        // not to report status 1.
        server.answer("/lazyFace/uploadFaceUserAvatar", "<html>busy</html>")
        val model = FaceRecognitionViewModel()
        // Calls the view model directly, with one-byte photo and avatar bodies.
        model.uploadUserFace("u7", 42L, byteArrayOf(1), "u7photo.jpg", byteArrayOf(2), "u7avatar.jpg")
        idleUntil { model.upLoadFaceUserPhotoResult.value != null }
        assertTrue(model.upLoadFaceUserPhotoResult.value!!.status != 1)
    }

    /**
     * Returns null when no popup is showing or the popup lacks the error text view.
     */
    private fun popupText(activity: FaceRecognitionActivity): String? =
        shadowOf(app).latestPopupWindow?.contentView
            ?.findViewById<TextView>(R.id.tv_face_error_content)?.text?.toString()

    @Test
    fun cameraPreviewRunsAgainWhenThePageReturns() {
        val intent = ModuleManager.lookup(ServiceFactory.get().faceService.toFaceRecognition())!!.build(app)
        val page = Robolectric.buildActivity(FaceRecognitionActivity::class.java, intent).setup()
        // Leaves the page and returns to it, after which the preview is expected to be open again.
        page.pause().stop().restart().resume()
        assertTrue((page.get().binding as FaceActivityFaceRecognitionBinding).cameraPreview.preview.isOpen)
    }

    @Test
    fun faceRulesRouteLoadsTheHelpPage() {
        val intent = ModuleManager.lookup("/face/faceRules")!!.build(app)
        val activity = Robolectric.buildActivity(FaceRulesActivityTencentX5::class.java, intent).setup().get()
        // The help URL is the H5 base with face-helper-center appended.
        assertEquals(BaseUrl.H5 + "face-helper-center", loadedUrl(activity))
    }

    private fun loadedUrl(activity: FaceRulesActivityTencentX5): String? = shadowOf(activity.mWebView!!.view as android.webkit.WebView).lastLoadedUrl
}
