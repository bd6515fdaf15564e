/*
 * Runs the phone login screen as two pages in one activity, a phone-number page and an SMS code
 * page, which are swapped by visibility, plus a one-time protocol consent popup. The SMS path goes
 * from phone entry (the input length enables the button) to the agreement checkbox, then a
 * picture-code popup, then a presenter request for an SMS code. When the presenter calls
 * showCountDown, the code page opens; the entered code goes back to the presenter, which answers
 * through showLoginResultSuccess or showLoginResultError. Which page is visible is the shared
 * state that onStart, onPause and back handling read to decide what to track or undo. WeChat login
 * also goes through the presenter and also needs the checkbox.
 */
package com.calderio.auth.login

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.auth.R
import com.calderio.auth.databinding.AuthActivityLoginByCodeV2Binding
import com.calderio.auth.tracker.AuthTracker
import com.calderio.auth.utils.PhoneTextWatcher
import com.calderio.auth.widget.AreaCodePopup
import com.calderio.auth.widget.ProtocolPopup
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.KeyboardUtils
import com.calderio.basicres.utils.NetworkUtils
import com.calderio.basicres.utils.SharedPreferencesUtils
import com.calderio.basicres.utils.StatusBarUtil
import com.calderio.basicres.widget.basewindow.PictureCodePopup
import com.calderio.basicres.widget.video.BaseVideoAllCallback
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.componentservice.third.ShareMedia
import com.calderio.componentservice.tracker.TrackerService
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.RouteDispatcher
import com.shuyu.gsyvideoplayer.GSYVideoManager

@Route(path = "/auth/login/loginByCodeV2")
class LoginByCodeActivityV2 : BaseActivity<AuthActivityLoginByCodeV2Binding>(), LoginContract.View {
    /**
     * The presenter gets this activity as its view; every login request goes through it and comes
     * back through the LoginContract.View overrides below.
     */
    private val mPresenter: LoginPresenter = bindPresenter(LoginPresenter(this))

    /**
     * A new popup is created for each picture-code request made while none is showing; its success
     * listener captures the request type (1 from the login button, 2 from renew).
     */
    private var mPicCodePopup: PictureCodePopup? = null
    /**
     * Created on the first area-code tap and reused afterwards, so its select listener is attached
     * only once.
     */
    private var mAreaCodePopup: AreaCodePopup? = null
    /**
     * True only when the phone length passes the per-area check in onInputLengthChanged; it
     * follows the login button's clickable state.
     */
    private var isFilledPhoneNum: Boolean = false
    /**
     * In-memory state of the agreement checkbox, kept apart from the consent the protocol popup
     * persists; WeChat login and the SMS path both stop while it is false.
     */
    private var isAgreeProtocol = false

    //登录来源
    private var source = -1
    /**
     * Read from the launching intent; when true, a successful login also posts a
     * "shouldToGuidance" event.
     */
    private var shouldToGuidance: Boolean = false

    /**
     * 判断token是否过期跳转
     */
    private var tokenOutTime: Boolean = false
    /**
     * Built only when consent has not been stored, so otherwise it stays null and the safe calls
     * in onDestroy and onKeyDown do nothing.
     */
    private var mProtocolPopup: ProtocolPopup? = null

    /**
     * These listeners are held in fields so the same instances are handed to the PhoneTextWatcher
     * built in initView.
     */
    private val onInputResultListener = PhoneTextWatcher.OnInputResultListener { onPhoneInputResult(it) }
    private val onInputLengthListener = PhoneTextWatcher.OnInputLengthListener { onInputLengthChanged(it) }

    override val trackPageName = TrackerService.TrackPName.LOGIN_PHONE

    override val hasExtraTrackData = false

    /**
     * Holds the event id returned by the "login_next" tracker report and is sent as entry_eid with
     * the code-page data; it stays empty until the login button is first pressed.
     */
    private var nextEid: String? = ""

