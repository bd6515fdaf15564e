/*
 * Hosts the main tabbed screen: the bottom bar in FragmentLayout switches between a Flutter home
 * page, three web-based fragments and a Flutter "mine" page. Data and navigation work goes to
 * MainPresenter, which is also a lifecycle observer of the activity. Requests arrive three ways:
 * as EventBus messages (MessageWrap, TabChangeEvent), as sticky tab events consumed in onStart,
 * and as named channels passed to onNotify. Each one becomes a presenter call, a tab switch or an
 * update to static state. EventBus registration in onCreate is paired with unregistration in
 * onDestroy, and every onStart re-checks the pending deep link held in App.appNavBean.
 */
package com.calderio.lazyfit.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.base.NavigationActivity
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.models.home.AiBubble
import com.calderio.basicres.models.home.LzGameStatus
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.GlobalRemindUtils
import com.calderio.basicres.utils.StatusBarUtil
import com.calderio.basicres.widget.Itoast.IToast
import com.calderio.componentservice.ServiceFactory
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.main.event.TabChangeEvent
import com.calderio.lazyfit.main.event.TabPlanMoreEvent
import com.calderio.lazyfit.main.event.TabUnreadMsgEvent
import com.calderio.lazyfit.main.event.TabUnreadTipEvent
import com.calderio.lazyfit.main.widget.FragmentLayout
import com.calderio.web.rebellion.ui.DataRebellionFragment
import com.calderio.web.rebellion.ui.MemberRebellionFragment
import com.calderio.web.rebellion.ui.PlanRebellionFragment
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import unnamed.MapLauncher
import com.google.gson.JsonObject
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe

@Route(path = "/main/MainActivity")
class MainActivity : NavigationActivity(), MainContract.View {

    /**
     * Built eagerly with this activity as its view. onCreate casts it to BasePresenter, so the
     * implementation has to extend that class.
     */
    private val mPresenter: MainContract.Presenter = MainPresenter(this)
    /**
     * Time of the last back press, which opens the 2000 ms window for the second press that leaves
     * the app.
     */
    private var firstTime: Long = 0
    /**
     * Only set to true, by the "isWandaMember" message, and never reset inside this class.
     */
    private var isWandaMember = false
    lateinit var fragmentLayout:FragmentLayout

    /**
     * Gives "" when the map is null or lacks the key. A key that is present with a null value
     * gives "null", because toString on a null Any? returns that text.
     */
    private fun getMapString(map: Map<String, Any?>?, key: String): String = if (map == null || !map.containsKey(key)) "" else map[key].toString()



    /**
     * Builds the parameters for the Flutter pages: the user id, the token stored in Hawk (default
     * ""), and two flags taken from the manifest meta-data BaiduMobAd_CHANNEL. Any channel other
     * than "xiaomi" or "huawei" leaves both flags false.
     */
    private fun getPageMap(): Map<String, Any?> {
        val bean = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val mobAdChannel = bean.metaData.getString("BaiduMobAd_CHANNEL")
        val isXiaoMi = mobAdChannel == "xiaomi"
        val isHuaWei = mobAdChannel == "huawei"
        return HashMap<String, Any?>().apply {
            this["uid"] = ServiceFactory.get().authService!!.getUserId()
            this["token"] = Hawk.get("authorToken", "")
            this["isXiaoMi"] = isXiaoMi
            this["isHuaWei"] = isHuaWei
        }
    }

