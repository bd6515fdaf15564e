/*
 * Runs the settings screen. It shows the cache size, sends each row tap to the presenter, and
 * shows the logout and write-off buttons only while a user is logged in. The presenter does the
 * real work and reports back through showCache, showClearCacheSuccess and showLogoutSuccess.
 * initView registers the activity with EventBus and onDestroy unregisters it, so an incoming
 * "loginSuccess" message can reveal the account buttons while the screen is alive. The class is
 * reachable through the ARouter path "/user/setting".
 */
package com.calderio.user.usercenter.setting

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.R
import com.calderio.user.databinding.UserActivitySettingBinding
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.ThreadMode
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/user/setting")
class SettingActivity : BaseActivity<UserActivitySettingBinding>(), SettingContract.View {

    /**
     * The presenter gets this activity as its View, so its callbacks write straight into this
     * screen's bindings.
     */
    private val mPresenter = bindPresenter(SettingPresenter(this)) as SettingContract.Presenter

    override fun showCache(cache: String) {
        binding.tvTotalCache.text = cache
    }

    override fun showClearCacheSuccess() {
        // After a clear, the label is set to a fixed zero text instead of being measured again
        // through getCache.
        binding.tvTotalCache.text = "0.0M"
    }

    override fun showLogoutSuccess() {
        // Hides both account buttons, matching the state initView sets for a logged-out user.
        binding.tvLogout.visibility = View.GONE
        binding.tvWriteOff.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        with(window) {
            // Assigning this flag replaces any other system UI flags. It gives dark status bar
            // icons on the white status bar colour set below.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = ContextCompat.getColor(this@SettingActivity, R.color.white_colorPrimaryDark_v23)
        }
        // The cache size is measured only once here. Afterwards only showClearCacheSuccess changes
        // the label.
        mPresenter.getCache(this)
        binding.ibNavBackSetting.setOnClickListener {
            backClick(it)
        }
        // Tapping the size label itself opens the clear-cache confirmation.
        binding.tvTotalCache.setOnClickListener {
            clearCacheClick(it)
        }

        binding.itemManageAccount.setOnClickListener {
            accountManagementClick(it)
        }
        binding.itemAboutUs.setOnClickListener {
            aboutUsClick(it)
        }
        binding.itemFeedback.setOnClickListener {
            feedbackClick(it)
        }

        binding.itemHelpSupport.setOnClickListener {
            helpCenterClick(it)
        }

        val authService = ServiceFactory.get().authService
        // Visibility is decided from the login state at creation. Later changes come only from
        // onMessageEvent and showLogoutSuccess.
        if (!authService.isLogin()) {
            binding.tvLogout.visibility = View.GONE
            binding.tvWriteOff.visibility = View.GONE
        } else {
            binding.tvLogout.visibility = View.VISIBLE
            binding.tvWriteOff.visibility = View.VISIBLE
        }
        binding.tvLogout.setOnClickListener {
            logoutClick(it)
        }

        binding.tvWriteOff.setOnClickListener {
            writeOffClick(it)
        }

        // Registered after the bindings are set up, because onMessageEvent touches them. It must
        // stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        // The three environment rows start hidden. changeEnviron is what gives them their labels.
        binding.tvEnvironChange01.setVisibility(View.GONE)
        binding.tvEnvironChange02.setVisibility(View.GONE)
        binding.tvEnvironChange03.setVisibility(View.GONE)
    }

    /**
     * The environment index goes 0 for test, 1 for pre-release and 2 for production, following the
     * labels in changeEnviron. It is persisted under the Hawk key "environ_type".
     */
    private var environType = 0

    /**
     * Every call relabels all three rows and marks the current one. Storage and the restart toast
     * happen only on a real change. For example, with environType 0, changeEnviron(2) marks the
     * third row, stores 2 and asks the user to kill and restart the app. Calling it again with 2
     * only relabels.
     */
    private fun changeEnviron(environ: Int) {
        binding.tvEnvironChange01.text = "切换到测试环境" + if (environ == 0) "(当前环境)" else ""
        binding.tvEnvironChange02.text = "切换到预发布环境" + if (environ == 1) "(当前环境)" else ""
        binding.tvEnvironChange03.text = "切换到生产环境" + if (environ == 2) "(当前环境)" else ""
        if (environType == environ) return
        environType = environ
        Hawk.put("environ_type", environ)
        showToastCenter("请杀掉app后，重新启动")

    }


    /**
     * Runs on the main thread, so touching the bindings is allowed. Only "loginSuccess" has an
     * effect; other messages, such as the presenter's "logout", are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageWrap) {
        if (message.message == "loginSuccess") {
            binding.tvLogout.visibility = View.VISIBLE
            binding.tvWriteOff.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //帮助中心
    private fun helpCenterClick(it: View?) {
        mPresenter.onHelpCenterClick(this)
    }

    //账号管理
    private fun accountManagementClick(it: View?) {
        mPresenter.onAccountManagementClick(this)
    }

    //注销账号
    private fun writeOffClick(it: View?) {
        mPresenter.onWriteOff(this)
    }

    //反馈与建议
    private fun feedbackClick(it: View?) {
        mPresenter.onFeedbackClick(this)
    }

    //退出应用
    private fun logoutClick(it: View?) {
        mPresenter.onLogout(this)
    }

    //返回
    private fun backClick(it: View?) {
        // Back simply finishes the activity and needs no presenter.
        finish()
    }

    //清理缓存
    private fun clearCacheClick(it: View?) {
        mPresenter.onClearCacheClick(this)
    }

    //关于我们
    private fun aboutUsClick(it: View?) {
        mPresenter.onAboutUsClick(this)
    }

    override val trackPageName: String get() {
        return "setting"
    }

    override val hasExtraTrackData: Boolean get() {
        return false
    }

}
