/*
 * Shows course rules, passed in as an HTML string, in a web view on the screen reached through the
 * /home/courseRules route. onCreate sets the toolbar title from the title extra, hides the share
 * button and loads the HTML. An empty HTML string only logs a debug message.
 */
package com.calderio.home.ui.rules

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.TencentX5WebActivity
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityRulesBinding
import com.orhanobut.logger.Logger
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/home/courseRules")
class CourseRulesActivityTencentX5 : TencentX5WebActivity<HomeActivityRulesBinding>() {
    /**
     * Intent extra keys that onCreate reads for the HTML body and the toolbar title.
     */
    companion object {
        const val HTML_STR = "HTMLString"
        const val TITLE = "title"
    }


    override val trackPageName = "course_rules_activity_tencent_x5"

    override val hasExtraTrackData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        binding.toolbar.tvTitle.text = getStringExtra(TITLE)
        binding.toolbar.btShareCourse.visibility = View.GONE

        addBackAction(binding.toolbar.btNavBack)

        val htmlStr = getStringExtra(HTML_STR)

        // The HTML is loaded only when the extra is non-empty; otherwise the web view keeps
        // nothing loaded.
        if(htmlStr.isNotEmpty()) {
            loadDataWithBaseURL(htmlStr)
        } else {
            Logger.d("htmlStr is null")
        }
    }

    override val mWebViewId: Int = R.id.webView
    override val mProgressBarId: Int = R.id.webProgressBar

}
