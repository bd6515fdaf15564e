package com.calderio.lazyfit.launch

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.RestartUtils
import com.calderio.basicres.utils.SharedPreferencesUtils
import com.calderio.componentservice.app.AppNavBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.databinding.ActivityLaunchBinding
import com.calderio.lazyfit.http.WebService
import com.calderio.lazyfit.staticconfig.StaticConfig
import com.calderio.lazyfit.tracker.MainTracker
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.JsBridgeMode
import unnamed.RouteDispatcher
import java.util.concurrent.TimeUnit

/**
 * 启动页: the process entry. Marks the app as started normally, keeps a deep link for the main
 * screen, asks for the privacy consent once, fetches the launch ad, then goes on to the guide
 * pages (first run of a version), the ad or the main screen.
 */
@Route(path = "/app/launch")
class LaunchActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLaunchBinding
    private var adsRequest: Disposable? = null
    private var privacyDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The process went through the launch screen: screens opened later need no restart
        RestartUtils.getInstance().appStatus = RestartUtils.STATUS_NORMAL
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MainTracker.initTracker(this)
        // A deep link (lryj://...?openType=&url=&channelId=...) is opened by the main screen
        intent.data?.let {
            App.appNavBean = AppNavBean(it)
            App.h5FirstUrlJump = true
        }
        if (SharedPreferencesUtils.getInstances().isAgreeProtocol(this)) {
            loadLaunchAds()
        } else {
            showPrivacyDialog()
        }
    }

    override fun onDestroy() {
        adsRequest?.dispose()
        privacyDialog?.dismiss()
        super.onDestroy()
    }

    private fun showPrivacyDialog() {
        val text = "欢迎使用！我们非常重视你的隐私和个人信息保护。请认真阅读《用户协议》和《隐私政策》，你同意并接受全部条款后方可开始使用。"
        val content = SpannableString(text)
        content.setSpan(ruleLink("用户协议", BaseUrl.USRMY + "/index.html#/userPolicy"),
                text.indexOf("《用户协议》"), text.indexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        content.setSpan(ruleLink("隐私政策", BaseUrl.USRMY + "/index.html#/privacyPolicy"),
                text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        privacyDialog = AlertDialog.Builder(this)
                .setTitle("用户协议和隐私政策")
                .setMessage(content)
                .setCancelable(false)
                .setNegativeButton("不同意") { _, _ -> finish() }
                .setPositiveButton("同意") { _, _ -> onAgreeProtocol() }
                .show()
        privacyDialog?.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun ruleLink(title: String, url: String) = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#FF00C3AA")
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            startActivity(Intent(this@LaunchActivity, RuleWebActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("url", url))
        }
    }

    private fun onAgreeProtocol() {
        SharedPreferencesUtils.getInstances().setAgreeProtocol(this, true)
        OAuthStatic.isAgreeProtocol = true
        App.instancse.initThirdSdk()
        loadLaunchAds()
    }

    /**
     * The first ad of the launch position becomes StaticConfig.ADS_INFO_LAUNCH; no ad, a failed
     * request or no answer within 3 s goes on without one.
     */
    private fun loadLaunchAds() {
        StaticConfig.ADS_INFO_LAUNCH = null
        StaticConfig.ADS_DURATION = null
        // After a restart of a killed process the main screen comes back directly
        if (intent.getIntExtra("start_launch_action", 0) == RestartUtils.STATUS_FORCE_KILLED) {
            routeOn()
            return
        }
        adsRequest = WebService.getInstance().getBanneNAds(AppUtils.version(this))
                .timeout(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val ad = if (result.isOK()) result.data?.firstOrNull { !it.itemList.isNullOrEmpty() }?.itemList?.get(0) else null
                    if (ad != null) {
                        StaticConfig.ADS_INFO_LAUNCH = ad
                        StaticConfig.ADS_DURATION = if (ad.showDuration > 0) ad.showDuration.toString() else null
                    }
                    routeOn()
                }, { routeOn() })
    }

    /**
     * The guide pages show once per app version (Hawk "versionName"), then the ad if there is one,
     * else the main screen.
     */
    private fun routeOn() {
        val versionName = AppUtils.version(this)
        val path = when {
            Hawk.get<String>("versionName") != versionName -> {
                Hawk.put("versionName", versionName)
                "/main/landingActivity"
            }
            StaticConfig.ADS_INFO_LAUNCH != null -> "/main/advertisement"
            else -> "/main/MainActivity"
        }
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, path)
        finish()
    }
}
