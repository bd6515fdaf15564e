/*
 * Drives the user module's pages under Robolectric by resolving each route path through
 * ModuleManager, starting the resulting activity, and then checking what the page sends to the
 * shared StubServer or what it starts next. setUp points the app at that server and notes how many
 * requests the server already holds, so each test inspects only its own. It also installs a fixed
 * signed-in Account with uid 77 before the modules initialise. Answers come back off the main
 * thread, so the helpers poll the main looper with a five-second limit. tearDown puts back the
 * force-killed status and the real auth service, because the server and these singletons outlive
 * each test.
 */
package com.calderio.user

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.RestartUtils
import com.calderio.basicres.widget.smscode.PassEditText
import com.calderio.basicres.widget.smscode.SmsCodeView
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.AuthService
import com.calderio.componentservice.auth.UserBean
import com.calderio.stubserver.AppRoutes
import com.calderio.stubserver.StubServer
import com.calderio.tracker.TrackerLayer
import com.calderio.tracker.TrackerUploadTest
import com.calderio.third.ThirdPartyLayer
import com.calderio.third.pay.PayProxyActivity
import com.calderio.lazyfit.ui.suggestion.SuggestionActivity
import com.calderio.picture.PictureServiceImpl
import com.calderio.user.usercenter.setting.accountmanagement.AccountManagementActivity
import com.calderio.user.usercenter.setting.changemobile.ChangeMobileActivity
import com.calderio.user.usercenter.usertrainingreport.UserTrainingReportViewModel
import com.calderio.user.models.HeartRateBean
import com.calderio.user.usercenter.heartrate.HeartRateConstant
import com.calderio.user.usercenter.heartrate.HeartRateNewActivity
import com.calderio.user.usercenter.heartrate.ScanResultAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import com.calderio.user.usercenter.userorder.userbuytopay.BuyToPayActivity
import com.calderio.user.usercenter.userrunhistory.UserRunHistoryActivity
import com.calderio.web.rebellion.ui.RebellionActivity
import androidx.fragment.app.FragmentActivity
import com.calderio.user.usercenter.UserCenterFragment
import com.calderio.user.usercenter.usercoupon.UserCouponActivity
import com.calderio.user.usercenter.usercouponexchange.UserCouponExchangeActivity
import com.calderio.user.usercenter.usercouponexchange.UserCouponExchangeViewModel
import androidx.lifecycle.ViewModelProviders
import com.calderio.user.usercenter.resetpassword.resetforgetpassword.ResetForgetPasswordActivity
import com.calderio.user.usercenter.resetpassword.resetforgetpassword.ResetForgetPasswordAgainActivity
import com.calderio.user.usercenter.resetpassword.resetoldpassword.submitnewpassword.SubmitNewPasswordActivity
import com.calderio.user.usercenter.usercoupongift.UserCouponGiftActivity
import com.calderio.user.usercenter.setting.aboutus.AboutUsActivity
import com.calderio.user.usercenter.setting.userweb.UserWebActivity
import com.calderio.user.http.IReceiveMessage
import com.calderio.user.http.UserWebHtmlUrl
import com.calderio.user.http.WebSocketManager
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import unnamed.ModuleManager

/** J55-J76: each user page opened by its route path (as a Flutter/H5 page opens it), answered by the loopback server. */
@RunWith(RobolectricTestRunner::class)
class UserRoutesTest {
    /**
     * A fixed signed-in user that always reports being logged in and having a correct mobile
     * number. refreshUser and notifyUserStatus do nothing, so the bean passed in stays the
     * service's user even after a page refreshes it from the server.
     */
    class Account(private val bean: UserBean) : AuthService {
        override fun isLogin() = true
        override fun toLoginByCode() = "/auth/loginByCode"
        override fun toLoginUrl() = "/auth/loginByCode"
        override val user: UserBean get() = bean
        /**
         * The `!!` throws if the bean has no uid; every Account built in this file sets uid "77".
         */
        override fun getUserId() = bean.uid!!
        override fun initUserMsg() {}
        override fun refreshUser(user: UserBean?) {}
        override fun notifyUserStatus(userId: String, status: String) {}
        override fun isCorrectMobile() = true
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server is shared with TrackerUploadTest and is not created here, so its log can already
     * hold requests from earlier tests and classes.
     */
    private val server: StubServer get() = TrackerUploadTest.server
    /**
     * The size of the server log when this test started. sent() and the none-checks drop that many
     * entries: with 40 entries at setUp, only entry 41 onward can match.
     */
    private var before = 0