    override fun getContext(): Context {
        return this
    }
/**
 * 生命周期
 * */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle()
        StatusBarUtil.setDarkMode(this)
        // initView reads the intent extras and wires every listener; tokenOutTime is read
        // afterwards, which works because it is only checked when the skip button is clicked.
        initView()
        showOrHideKeyboard()
        tokenOutTime = getBooleanExtra("tokenOutTime", false)
        // The consent popup is set up last and returns early when consent was stored before.
        showProtocolPopup()
    }

    override fun onDestroy() {
        super.onDestroy()
        mProtocolPopup?.dismiss()
        binding.scvInputCode.smsCodeViewDestroy()
        binding.ecvVideo.release()
        // Passes false to RetrofitHelper's token-out-time tip setting when the screen is
        // destroyed.
        RetrofitHelper.setTokenOutTimeTip(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // While the consent popup is up, back is swallowed, so the user has to choose
                // agree or cancel inside it.
                if (mProtocolPopup?.isShowing == true) {
                    return true
                }
                // On the code page, back returns to the phone page instead of closing the
                // activity, and restores the dark status bar mode that page uses.
                if (binding.scvInputCode.visibility == View.VISIBLE) {
                    StatusBarUtil.setDarkMode(this)
                    binding.svLoginPage.visibility = View.VISIBLE
                    binding.scvInputCode.visibility = View.GONE
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Page visibility picks the report: "ver_code" with phone data while the code page shows,
        // "login" with the city id otherwise; onStart below makes the same choice.
        if (binding.scvInputCode.visibility == View.VISIBLE) {
            codePageEnd()
        }else{
            loginPageEnd()
        }
    }

    override fun onStart() {
        super.onStart()
        if (binding.scvInputCode.visibility == View.VISIBLE) {
            codePageStart()
        }else{
            loginPageStart()
        }
    }
/**
 * page统计
 * */

    /**
     * 进入输入验证码页面上传统计
     */
    private fun codePageEnd() {
        // Builds the "ver_code" data (trimmed phone text, entry name and the latest nextEid) and
        // sends it through trackPageStartWithExtra with the current time; used by onPause and by
        // the code page's back button.
        val data = HashMap<String, Any?>()
        data["mobile"] = binding.etInputPhoneNumber.text.toString().trim()
        data["entry_ename"] = "login_next"
        data["entry_eid"] = nextEid
        ServiceFactory.get().getTrackService()!!
                .trackPageStartWithExtra(applicationContext, "ver_code", System.currentTimeMillis(), data)
    }

    /**
     * 登录页面上传统计（附带手机号）
     */
    private fun codePageStart() {
        // Sends the same "ver_code" data; called from onStart while the code page shows and on
        // every login-button press, before the checkbox is checked.
        val data = HashMap<String, Any?>()
        data["mobile"] = binding.etInputPhoneNumber.text.toString().trim()
        data["entry_ename"] = "login_next"
        data["entry_eid"] = nextEid
        ServiceFactory.get().getTrackService()!!
                .trackPageStartWithExtra(applicationContext, "ver_code", System.currentTimeMillis(), data)
    }

    /**
     * 进入登录注册页面统计
     */
    private fun loginPageEnd() {
        // Sends the "login" data, which holds only LocationStatic.cityId; called from onPause
        // while the phone page shows.
        val data = HashMap<String, Any?>()
        data["city"] = LocationStatic.cityId
        ServiceFactory.get().getTrackService()!!
                .trackPageStartWithExtra(applicationContext, "login", System.currentTimeMillis(), data)
    }

    /**
     * 输入手机号页面上传统计
     */
    private fun loginPageStart() {
        // Sends the same "login" data from onStart while the phone page shows.
        val data = HashMap<String, Any?>()
        data["city"] = LocationStatic.cityId
        ServiceFactory.get().getTrackService()!!
                .trackPageStartWithExtra(applicationContext, "login", System.currentTimeMillis(), data)
    }


    /**
     * 视频设置
     * */

    /**
     * 播放视频
     */
    private fun playVideo(videoPath: String) {
        // A video that is already playing is reset so setUp starts clean; the player stays hidden
        // behind the spinner until the onPrepared callback set in initVideoPlayer swaps them back.
        if (binding.ecvVideo.isInPlayingState) {
            binding.ecvVideo.onVideoReset()
        }
        binding.ecvVideo.visibility = View.INVISIBLE
        binding.progressCircular.visibility = View.VISIBLE
        binding.ecvVideo.setUp(videoPath, true, "")
        binding.ecvVideo.startPlayLogic()
    }

    /**
     * 初始化视频
     */
    private fun initVideoPlayer() {
        // Picks the Exo2 backend globally through PlayerFactory; this has to happen before any
        // setUp call.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        GSYVideoType.setShowType(4)
        val baseVideoAllCallback = object : BaseVideoAllCallback() {
            // On a play error the same url is reset and started again, so a url that keeps failing
            // keeps being retried.
            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                binding.ecvVideo.onVideoReset()
                binding.ecvVideo.setUp(url, true, "")
                binding.ecvVideo.startPlayLogic()
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                // The first prepared callback hides the spinner shown by playVideo and reveals the
                // player.
                binding.progressCircular.visibility = View.GONE
                binding.ecvVideo.visibility = View.VISIBLE
            }
        }
        binding.ecvVideo.setVideoAllCallBack(baseVideoAllCallback)
        binding.ecvVideo.setLooping(true)
        // Mute is set on the shared GSYVideoManager instance rather than on this view.
        GSYVideoManager.instance().setNeedMute(true)
    }

    private fun initVideoPlayerHeight() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val layoutParams = binding.rlVideoLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = width
        // The height keeps a 375:354 ratio to the screen width; for example, a 1080 px wide screen
        // gives 1080 / 375 × 354 = 1019.52, truncated to 1019 px.
        layoutParams.height = (width / 375.0 * 354).toInt()
        binding.rlVideoLayout.layoutParams = layoutParams
    }

    /**
     * Tapping the video or touching the scroll page hides the soft keyboard if it is open.
     */
    private fun showOrHideKeyboard() {
        binding.ecvVideo.setOnClickListener {onVideoClick(it)}
        binding.svLoginPage.setOnTouchListener { v, event ->
            onLoginPageTouch(v, event)
        }
    }

    private fun initView() {
        shouldToGuidance = getBooleanExtra("shouldToGuidance", false)
        // source falls back to -1 when the extra is absent; it goes to the presenter here and with
        // every SMS login call.
        source = getIntExtra("source", -1)
        mPresenter.setSource(source)
        binding.tvEscapeLogin.setOnClickListener { onEscapeLoginClick(it) }
        // The watcher reports each new input length to onInputLengthChanged, which drives the
        // clear icon, the field background and the login button.
        binding.etInputPhoneNumber.addTextChangedListener(
                PhoneTextWatcher(binding.etInputPhoneNumber)
                        .setOnInputResultListener(onInputResultListener)
                        .setOnInputLengthListener(onInputLengthListener)
                        .setUseStyle(false)
        )

        binding.tvAreaCode.setOnClickListener {onAreaCodeClick(it)}
        binding.ivInputPhoneClear.setOnClickListener {onClearPhoneClick(it)}
        binding.llLoginByWx.setOnClickListener {onWechatLoginClick(it)}
        binding.btLoginBySmsCode.setOnClickListener { onLoginBySmsCodeClick(it) }
        binding.tvAuthUserRule.setOnClickListener { onUserRulesClick(it) }
        binding.tvAuthPrivacyRule.setOnClickListener {onPrivacyRuleClick(it) }
        binding.ivAgreeProtocol.setOnClickListener {onAgreeProtocolClick(it) }
        // The code view's back callback returns to the phone page, its obtain callback reopens the
        // picture-code check as type 2, and a finished code goes to the presenter for login.
        binding.scvInputCode.onBackClickListener = {onBackFromCodePage() }
        binding.scvInputCode.onObtainClickListener = {onVerCodeRenewClick() }
        binding.scvInputCode.onObtainSureListener = { onSmsCodeEntered(it) }
        // The button starts disabled until a long enough number has been typed.
        setLoginButtonClickableStyle(false)
    }

    /**
     * 手机号输入长度变化：更新清除按钮、登录按钮状态及输入框背景
     */
    private fun onInputLengthChanged(inputNum: Int) {
        binding.ivInputPhoneClear.visibility = if (inputNum > 0) View.VISIBLE else View.GONE
        // These thresholds match the length filters set when an area is selected: "86" needs 13
        // characters, "852" needs 10, and any other area code enables the button from the first
        // character. For example, "852" with 9 characters stays disabled and with 10 it enables.
        if (inputNum == 0) {
            isFilledPhoneNum = false
        } else if (inputNum < 13 && mPresenter.getSelectAreaCode() == "86") {
            isFilledPhoneNum = false
        } else if (inputNum < 10 && mPresenter.getSelectAreaCode() == "852") {
            isFilledPhoneNum = false
        } else {
            isFilledPhoneNum = true
        }
        setLoginButtonClickableStyle(isFilledPhoneNum)
        binding.linInputPhoneNumber.setBackgroundResource(if (inputNum > 0) R.drawable.bg_phone_num_edit_select else R.drawable.bg_phone_num_edit)

    }

    /**
     * The clickable flag is the only input to the style; the no-argument overload reads it back to
     * choose colours.
     */
    private fun setLoginButtonClickableStyle(isClickable: Boolean) {
        binding.btLoginBySmsCode.isClickable = isClickable
        setLoginButtonClickableStyle()

    }

    private fun setLoginButtonClickableStyle() {
        // Both states use the same base fill colour, with higher alpha in the enabled ARGB values;
        // the cast needs the button background to be a GradientDrawable, otherwise it throws
        // ClassCastException.
        if (binding.btLoginBySmsCode.isClickable) {
            binding.btLoginBySmsCode.setTextColor(Color.parseColor("#FFFFFFFF"))
            (binding.btLoginBySmsCode.background as GradientDrawable).setColor(Color.parseColor("#D900C3AA"))
        } else {
            binding.btLoginBySmsCode.setTextColor(Color.parseColor("#80FFFFFF"))
            (binding.btLoginBySmsCode.background as GradientDrawable).setColor(Color.parseColor("#6600C3AA"))
        }
    }

    override fun showLoadData(loadData: String) {
    }


    private fun jumpMainActivity() {
        // Finishes every activity ActivityManager tracks, then routes to the main screen using the
        // application context.
        ActivityManager.instance.finishAllActivity()
        ARouter.getInstance()
                .build("/main/MainActivity")
                .navigation(applicationContext)
    }

    override fun showLoginResultSuccess(userBean: UserBean?, isCompetitionStudent: Boolean) {
        tokenOutTime = false
        // Empties the phone field, then broadcasts "loginSuccess" over EventBus before routing.
        binding.etInputPhoneNumber.setText(Editable.Factory.getInstance().newEditable(""))
        showToastCenter("登录成功")
        EventBus.getDefault().post(MessageWrap.getInstance("loginSuccess"))
        ServiceFactory.get().getAppService()!!.setJPushAlias(this)
        if (shouldToGuidance) {
            EventBus.getDefault().post(MessageWrap.getInstance("shouldToGuidance"))
        }
        // Routes with loginStatus = true unless userLongState is exactly 0 or the user is a
        // competition student. For example, state 0 with isCompetitionStudent false, or any state
        // with it true, takes the else path with no data, while a null userBean takes the data
        // path.
        if ((userBean == null || userBean.userLongState == null || userBean.userLongState != 0) && !isCompetitionStudent) {
            val data = HashMap<String, Any>()
            data["loginStatus"] = true
            RouteDispatcher.dispatch(data) { handleLoginStatus(data, it) }
        } else {
            RouteDispatcher.dispatch { noopCallback(it) }
        }
    }

    override fun showLoginResultError() {
        // The code page stays open and the code view shows its error state.
        binding.scvInputCode.setCodeError(this)
    }




    override fun showCountDown(isRegister: Boolean) {
        val spanText: SpannableString
        // The register wording is for a number logging in for the first time.
        if (isRegister) {
            spanText = SpannableString("该手机号为 首次登录\n输入验证码以完成注册并登录")
        } else {
            spanText = SpannableString("输入验证码以完成登录")
        }
        if (isRegister) {
            // The span covers indexes 6 to 10, the four characters "首次登录" after the space at index
            // 5, and draws them dark and bold; onClick is empty, so the span only adds styling.
            spanText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FF333333")
                    ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                }
            }, 6, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Spaces are removed from the phone text before it is shown on the code page, then the
        // countdown starts and the pages swap under a light status bar.
        binding.scvInputCode.setPhoneNumText(binding.etInputPhoneNumber.text.toString().trim().replace(" ", ""), spanText)
        binding.scvInputCode.showCountDown()
        StatusBarUtil.setLightMode(this)
        binding.svLoginPage.visibility = View.GONE
        binding.scvInputCode.visibility = View.VISIBLE
    }

    /**设置状态栏*/
    private fun setStatusBarStyle() {
        val window = window
        val decorView = window.decorView
        // Lays content out under a transparent status bar, keeping stable insets while the status
        // bar stays visible.
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

/**初始化协议*/
    private fun showProtocolPopup() {
        // Returns early once consent has been stored, so the popup is built only until the user
        // accepts.
        if (SharedPreferencesUtils.getInstances().isAgreeProtocol(this)) return
        mProtocolPopup = ProtocolPopup(this)
        mProtocolPopup!!.onCancelListener = { onProtocolCancel() }
        mProtocolPopup!!.onSureListener = { onProtocolSure() }
        mProtocolPopup!!.toUserRules = { handleToUserRules() }
        mProtocolPopup!!.toUserPrivacyRules = { handleToUserPrivacyRules() }
        // Showing is posted to the root layout's queue, so showAtLocation runs after the current
        // onCreate pass.
        binding.clLayoutActivity.post { showProtocolPopupAtCenter() }
    }
    private fun onProtocolSure() {
        // Consent is persisted before the popup is dismissed, so later launches skip it.
        SharedPreferencesUtils.getInstances().setAgreeProtocol(this, true)
        mProtocolPopup?.dismiss()
    }

    private fun onProtocolCancel() {
        // Declining closes this screen and sends the whole task to the background.
        finish()
        moveTaskToBack(true)
    }

    private fun handleToUserRules() {
        mPresenter.toUserRules()
    }

    private fun handleToUserPrivacyRules() {
        mPresenter.toUserPrivacyRules()
    }

    private fun showProtocolPopupAtCenter() {
        mProtocolPopup?.showAtLocation(binding.clLayoutActivity, Gravity.CENTER, 0, 0)
    }


/**用户点击方法*/
    private fun onEscapeLoginClick(v: View) {
        // Reports the close and tells the presenter; when the screen was opened for token expiry,
        // it also clears the activity stack and opens the main screen.
        AuthTracker.trackerLoginReport(this, "login_close", HashMap())
        mPresenter.onSkipLoginClick(this)
        if (tokenOutTime) {
            jumpMainActivity()
        }
    }

    private fun onLoginPageTouch(v: View, event: MotionEvent): Boolean{
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
        // Returns false so the touch still reaches the scroll view after the keyboard is hidden.
        return false
    }

    private fun onVideoClick(v: View) {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
    }

    private fun onUserRulesClick(view: View) {
        mPresenter.toUserRules()
    }

    private fun onPrivacyRuleClick(view: View) {
        mPresenter.toUserPrivacyRules()
    }

    private fun onAgreeProtocolClick(view: View) {
        // Toggles the in-memory checkbox and its icon only; the consent persisted by the popup is
        // not changed.
        if (isAgreeProtocol) {
            isAgreeProtocol = false
            binding.ivAgreeProtocol.setImageResource(R.drawable.login_icon_normal)
        } else {
            isAgreeProtocol = true
            binding.ivAgreeProtocol.setImageResource(R.drawable.login_icon_select)
        }
    }

    private fun onBackFromCodePage() {
        // Sends the ver_code data, hides the keyboard and reverses the page swap done by
        // showCountDown.
        codePageEnd()
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
        StatusBarUtil.setDarkMode(this)
        binding.svLoginPage.visibility = View.VISIBLE
        binding.scvInputCode.visibility = View.GONE
    }
    private fun onVerCodeRenewClick() {//获取验证码 弹出画像验证码
        AuthTracker.trackerCodeReport(this, "ver_code_renew", HashMap())
        // Type 2 makes a confirmed picture code always request a new SMS code.
        showPicCodePopup(2)
    }
    private fun onSmsCodeEntered(code: String) {
        // Sends the trimmed phone text, the entered code and the launch source to the presenter.
        mPresenter.onLoginBySmsCode(this, binding.etInputPhoneNumber.text.toString().trim(), code,source)
    }
    private fun onClearPhoneClick(view: View) {
        binding.etInputPhoneNumber.setText("")
    }
    private fun onWechatLoginClick(view: View) {
        val data = HashMap<String, Any>()
        // The "wx" method is reported before the checkbox check, so the report is sent even when
        // login is refused.
        data.put("login_method", "wx")
        AuthTracker.trackerLoginReport(this, "login_other_method", data)
        if (isAgreeProtocol) {
            mPresenter.onLoginByThirdClick(this, ShareMedia.WECATH)
        } else {
            showToastCenter("请先阅读并同意《用户使用协议》及《隐私协议》")
        }

    }

    private fun onAreaCodeClick(view: View) {
        //软键盘如果打开则先收起
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
        showAreaCodePopup()
    }

    private fun onLoginBySmsCodeClick(view: View) {
        // The returned event id is kept for the code-page reports, and codePageStart runs before
        // the checkbox is checked.
        nextEid = AuthTracker.trackerLoginReport(this, "login_next", HashMap())
        codePageStart()
        if (isAgreeProtocol) {
            showPicCodePopup(1)
        } else {
            showToastCenter("请先阅读并同意《用户使用协议》及\n《隐私协议》")
        }
    }
    /**二级弹窗*/
    private fun showAreaCodePopup() {
        // A second tap while the popup is open is ignored.
        if (mAreaCodePopup != null && mAreaCodePopup!!.isShowing) return

        if (mAreaCodePopup == null) {
            mAreaCodePopup = AreaCodePopup(this)
            mAreaCodePopup?.setOnSelectAreaListener(object : AreaCodePopup.OnSelectAreaListener {//点击区域,返回code
                override fun select(areaCode: String, clearInput: Boolean) {
                    if (clearInput) {//是否需要清空 手机号
                        binding.etInputPhoneNumber.setText("")
                    }
                    binding.tvAreaCode.text = "+$areaCode"
                    // "86" gets a 13-character limit and every other code gets 10, matching the
                    // thresholds in onInputLengthChanged; assigning filters replaces any earlier
                    // ones on the field.
                    if (areaCode == "86") {
                        binding.etInputPhoneNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
                    } else {
                        binding.etInputPhoneNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                    }
                    mPresenter.onSelectArea(areaCode)
                }
            })
        }
        mAreaCodePopup?.showAtLocation(binding.clLayoutActivity, Gravity.BOTTOM, 0, 0)
    }

    private fun showPicCodePopup(type: Int) {
        // Without a network only a toast is shown and no popup opens.
        if (!NetworkUtils.isAvailable(this)) {
            showToastCenter("请检查网络！")
            return
        }
        // A request is ignored while a popup is showing; otherwise a fresh popup replaces the
        // stored reference.
        if (mPicCodePopup != null && mPicCodePopup!!.isShowing) {
            return
        }
        mPicCodePopup = PictureCodePopup(this)
        mPicCodePopup!!.showAtLocation(binding.clLayoutActivity, Gravity.CENTER, 0, 0)
        // Listeners are attached right after showing, and type is captured so the success path
        // knows which button asked.
        mPicCodePopup!!.onSuccessListener = { sessionId, codeString -> onPicCodeSuccess(type, sessionId, codeString) }
        mPicCodePopup!!.onErrorListener = { onPicCodeError() }
    }

    private fun onPicCodeSuccess(type: Int, sessionId: String, codeString: String) {
        // The work is posted to the UI thread because it dismisses the popup and changes views.
        runOnUiThread {
            mPicCodePopup?.dismiss()
            // For type 1, when the code view's obtain action is not clickable, the page just
            // switches to the code page and no new SMS is requested. Otherwise the presenter
            // requests an SMS code with the picture-code session id and answer, and the page
            // switch happens later in showCountDown.
            if (type == 1 && !binding.scvInputCode.isObtainClickable()) {//如果第一步，输入后，输入手机号，点击登录，直接跳转输验证码的页面
                StatusBarUtil.setLightMode(this@LoginByCodeActivityV2)
                binding.svLoginPage.visibility = View.GONE
                binding.scvInputCode.visibility = View.VISIBLE
            } else {
                mPresenter.onGetSmsCodeClick(this@LoginByCodeActivityV2, binding.etInputPhoneNumber.text.toString().trim(), sessionId, codeString)
            }
        }
    }

    private fun onPicCodeError() {
        // The error path only dismisses and shows a toast; the user has to tap again to retry.
        runOnUiThread {
            mPicCodePopup?.dismiss()
            showToast("安全验证失败")
        }
    }

    private fun onPhoneInputResult(input: Boolean?) {
    }

    private fun noopCallback(o: Boolean) {}
    private fun handleLoginStatus(map: Map<*, *>, popped: Boolean) {
        map.toString()
    }

}