    /**
     * Handles the deep link in App.appNavBean once. If an earlier pass sent the user to log in and
     * they still are not logged in, the pending jump is dropped. An openType goes straight to
     * appNavigator. A logged-in user only opens invite URLs. A logged-out user is sent to the
     * login page with a flag set, so that the next onStart can either retry the jump or drop it.
     */
    private fun openH5FirstUrl() {//判断跳转
        if (App.h5IsJumpLogin) {
            if (!ServiceFactory.get().authService!!.isLogin()) {
                App.h5FirstUrlJump = false
            }
        }
        if (App.h5FirstUrlJump) {
            if (App.appNavBean?.openType != null) {//有跳转路由
                App.h5FirstUrlJump = false
                ServiceFactory.get().appService!!.appNavigator(App.appNavBean?.openType!!, App.appNavBean?.url, App.appNavBean?.uselogin
                        ?: false, App.appNavBean?.wxappId, this, App.appNavBean?.alertMsg)
                return
            }
            if (ServiceFactory.get().authService!!.isLogin()) {
                val url = App.appNavBean?.url
                if (App.appNavBean != null && url != null) {
                    // Any other URL returns without clearing h5FirstUrlJump, so the same check
                    // runs again on every onStart.
                    if (url.indexOf("invite-old-with-new") == -1) return
                    App.appNavBean?.channelId?.let { mPresenter.saveScanCodeCount(it) }
                    App.h5FirstUrlJump = false
                    mPresenter.openH5FirstUrl(url)
                }
            } else {
                // The flag makes a return without logging in clear the jump at the top of this
                // method, rather than sending the user to the login page again.
                App.h5IsJumpLogin = true
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).withString("channelId", App.appNavBean?.channelId).navigation()
            }
        }
    }

    override fun addBackAction(v: View) {
        v.setOnClickListener { onBackButtonClick(this,it) }
    }

    /**
     * fragmentLayout must be assigned before its callbacks are set and before it is handed to
     * setNavigationBar. After that the home tab is shown first.
     */
    override fun addFirstFragment() {
        fragmentLayout = findViewById(R.id.fragmentLayout)
        activityMain = findViewById(R.id.activity_main)
        fragmentLayout.initView()
        fragmentLayout.onLzGameIconClick = {fromIcon:Boolean,bubble:AiBubble? -> onLzGameIconClick(this,fromIcon,bubble) }
        fragmentLayout.onBottomBarClick = {it:Int -> onBottomTabSelected(this,it) }
        setNavigationBar(fragmentLayout.bottomBar)
        showFlutterFragment("/home", getPageMap())
    }

    override fun getActivity(): Activity = this@MainActivity

    override val frameContainerId: Int get() = R.id.content

    override val layoutId: Int get() = R.layout.app_activity_main

    /**
     * The loading indicator methods do nothing for this screen.
     */
    override fun hideLoading() {

    }

    override fun hideNavigationBar() {
        super.hideNavigationBar()
        // The guide popup is hidden together with the bottom bar and shown again in
        // showNavigationBar.
        mPresenter.hideGuidePopup()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPresenter.activityResult(requestCode, resultCode, data)
    }

    override fun onBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The main screen is the app's entrance screen (update dialog, customer-service notices).
        ServiceFactory.get().appService!!.setEntranceActivity(this)
        // Needs the unregister call in onDestroy so that EventBus stops delivering to this
        // activity once it is gone.
        EventBus.getDefault().register(this)
        lifecycle.addObserver(mPresenter as BasePresenter)
        StatusBarUtil.setLightMode(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Back is a two-press exit. A press at 10000 ms shows the toast and records the time; a press
     * at 11500 falls inside 2000 ms and sends the task to the background. A press at 12500 instead
     * falls outside the window and starts the toast cycle again. When moveTaskToBack fails, the
     * home screen is launched instead.
     */
    @SuppressLint("UnsafeImplicitIntentLaunch")
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val secondTime = System.currentTimeMillis()
                if (secondTime - firstTime > 2000) {
                    showToast("再按一次退出程序")
                    firstTime = secondTime
                } else if (!moveTaskToBack(false)) {
                    val homeIntent = Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_HOME)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(homeIntent)
                }
                // The key is always consumed, so back never reaches super and never finishes this
                // activity.
                return true
            }
            else -> return super.onKeyUp(keyCode, event)
        }
    }

    /**
     * Runs on the main thread, and unknown messages are ignored. The coupon popup is shown only
     * when successImage is a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wrap: MessageWrap) {
        when (wrap.message) {
            "isWandaMember" -> isWandaMember = true
            "logout" -> mPresenter.refreshLzGameStatus(true)
            "showGiveCouponPopup" -> (wrap.messageMap["successImage"] as? String)?.let { mPresenter.showGiveCouponPopup(it) }
        }
    }

    /**
     * AppNavigator asks for a tab by posting a TabChangeEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabChangeEvent(event: TabChangeEvent) = selectNavigationItem(event.index)

    /**
     * A new intent for this activity triggers push-message handling and lets the qiyukf service
     * parse it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mPresenter.handleOpenPushMessage()
        ServiceFactory.get().qiyukfService!!.parseIntent(this)
    }

    override fun onNotify(channel: String, map: Map<String, Any?>?) {
        super.onNotify(channel, map)
        map.toString()
        when (channel) {
            "SystemEnvs" -> {
                // The as? casts give null for values that are not lists and do not check the
                // element types.
                ServiceFactory.get().activitiesService!!.setEnvUrlList(map?.get("envs") as? List<String>)
                ServiceFactory.get().activitiesService!!.setRebeUrlList(map?.get("rebls") as? List<String>)
            }
            "mineTabTip" -> showTabUnreadTip(4, getMapString(map, "tabTip").toInt())

            "switchHomeTab" -> {
                // Falls back to tab 1 when tabIndex is missing. Before switching tabs, the whole
                // map is passed to the plan page as JSON.
                val tabIndex = if (map == null || !map.containsKey("tabIndex")) 1 else map["tabIndex"].toString().toInt()
                if (map != null) PlanRebellionFragment.pageNotify(Gson().toJson(map))
                selectNavigationItem(tabIndex)
            }
            "LocationStatus" -> {
                // Missing location fields are stored as "" before saveLocation runs.
                LocationStatic.latitude = getMapString(map, "latitude")
                LocationStatic.longitude = getMapString(map, "longitude")
                LocationStatic.cityId = getMapString(map, "cityId")
                LocationStatic.city = getMapString(map, "city")
                LocationStatic.saveLocation()
            }
            "toReserveCourse" -> with(ServiceFactory.get().homeService!!) {
                // courseId must parse as an Int. isTutorialCourse is true only for the text "true"
                // in any letter case, so a missing key ("null") gives false.
                toReserveCourse(map?.get("courseId").toString().toInt(), map?.get("isTutorialCourse").toString().toBoolean())
            }
            "toScanQr" -> mPresenter.toScanQCode()
            "scanQRCodeDspose" -> mPresenter.parsingRQCodeUrl(getMapString(map,"url"))
            "tokenInvalid" -> if (!RetrofitHelper.isTokenOutTimeTip) runOnUiThread { handleTokenInvalid() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the user data on every resume.
        ServiceFactory.get().authService!!.initUserMsg()
    }

    override fun onStart() {
        super.onStart()
        // Sticky events are removed as they are read, so each one is acted on once even across
        // later starts. A plan "more" event scrolls the plan page to more courses and opens tab 1.
        if (EventBus.getDefault().removeStickyEvent(TabPlanMoreEvent::class.java) != null) {
            PlanRebellionFragment.pageNotify(JsonObject().apply { addProperty("scrolledMoreCourse",true) }.toString())
            selectNavigationItem(1)
        }
        EventBus.getDefault().removeStickyEvent(TabUnreadMsgEvent::class.java)?.let { showTabUnreadMsg(it.index,it.msg) }
        EventBus.getDefault().removeStickyEvent(TabUnreadTipEvent::class.java)?.let { showTabUnreadTip(it.index,it.visibility) }
        openH5FirstUrl()
    }

    /**
     * fragmentLayout is lateinit, so this must not be called before addFirstFragment has run.
     */
    override fun setLzgameStatus(status: LzGameStatus) {
        fragmentLayout.setLzGameIcon(status)
    }

    override fun showLoading(message: String?) {
    }

    override fun showLoadingSpecial(message: String) {
    }

    override fun showMapChooseDialog(latitude: Double, longitude: Double, name: String) {
        MapLauncher.show(this, latitude, longitude, name)
    }

    override fun showNavigationBar() {
        super.showNavigationBar()
        mPresenter.showGuidePopup()
    }

    override fun showNetworkError() {
        GlobalRemindUtils.showNetWorkError(this)
    }

    override fun showToast(msg: String?) {
        IToast.show(this, msg)
    }

    override fun showToastCenter(msg: String?) {
        IToast.showCenterShort(this,msg)
    }

    override fun showToastTopCenter(msg: String?) {
        IToast.showTopCenter(this,msg)
    }

    companion object {
        /**
         * Matches position 0 in onBottomTabSelected, which shows the Flutter home page.
         */
        const val HOME_TAB_INDEX = 0
        @JvmStatic fun onLzGameIconClick(activity: MainActivity, fromIcon: Boolean, bubble: AiBubble?) =
                activity.mPresenter.jumpLzGamePage(fromIcon, bubble)
        /**
         * Every tab change refreshes the game status first. Positions 0 to 3 map to their pages,
         * and any other value, such as 4, shows the Flutter "/mine" page.
         */
        @JvmStatic fun onBottomTabSelected(activity: MainActivity, position: Int) {
            activity.mPresenter.refreshLzGameStatus(true)
            when(position) {
                0 -> activity.showFlutterFragment("/home", activity.getPageMap())
                1 -> activity.showFragment("planFragment",PlanRebellionFragment())
                2 -> activity.showFragment("memberFragment",MemberRebellionFragment())
                3 ->activity.showFragment("dataFragment",DataRebellionFragment())
                else -> activity.showFlutterFragment("/mine", activity.getPageMap())
            }
        }
        private fun handleTokenInvalid() {
            // The flag is set before tokenInvalid runs, so onNotify ignores further "tokenInvalid"
            // notices while it stays true.
            RetrofitHelper.isTokenOutTimeTip = true
            App.instancse.tokenInvalid()
        }

        @JvmStatic fun onBackButtonClick(activity: MainActivity, v: View) = activity.onBack()
    }

    /**
     * Assigned in addFirstFragment together with fragmentLayout.
     */
    lateinit var activityMain: ConstraintLayout
}
