/*
 * Shows the about-us screen: initView sets a light status bar, fills the title and version labels,
 * and gives each row a click listener that calls a companion function. The company introduction
 * row opens UserWebActivity with "title" and "url" extras. The user agreement and privacy policy
 * rows go through ARouter to the "/rebellion/activity" route, and the page address travels as
 * "linkUrl". The version label comes from getAppVersionName, which reads the installed package
 * info and returns an empty string when that fails.
 */
package com.calderio.user.usercenter.setting.aboutus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calderio.basicres.base.BaseActivity
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityAboutUsBinding
import com.calderio.user.http.UserWebHtmlUrl
import com.calderio.user.usercenter.setting.userweb.UserWebActivity
import java.text.NumberFormat
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.alibaba.android.arouter.launcher.ARouter

class AboutUsActivity : BaseActivity<UserActivityAboutUsBinding>() {

    companion object {
        /**
         * Builds an explicit intent, so UserWebActivity gets its page title and address as extras;
         * it is started from the given activity, so the caller must pass a live AboutUsActivity.
         */
        fun openCompanyIntroduction(activity: AboutUsActivity, view: View) {
            var intent: Intent = Intent(activity, UserWebActivity::class.java)
            intent.putExtra("title", "公司介绍")
            intent.putExtra("url", UserWebHtmlUrl.companyintroduction)
            activity.startActivity(intent)
        }

        /**
         * 跳转用户服务协议
         */
        fun openUserAgreement(view: View) {
            // ARouter resolves the route and starts the target; only the linkUrl value separates
            // this from openPrivacyPolicy.
            ARouter.getInstance().build("/rebellion/activity")
                .withString("linkUrl", UserWebHtmlUrl.rulesOfUser)
                .navigation()
        }

        /**
         * 跳转隐私政策
         */
        fun openPrivacyPolicy(view: View) {
            ARouter.getInstance().build("/rebellion/activity")
                .withString("linkUrl", UserWebHtmlUrl.rulesOfPrivacy)
                .navigation()
        }

        /**
         * 点击返回按钮事件
         */
        fun onBackClick(activity: AboutUsActivity, view: View) {
            activity.finish()
        }
    }


    override val trackPageName: String get() = "about_us"


    override val hasExtraTrackData: Boolean get() {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    private fun initView() {
        val window = window
        val decorView = window.decorView
        // Assigning the flag replaces any other system UI flags on the decor view, so status bar
        // icons draw dark over the white color set next.
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23);
        binding.btNavBackAboutUs.setOnClickListener { view -> onBackClick(this, view) }
        binding.tvTitle.text = "关于我们"
        // The label is the prefix plus the version name; if getAppVersionName returns "", only the
        // prefix shows.
        binding.tvAppVersion.text = "版本V" + getAppVersionName(this)
        binding.itemCompanyIntroduction.setOnClickListener { view -> openCompanyIntroduction(this, view) }
        binding.itemServiceProtocol.setOnClickListener { view -> openUserAgreement(view) }
        binding.itemPrivate.setOnClickListener { view -> openPrivacyPolicy(view) }

        //下载部分检查更新, 是否需要检查？
        checkUpdate()
    }

    private fun checkUpdate() {



    }

    /**
     * 下载进度百分比
     */
    private fun formatDownloadProcess(process: Float, total: Float): String {
        val nf = NumberFormat.getInstance()
        nf.maximumFractionDigits = 1
        return nf.format((process / total * 100).toDouble())
    }

    /**
     * 获取版本名称
     */
    private fun getAppVersionName(context: Context): String {
        var verName = ""
        try {
            // Flags 0 asks for basic info about this app's own package; any exception, such as
            // NameNotFoundException, is swallowed and verName stays "".
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // PackageInfo.versionName can be null, so the elvis below turns null into "".
            val versionName: String? = packageInfo.versionName
            verName = versionName ?: ""
            Logger.i(
                "versionName: " + versionName + "     versioncode: " + packageInfo.versionCode
            )
        } catch (e: Exception) {
        }

        return verName
    }

}
