/*
 * Opens the course-set H5 page in the X5 web activity: onCreate sets the title text and back
 * button, then loads linkUrl. readExtra reads both values, preferring the launch route's params
 * and falling back to the intent's string extras.
 */
package com.calderio.reserver.reserver.setcourse

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.TencentX5WebActivity
import com.calderio.reserver.R
import com.calderio.reserver.databinding.ReserverActivityReserverSetCourseBinding
import unnamed.launchMeta

/**
 * The course-set page (an H5 page in the X5 web view). The route params, or the intent extras,
 * carry "linkUrl" (the page) and "title".
 */
@Route(path = "/reserver/setcourse")
class ReserverSetCourseActivityTencentX5 : TencentX5WebActivity<ReserverActivityReserverSetCourseBinding>() {

    override val trackPageName = "reserver_set_course_activity_tencent_x5"

    override val hasExtraTrackData = false

    override val mWebViewId: Int = R.id.webView
    override val mProgressBarId: Int = R.id.progressBar

    private fun readExtra(key: String): String {
        val params = intent.launchMeta()?.params()
        // A key present in the route params wins even if the intent also has it, and its value is
        // turned into text with toString.
        return if (params?.get(key) != null) params[key].toString() else getStringExtra(key)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = readExtra("title")
        addBackAction(binding.btNavBack)
        val linkUrl = readExtra("linkUrl")
        // An empty link leaves the web view unloaded.
        if (linkUrl.isNotEmpty()) {
            loadHostUrl(linkUrl)
        }
    }
}