    @Before
    fun setUp() {
        // The server is switched to this app before its log size is read, so the count covers
        // everything received up to that point.
        server.useForApp()
        before = server.received().size
        BaseUrl.initUrl(BaseUrl.Env.RELEASE)
        RetrofitHelper.init(app)
        Hawk.init(app).build()
        AppRoutes.start(app)
        // The launch screen marks a normal start (else each page sends the user back through it).
        RestartUtils.getInstance().appStatus = RestartUtils.STATUS_NORMAL
        // Installed before the modules initialise so pages read uid 77, name Ann and mobile
        // 13800001111. Tests that need other user fields replace it after setUp.
        ServiceFactory.get().authService = Account(UserBean().apply { uid = "77"; petName = "Ann"; mobile = "13800001111" })
        TrackerLayer().initModuleApp(app)
        UserLayer().initModuleApp(app)
    }

    @After
    fun tearDown() {
        // Removes the server origin property so it does not carry over into later tests.
        System.clearProperty("lazyfit.server")
        RestartUtils.getInstance().appStatus = RestartUtils.STATUS_FORCE_KILLED
        ServiceFactory.get().authService = com.calderio.auth.AuthServiceImpl()
    }

    /**
     * Idles the main looper and sleeps 20 ms per round until done() holds or 5000 ms pass, which
     * is at most about 250 rounds. It never fails on timeout, so the assertion that follows
     * reports the problem. The last idle runs whatever the final answer posted.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens a route the way the route table resolves it for a Flutter/H5 page. */
    private fun open(path: String, extras: Bundle? = null): Activity {
        // The `!!` fails fast if the path is not in the route table. Extras are added to the built
        // intent, so a key given in both places takes the value from the Bundle.
        val intent = ModuleManager.lookup(path)!!.build(app)
        extras?.let { intent.putExtras(it) }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** What [step] starts through the app's own ARouter call. */
    private fun startedBy(step: () -> Unit): Intent {
        shadowOf(app).clearNextStartedActivities() // what earlier tests' late answers started
        step()
        // Route jumps can be posted, or can follow a network answer, so the started intent is
        // awaited rather than read at once.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // This is null if nothing started within five seconds, and returning null as the non-null
        // Intent then throws.
        return shadowOf(app).nextStartedActivity
    }

    /** Starts [page] from the intent an ARouter jump gave, after checking the jump went there. */
    private fun <T : Activity> start(intent: Intent, page: Class<T>): T {
        // Fails if the jump went to a different class, before that class is built and set up.
        assertEquals(page.name, intent.component!!.className)
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    /** The request this test made to [path] (waits for it). */
    private fun sent(path: String): StubServer.Request? {
        // Matches on the end of the path, so callers pass only its tail. Requests from before this
        // test are skipped.
        idleUntil { server.received().drop(before).any { it.path.endsWith(path) } }
        // When several requests match, the latest one is returned. Null means none arrived within
        // five seconds.
        return server.received().drop(before).lastOrNull { it.path.endsWith(path) }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Types a six-digit password into the page's password field, as the number pad does. */
    private fun typePassword(page: Activity, digits: String) =
        page.findViewById<PassEditText>(R.id.pet_edittext).etPaypassremberEdit.setText(digits)

    private fun listSize(activity: Activity, id: Int): Int {
        // Waits for at least one row to appear. If the list stays empty, this returns 0 after five
        // seconds, or throws if no adapter was ever set.
        idleUntil { (activity.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0) > 0 }
        return activity.findViewById<RecyclerView>(id).adapter!!.itemCount
    }

    /** Pulls the refresh layout [id] down (up with [more]) and lets it settle: None once the page has closed its indicator. */
    private fun pull(page: Activity, id: Int, more: Boolean = false): RefreshState {
        val layout = page.findViewById<SmartRefreshLayout>(id)
        // autoRefresh and autoLoadMore return false when the layout cannot start, which fails the
        // test here.
        assertTrue(if (more) layout.autoLoadMore() else layout.autoRefresh())
        // Each round advances the looper clock by 50 ms so the layout's delayed steps run. The
        // loop ends once the state is back to None, meaning the page has finished the refresh or
        // load.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); layout.state == RefreshState.None }
        // If the page never finishes, the stuck state is returned and the caller's assertEquals
        // against None reports it.
        return layout.state
    }

    @Test
    fun j55ProfileShowsTheRefreshedUser() {
        // The refreshed user is named Bo with sex 2, which differs from Ann in Account, so the
        // page can only show it after reading this reply.
        server.answer("/api/app/v3/lazyUsers/refreshUser", "{\"status\":0,\"data\":{\"uid\":\"77\",\"petName\":\"Bo\",\"sex\":2}}")
        val page = open("/user/userInfoDetail")
        idleUntil { text(page, R.id.tv_user_detail_nickname) == "Bo" }
        assertEquals("Bo", text(page, R.id.tv_user_detail_nickname))
        // sex 2 from the reply is expected to show as the label asserted here.
        assertEquals("女", text(page, R.id.tv_user_detail_sex))
    }

    @Test
    fun j56SettingsOpensAboutUs() {
        val page = open("/user/setting")
        page.findViewById<View>(R.id.item_about_us).performClick()
        // The About Us start is read from the page's queue immediately, with no wait.
        assertEquals(AboutUsActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun j57AboutUsOpensTheCompanyPage() {
        val page = open("/user/aboutUs")
        page.findViewById<View>(R.id.item_company_introduction).performClick()
        // The company page opens as UserWebActivity, with its address in the "url" extra.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(UserWebActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("url")!!.endsWith("companyintroduction"))
        // The service protocol link goes through a route jump, so startedBy waits for it. It must
        // open RebellionActivity with linkUrl equal to UserWebHtmlUrl.rulesOfUser.
        val protocol = startedBy { page.findViewById<View>(R.id.item_service_protocol).performClick() }
        assertEquals(RebellionActivity::class.java.name, protocol.component!!.className)
        assertEquals(UserWebHtmlUrl.rulesOfUser, protocol.getStringExtra("linkUrl"))
    }

    @Test
    fun j58WebPageLoadsItsUrl() {
        // The cast fails if the route resolves to another class. The title and url come only from
        // the extras given here.
        val page = open("/user/userWeb", Bundle().apply { putString("url", "https://h5.example/help"); putString("title", "Help") }) as UserWebActivity
        assertEquals("Help", text(page, R.id.tv_title))
        // The shadow WebView records what was loaded, which confirms the url extra reached the web
        // view.
        assertEquals("https://h5.example/help", shadowOf(page.mWebView!!.view as android.webkit.WebView).lastLoadedUrl)
    }

    @Test
    fun j59AccountShowsTheBoundPhone() {
        val page = open("/user/accountManagement")
        // The Account mobile 13800001111 is expected in 3-4-4 groups: "138 0000 1111".
        assertEquals("138 0000 1111", text(page, R.id.tv_phone_num))
    }

    @Test
    fun j59BindWithoutAPhoneAsksForOne() {
        // A user with no mobile and thirdBinding "-1" replaces the setUp user for this test.
        ServiceFactory.get().authService = Account(UserBean().apply { uid = "77"; petName = "Ann"; thirdBinding = "-1" })
        val page = open("/user/accountManagement") as FragmentActivity
        page.findViewById<View>(R.id.tv_bind_qq).performClick()
        // Idling lets the dialog fragment transaction commit before the fragment is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        // No phone bound: the bind-phone prompt shows instead of a third-party login.
        assertNotNull(page.supportFragmentManager.findFragmentByTag("bindMobileDialog"))
    }

    @Test
    fun j59BindPromptClosesWhenTheScreenIsRecreated() {
        ServiceFactory.get().authService = Account(UserBean().apply { uid = "77"; petName = "Ann"; thirdBinding = "-1" })
        // The controller is kept so the same activity can be recreated after the prompt shows.
        val controller = Robolectric.buildActivity(AccountManagementActivity::class.java,
            ModuleManager.lookup("/user/accountManagement")!!.build(app)).setup()
        controller.get().findViewById<View>(R.id.tv_bind_qq).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys the activity and builds a new one from saved state. The prompt must
        // not be restored onto the new screen.
        val again = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(again.supportFragmentManager.findFragmentByTag("bindMobileDialog"))
    }

    @Test
    fun j60BindMobileSendsPhoneAndCode() {
        val page = open("/user/bindMobile")
        page.findViewById<EditText>(R.id.et_input_phone_number).setText("138 0000 2222")
        page.findViewById<EditText>(R.id.et_input_sms_code).setText("1234")
        page.findViewById<View>(R.id.bt_login_by_sms_code).performClick()
        // The `!!` fails if the check request did not arrive within five seconds.
        val body = sent("lazyUsers/checkValidateCode")!!.body
        assertTrue(body.contains("\"mobile\":\"13800002222\"") && body.contains("\"verifCode\":\"1234\""))
    }

    @Test
    fun j62FeedbackWithoutPicturesIsSent() {
        val settings = open("/user/setting")
        // Feedback opens from the settings page through a route jump, and start() checks that it
        // reached SuggestionActivity.
        val page = start(startedBy { settings.findViewById<View>(R.id.item_feedback).performClick() }, SuggestionActivity::class.java)
        // Choosing a type is required; j62FeedbackNeedsAType shows that nothing is sent without
        // one.
        page.findViewById<View>(R.id.rb_soft_system).performClick()
        page.findViewById<EditText>(R.id.et_question_description).setText("door is stuck")
        page.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(sent("lazyUsers/insertSuggest")!!.body.contains("door is stuck"))
    }

    @Test
    fun j62FeedbackWithAnAlbumPictureUploadsThePictureFirst() {
        // The real picture service is installed and storage access is granted, so the album choice
        // and the upload path can run.
        ServiceFactory.get().setPictureService(PictureServiceImpl())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The upload token request is refused with status 1, so the picture upload cannot proceed.
        server.answer("/api/app/v3/lazyTemplet/queryUpToken", "{\"status\":1,\"msg\":\"busy\"}")
        val page = open("/user/suggestion")
        page.findViewById<View>(R.id.ib_choose_photo).performClick()
        // The photo button shows a popup, and the gallery entry is clicked inside the latest popup
        // window.
        val album = startedBy { shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_choose_by_gallery).performClick() }
        // The album picker is asked for at most 3 pictures.
        assertEquals(3, album.getIntExtra("maxImgCount", 0))
        val picture = java.io.File(app.cacheDir, "door.jpg").apply { writeText("jpg") }
        // Feeds the picker's answer back to the page as an OK result whose "imgFilePaths" holds
        // the one cached file.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, Intent().putStringArrayListExtra("imgFilePaths", arrayListOf(picture.path)))
        page.findViewById<View>(R.id.rb_soft_system).performClick()
        page.findViewById<EditText>(R.id.et_question_description).setText("door is stuck")
        page.findViewById<View>(R.id.tv_submit).performClick()
        assertNotNull(sent("lazyTemplet/queryUpToken"))
        // Because the token was refused, the suggestion itself must never be sent.
        assertTrue(server.received().drop(before).none { it.path.endsWith("insertSuggest") })
    }

    @Test
    fun j61ChangeMobileShowsTheMaskedCurrentNumber() {
        val account = open("/user/accountManagement")
        val page = start(startedBy { account.findViewById<View>(R.id.item_phone_num).performClick() }, ChangeMobileActivity::class.java)
        // 13800001111 is masked by keeping the first three and last four digits, giving
        // 138****1111 after the prefix.
        assertEquals("当前手机号：138****1111", text(page, R.id.tv_change_mobile_tip_mobile))
    }

    @Test
    fun j63ForgotPasswordCodeCheckedThenNewPayPasswordSent() {
        // Status 0 accepts the code, so the page finishes and starts the reset flow.
        server.answer("/api/app/v3/lazyUsers/validationMobileCode", "{\"status\":0,\"data\":\"ok\"}")
        val page = open("/user/changePassword")
        // Calls the listener the code view fires on confirmation with code "1234". The `!!`
        // requires the page to have set it.
        page.findViewById<SmsCodeView>(R.id.scv_view).onObtainSureListener!!("1234")
        assertTrue(sent("lazyUsers/validationMobileCode")!!.body.contains("1234"))
        // Waiting for finishing ensures the next page has been started before its intent is read.
        idleUntil { page.isFinishing }
        val forget = start(shadowOf(page).nextStartedActivity, ResetForgetPasswordActivity::class.java)
        // Six digits on the first page start the confirm page. Six more on the confirm page send
        // updateUserInfo with the new pay password.
        typePassword(forget, "123456")
        val again = start(shadowOf(forget).nextStartedActivity, ResetForgetPasswordAgainActivity::class.java)
        typePassword(again, "123456")
        assertTrue(sent("lazyUsers/updateUserInfo")!!.body.contains("\"payPassword\":\"123456\""))
    }

    @Test
    fun j63OldPasswordThenNewPasswordUpdated() {
        // Marks the shared user as having a pay password, so the reset-old-password flow changes
        // it. This mutates the same bean Account returns.
        ServiceFactory.get().authService.user!!.isPayPwd = "1" // a password is set: it is changed
        val page = open("/user/resetOldPassword")
        typePassword(page, "111111")
        val next = start(shadowOf(page).nextStartedActivity, SubmitNewPasswordActivity::class.java)
        typePassword(next, "222222")
        // The body must carry both the old password 111111 and the new one 222222.
        val body = sent("lazyUsers/updatePassword")!!.body
        assertTrue(body.contains("\"oldPassword\":\"111111\"") && body.contains("\"payPassword\":\"222222\""))
    }

    @Test
    fun j63WrongCodeKeepsThePage() {
        // Status 1 refuses the code, so the page must stay open and start nothing.
        server.answer("/api/app/v3/lazyUsers/validationMobileCode", "{\"status\":1,\"msg\":\"验证码错误\"}")
        val page = open("/user/changePassword")
        page.findViewById<SmsCodeView>(R.id.scv_view).onObtainSureListener!!("9999")
        assertNotNull(sent("lazyUsers/validationMobileCode"))
        assertTrue(!page.isFinishing && shadowOf(page).nextStartedActivity == null)
    }

    @Test
    fun j60ShortNumberIsNotSent() {
        val page = open("/user/bindMobile")
        // Only three digits are typed, so no check request may be sent. The idle lets any posted
        // request go out before the none-check.
        page.findViewById<EditText>(R.id.et_input_phone_number).setText("138")
        page.findViewById<EditText>(R.id.et_input_sms_code).setText("1234")
        page.findViewById<View>(R.id.bt_login_by_sms_code).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.received().drop(before).none { it.path.endsWith("checkValidateCode") })
    }

    @Test
    fun j62FeedbackNeedsAType() {
        val page = open("/user/suggestion")
        page.findViewById<EditText>(R.id.et_question_description).setText("no type chosen")
        page.findViewById<View>(R.id.tv_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.received().drop(before).none { it.path.endsWith("insertSuggest") })
    }

    @Test
    fun j64StudioContactsListed() {
        // One studio in the reply gives exactly one row in the contact list.
        server.answer("/api/app/v3/studio/findAllByCityId", "{\"status\":0,\"data\":[{\"studioName\":\"West Lake\",\"telephone\":\"0571-1234\"}]}")
        val page = open("/user/studioContact")
        assertEquals(1, listSize(page, R.id.rv_contact_list))
    }

    @Test
    fun j65AssessReportsRequestedForTheUser() {
        open("/user/userAssessReport")
        // Opening the page requests assessment reports, and the body must carry the user id 77.
        assertTrue(sent("lazyAccurate/assessListNew")!!.body.contains("77"))
    }

    @Test
    fun j66CouponCodeExchanged() {
        val page = open("/user/userCouponExchange")
        // " AB 12 " is expected to reach the server with every space removed, as "AB12".
        page.findViewById<EditText>(R.id.et_happy_mobile).setText(" AB 12 ")
        page.findViewById<View>(R.id.exchangeNow).performClick()
        assertTrue(sent("lazyUsers/exchangeCdkey")!!.body.contains("AB12"))
    }

    @Test
    fun j66ExchangeReplyIsNotHandledAgainAfterRotation() {
        // The exchange is refused with status 1, so the view model ends up holding a refusal.
        server.answer("/api/app/v3/lazyUsers/exchangeCdkey", "{\"status\":1,\"msg\":\"no such code\"}")
        val controller = Robolectric.buildActivity(UserCouponExchangeActivity::class.java,
            ModuleManager.lookup("/user/userCouponExchange")!!.build(app)).setup()
        val page = controller.get()
        page.findViewById<EditText>(R.id.et_happy_mobile).setText("AB12")
        page.findViewById<View>(R.id.exchangeNow).performClick()
        // ViewModelProviders.of(page) returns the view model the activity itself uses, so reply is
        // the value the page observes.
        val reply = ViewModelProviders.of(page).get(UserCouponExchangeViewModel::class.java).getExchangeCdKey()
        idleUntil { reply.value != null }
        // The retained view model still holds the refusal; the recreated screen has sent no code.
        val again = controller.recreate().get()
        // The recreated screen is expected to remain open.
        assertTrue(!again.isFinishing)
    }

    @Test
    fun j68MessagesListed() {
        // Two messages on a single page of results give two rows.
        server.answer("/api/app/v3/informationCenter/informationCenter", "{\"status\":0,\"data\":{\"totalPages\":1,\"resultList\":[{\"title\":\"Hi\"},{\"title\":\"Yo\"}]}}")
        val page = open("/user/userMessage")
        assertEquals(2, listSize(page, R.id.rv_message_content))
    }

    @Test
    fun j69OrdersRequested() {
        open("/user/userOrder")
        assertTrue(sent("order/userOrderListByUid")!!.body.contains("77"))
    }

    @Test
    fun j69PullsCloseTheirOwnIndicator() {
        // An empty order list; both a refresh and a load-more must end with the indicator back at
        // None.
        server.answer("/api/app/v3/order/userOrderListByUid", "{\"status\":0,\"data\":[]}")
        val page = open("/user/userOrder")
        assertEquals(RefreshState.None, pull(page, R.id.srl_order_content))
        assertEquals(RefreshState.None, pull(page, R.id.srl_order_content, more = true))
    }

    @Test
    fun j70PaidActivityOrderOffersOrderAgain() {
        // Status 2 with canOrderAgain 1 is expected to show the order-again button.
        server.answer("/api/app/v3/order/queryUserOrderDetail",
            "{\"status\":0,\"data\":{\"orderNum\":\"N4\",\"orderStatus\":2,\"type\":\"1\",\"canOrderAgain\":1,\"cid\":5}}")
        val page = open("/user/orderDetailOfAct", Bundle().apply { putString("orderNum", "N4"); putInt("type", 1) })
        // Waits for the status text to end with the suffix asserted, which means the detail reply
        // has been applied.
        idleUntil { text(page, R.id.tv_order_detail_status).endsWith("已支付") }
        assertTrue(page.findViewById<View>(R.id.btnOrderAgain).isShown)
    }

    @Test
    fun j70UnpaidOrderDetailGoesToCheckout() {
        // An unpaid order, status 1, with payPrice given as the string "100" and 600 seconds left.
        server.answer("/api/app/v3/order/queryUserOrderDetail",
            "{\"status\":0,\"data\":{\"orderNum\":\"N1\",\"orderStatus\":1,\"payPrice\":\"100\",\"type\":\"1\",\"remainingSeconds\":600}}")
        val page = open("/user/orderDetail", Bundle().apply { putString("orderNum", "N1"); putInt("type", 1) })
        assertTrue(sent("order/queryUserOrderDetail")!!.body.contains("N1"))
        // The pay button's label changes once the detail has loaded; clicking earlier would start
        // nothing.
        idleUntil { text(page, R.id.btn_to_pay).startsWith("立即支付") }
        val pay = startedBy { page.findViewById<View>(R.id.btn_to_pay).performClick() }
        assertEquals(BuyToPayActivity::class.java.name, pay.component!!.className)
        assertEquals("N1", pay.getStringExtra("orderNum"))
        // The string payPrice "100" reaches the checkout as the double 100.0.
        assertEquals(100.0, pay.getDoubleExtra("price", 0.0), 0.0)
    }

    @Test
    fun j71CheckoutHandsTheWechatOrderToThePayProxy() {
        // No cash pay options are returned, and the prePay reply carries the fields the pay proxy
        // receives.
        server.answer("/lazyFaceNew/trans/order/payTypeList", "{\"status\":0,\"data\":{\"cashPayInfoList\":[]}}")
        server.answer("/lazyFaceNew/trans/order/prePay",
            "{\"status\":0,\"data\":{\"partnerId\":\"p1\",\"prePayId\":\"wx-77\",\"nonceStr\":\"n1\",\"timeStamp\":\"1700000000\",\"paySign\":\"s1\"}}")
        ThirdPartyLayer().initModuleApp(app)
        // Opens checkout for order N2 at price 100 with 30 of balance.
        val page = open("/user/buyToPay", Bundle().apply { putString("orderNum", "N2"); putDouble("price", 100.0); putDouble("costBalance", 30.0) })
        assertNotNull(sent("trans/order/payTypeList"))
        val proxy = startedBy { page.findViewById<View>(R.id.toPayBtn).performClick() }
        assertTrue(sent("trans/order/prePay")!!.body.contains("N2"))
        // The proxy is started with payWay 2 for this order.
        assertEquals(2, proxy.getIntExtra("payWay", 0))
        // Only create() is run. That is enough for the proxy's wechatPay to hold the prePayId
        // "wx-77" from the reply.
        val pay = Robolectric.buildActivity(PayProxyActivity::class.java, proxy).create().get()
        assertEquals("wx-77", pay.wechatPay.prepayId)
    }

    @Test
    fun j72PayResultAsksForTheNextLink() {
        // A successful result for order N3 must ask for the follow-up link with that order number.
        open("/user/payResult", Bundle().apply { putBoolean("payResult", true); putString("orderNum", "N3") })
        assertTrue(sent("lazyPay/getPaySuccessLink")!!.body.contains("N3"))
    }

    @Test
    fun j73RefundPageAsksForTheDescription() {
        open("/user/refundCoupon")
        assertNotNull(sent("lazyCourseOrder/getPackPriCouponRefundDesc"))
    }

    @Test
    fun j74RunDataRequestedAndHistoryOpened() {
        val page = open("/user/userRunData")
        // The run data request is sent when the page opens, and the history button jumps to
        // UserRunHistoryActivity.
        assertNotNull(sent("lazyMachine/queryMatchinListForDate"))
        val history = startedBy { page.findViewById<View>(R.id.btn_work_history).performClick() }
        assertEquals(UserRunHistoryActivity::class.java.name, history.component!!.className)
    }

    @Test
    fun j75TrainingReportsRequested() {
        open("/user/trainingReport")
        assertNotNull(sent("training/report/list"))
    }

    @Test
    fun j75PullsCloseTheirOwnIndicator() {
        // totalNum 5 with an empty list; a refresh and a load-more must each close their own
        // indicator.
        server.answer("/api/app/v3/training/report/list", "{\"status\":0,\"data\":{\"totalNum\":5,\"reportList\":[]}}")
        val page = open("/user/trainingReport")
        assertEquals(RefreshState.None, pull(page, R.id.srl_report_content))
        assertEquals(RefreshState.None, pull(page, R.id.srl_report_content, more = true))
    }

    @Test
    fun j75FailedFirstPageIsAskedForAgain() {
        // The first page is refused, so nothing has been loaded yet.
        server.answer("/api/app/v3/training/report/list", "{\"status\":1,\"msg\":\"busy\"}")
        val page = open("/user/trainingReport")
        val reply = ViewModelProviders.of(page as FragmentActivity).get(UserTrainingReportViewModel::class.java).trainingReport
        // Waits until the refusal has reached the view model before the answer is swapped for a
        // successful one.
        idleUntil { reply.value != null }
        server.answer("/api/app/v3/training/report/list", "{\"status\":0,\"data\":{\"totalNum\":5,\"reportList\":[]}}")
        pull(page, R.id.srl_report_content, more = true)
        // sent() returns the latest request, the load-more one, which must ask again for page 1
        // because page 1 never loaded.
        assertTrue(sent("training/report/list")!!.body.contains("\"currPage\":1"))
    }

    @Test
    fun j76HeartRateBandFoundByScan() {
        // Scan and connect permissions are granted, the adapter is enabled, and one named band is
        // advertised before the page opens, so the scan can list exactly one row.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        BluetoothAdapter.getDefaultAdapter().enable()
        val band = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(band).setName("Rhythm24")
        BleManager.getInstance().advertise(BleDevice(band))
        val page = open("/user/heartRate")
        assertEquals(1, listSize(page, R.id.rv_scan_result))
        // The band's socket goes to the lazyfit.server origin, as ws://.
        assertEquals("websocket", sent("/heartrate/connect")!!.header("Upgrade"))
        // The stand-in server takes no socket and the presenter reconnects on each failure: a quiet receiver ends that.
        WebSocketManager.getInstance().init(server.origin().replace("http", "ws") + "/closed", object : IReceiveMessage {
            override fun onConnectSuccess() {}
            override fun onConnectFailed() {}
            override fun onClose() {}
            override fun onMessage(message: String?) {}
        })
    }

    @Test
    fun j76BandLostAfterTheScreenIsReopenedShowsOnTheNewScreen() {
        BluetoothAdapter.getDefaultAdapter().enable()
        val band = ShadowBluetoothDevice.newInstance("00:11:22:33:44:56")
        shadowOf(band).setName("TAKE-HR")
        // The list the screen left when it was last closed.
        HeartRateConstant.lastHeartRateList.apply { clear(); add(HeartRateBean(BleDevice(band), HeartRateNewActivity.DISCONNECT)) }
        HeartRateConstant.lastAdapter = ScanResultAdapter(R.layout.item_heartrate_scan_result, arrayListOf())
        HeartRateConstant.hasDestroy = true
        val first = Robolectric.buildActivity(HeartRateNewActivity::class.java, ModuleManager.lookup("/user/heartRate")!!.build(app)).setup()
        val rows = first.get().findViewById<RecyclerView>(R.id.rv_scan_result).adapter as ScanResultAdapter
        // Row 0 is the band restored from lastHeartRateList.
        rows.onItemClickListener!!.onItemClick(rows, null, 0) // connects the band
        // The first screen is fully torn down before the second one opens.
        first.pause().stop().destroy()
        val again = open("/user/heartRate")
        BleManager.getInstance().disconnect(HeartRateConstant.lastHeartRateList[0].bleDevice) // the band goes away
        shadowOf(Looper.getMainLooper()).idle()
        // The lost connection must show on the row of the reopened screen's adapter, not the
        // closed one's.
        val row = (again.findViewById<RecyclerView>(R.id.rv_scan_result).adapter as ScanResultAdapter).data[0]
        assertEquals(HeartRateNewActivity.DISCONNECT, row.connectStatus)
        // A quiet receiver again stops the reconnect loop.
        WebSocketManager.getInstance().init(server.origin().replace("http", "ws") + "/closed", object : IReceiveMessage {
            override fun onConnectSuccess() {}
            override fun onConnectFailed() {}
            override fun onClose() {}
            override fun onMessage(message: String?) {}
        })
    }

    @Test
    fun j67NativeCouponListGivesACoupon() {
        // One MONEY coupon that can be shared, so its row carries the give button.
        server.answer("/api/app/v3/lazyMoneyCoupon/queryMoneyCouponByParameterNew",
            "{\"status\":0,\"data\":[{\"title\":\"Spin\",\"couponType\":\"MONEY\",\"money\":\"20\",\"status\":0,\"canShareOut\":1,\"expireTime\":\"-1\",\"total\":1}]}")
        // Superseded by the H5 list: no route table entry leads here, so it starts as Android starts it from the manifest.
        val page = Robolectric.buildActivity(UserCouponActivity::class.java).setup().get()
        assertTrue(sent("lazyMoneyCoupon/queryMoneyCouponByParameterNew")!!.body.contains("77"))
        idleUntil { page.findViewById<View>(R.id.coupon_is_give) != null } // the first row is bound
        val gift = startedBy { page.findViewById<View>(R.id.coupon_is_give).performClick() }
        // start() checks that the give button led to UserCouponGiftActivity.
        start(gift, UserCouponGiftActivity::class.java)
    }

    @Test
    fun j67DiscountBelowATenthKeepsItsLeadingZero() {
        // A DISCOUNT coupon with discount 0.05.
        server.answer("/api/app/v3/lazyMoneyCoupon/queryMoneyCouponByParameterNew",
            "{\"status\":0,\"data\":[{\"title\":\"Off\",\"couponType\":\"DISCOUNT\",\"discount\":0.05,\"money\":\"0\",\"status\":0,\"expireTime\":\"-1\",\"total\":1}]}")
        val page = Robolectric.buildActivity(UserCouponActivity::class.java).setup().get()
        // Waits for the value text to end with the unit suffix, which means the row is bound.
        idleUntil { page.findViewById<TextView>(R.id.tv_coupon_value)?.text?.endsWith("折") == true }
        // 0.05 is expected to be shown scaled to 0.5 with its leading zero kept.
        assertEquals("0.5折", text(page, R.id.tv_coupon_value))
    }

    @Test
    fun j77NativeMineTabShowsTheSignedInUser() {
        // Superseded by the Flutter "/mine" tab and unreferenced: hosted here in a plain activity.
        server.answer("/api/app/v3/lazyUsers/refreshUser", "{\"status\":0,\"data\":{\"uid\":\"77\",\"petName\":\"Cy\",\"mobile\":\"13800001111\"}}")
        // This module is initialised before the fragment is added.
        com.calderio.qiyukf.QiyukfLayer().initModuleApp(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment to the content view synchronously, so its views exist
        // when the next line looks them up.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, UserCenterFragment()).commitNow()
        idleUntil { text(host, R.id.tv_user_nickname) == "Cy" }
        assertEquals("Cy", text(host, R.id.tv_user_nickname))
        // The refreshed mobile 13800001111 is shown masked as 138****1111.
        assertEquals("138****1111", text(host, R.id.tv_user_phone_num))
    }
}
