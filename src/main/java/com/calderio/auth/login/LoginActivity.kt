/*
 * Login screen, reachable through the ARouter path "/auth/login". It reads launch extras, wires
 * each button to a static companion handler, and those handlers forward to a LoginPresenter bound
 * at construction. The presenter reports back through the LoginContract.View callbacks. On success
 * the activity broadcasts EventBus messages, sets the push alias, and either closes or sends the
 * user to a bind-mobile route first. Countdown, error and load callbacks do nothing here.
 */
package com.calderio.auth.login

import android.content.Context
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.auth.R
import com.calderio.auth.databinding.AuthActivityLoginBinding
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.componentservice.third.ShareMedia
import com.calderio.componentservice.tracker.TrackerService
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/auth/login")
class LoginActivity : BaseActivity<AuthActivityLoginBinding>(), LoginContract.View {
    /**
     * Created when the activity is constructed, with the activity as its view.
     */
    private val mPresenter: LoginContract.Presenter = bindPresenter(LoginPresenter(this))

    /**
     * -1 marks that the launcher passed no source; the value is handed to the presenter in
     * initView.
     */
    var source: Int = -1
    /**
     * Read from the launch extras; decides whether success posts "shouldToGuidance" and is
     * forwarded to code login.
     */
    var shouldToGuidance: Boolean = false

    override val trackPageName: String
        get() = TrackerService.TrackPName.LOGIN

    override val hasExtraTrackData: Boolean
        get() = false

    /**
     * Runs from onCreate, so the extras and presenter source are set before any click can arrive.
     */
    private fun initView() {
        shouldToGuidance = getBooleanExtra("shouldToGuidance", false)
        source = getIntExtra("source", -1)
        mPresenter.setSource(source)
        // Each listener passes this activity into a companion function, which then reaches the
        // private presenter.
        binding.rlLoginToolbar.tvLoginSkip.setOnClickListener{onSkipLoginClick2(this,it)}
        binding.btLoginByWx.setOnClickListener{onWeChatLoginClick(this,it)}
        binding.llLoginByCode.setOnClickListener{onCodeLoginClick(this,it)}
        binding.tvLoginMore.setOnClickListener{onMoreLoginClick(this,it)}
        binding.tvLoginByQq.setOnClickListener{onQqLoginClick(this,it)}
        binding.tvAuthUserRule.setOnClickListener{onUserRulesClick(this,it)}
        binding.tvAuthPrivacyRule.setOnClickListener{onPrivacyRulesClick(this,it)}

    }


    override fun showCountDown(show: Boolean) {

    }

    /**
     * The events and the push alias run before the mobile check, so they happen whichever exit is
     * taken.
     */
    override fun showLoginResultSuccess(bean: UserBean?, isNewUser: Boolean) {
        LogUtils.log(3, LogUtils.TAG, "userInfo === $bean")
        showToast("登录成功")
        EventBus.getDefault().post(MessageWrap.getInstance("loginSuccess"))
        val appService = ServiceFactory.get().getAppService()!!
        appService.setJPushAlias(this)
        if (shouldToGuidance) {
            EventBus.getDefault().post(MessageWrap.getInstance("shouldToGuidance"))
        }
        val authService = ServiceFactory.get().getAuthService()!!
        // With a valid mobile the screen just closes. Otherwise the bind-mobile route is opened
        // first, then the screen closes.
        if (authService.isCorrectMobile()) {
            finish()
            return
        }
        val routeBuilder = ARouter.getInstance()
        val url = ServiceFactory.get().getUserService()!!.toBindMobile()
        routeBuilder.build(url).navigation(this)
        finish()
    }


    /**
     * Left empty: a failed login leaves the screen as it is.
     */
    override fun showLoginResultError() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    override fun getContext(): Context {
        return this
    }

    override fun showLoadData(content: String) {}

    /**
     * Static click handlers; each takes the activity explicitly, and all but onMoreLoginClick
     * ignore the view.
     */
    companion object {
        /**
         * qq登录
         *
         * @param activity
         * @param view
         */
        fun onQqLoginClick(activity: LoginActivity, view: View?) {
            // Starts third-party login with ShareMedia.QQ.
            activity.mPresenter.onLoginByThirdClick(activity, ShareMedia.QQ);
        }

        /**
         * 微信登录
         *
         * @param activity
         * @param view
         */
        fun onWeChatLoginClick(activity: LoginActivity, view: View) {
            // Same third-party flow, using ShareMedia.WECATH.
            activity.mPresenter.onLoginByThirdClick(activity, ShareMedia.WECATH);
        }
        /**
         * 验证码登录
         *
         * @param activity
         * @param view
         */
        fun onCodeLoginClick(activity: LoginActivity, view: View) {
            // Forwards shouldToGuidance so the code-login flow receives the same flag.
            activity.mPresenter.onToLoginByCodeClick(activity, activity.shouldToGuidance);
        }

        /**
         * 用户服务协议
         *
         * @param activity
         * @param view
         */

        fun onUserRulesClick(activity: LoginActivity, view: View) {
            activity.mPresenter.toUserRules();
        }
        /**
         * 跳过
         *
         * @param activity
         * @param view
         */

        fun onSkipLoginClick2(activity: LoginActivity, view: View) {
            activity.mPresenter.onSkipLoginClick(activity);
        }
        /**
         * 更多登录，显示QQ登录
         *
         * @param activity
         * @param view
         */
        fun onMoreLoginClick(activity: LoginActivity, view: View) {
            // Reveals the QQ text and icon that start hidden, then relabels and greys the "more"
            // text. Repeat taps set the same state again.
            activity.binding.tvLoginByQq.setVisibility(View.VISIBLE);
            activity.binding.ivLoginByQq.setVisibility(View.VISIBLE);
            activity.binding.tvLoginMore.setText("更多：");
            activity.binding.tvLoginMore
                .setTextColor(activity.resources.getColor(R.color.auth_grey_FF909090));
        }
        /**
         * 隐私策略
         *
         * @param activity
         * @param view
         */

        fun onPrivacyRulesClick(activity: LoginActivity, view: View) {
            // Delegates opening the privacy policy to the presenter.
            activity.mPresenter.toUserPrivacyRules();
        }
    }




}
