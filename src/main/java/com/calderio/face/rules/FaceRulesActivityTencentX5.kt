/*
 * Shows the face help-center page in a web view. On create it sets a light status bar and a status
 * bar color from resources, makes the back button close the screen, sets the title, and loads the
 * page found by joining the shared H5 base address with the help-center path.
 */
package com.calderio.face.rules

import android.os.Bundle
import android.view.View
import com.calderio.basicres.base.TencentX5WebActivity
import com.calderio.basicres.statics.BaseUrl
import com.calderio.face.R
import com.calderio.face.databinding.FaceActivityFaceRulesBinding
import com.calderio.face.statics.Urls
import androidx.core.content.ContextCompat

class FaceRulesActivityTencentX5: TencentX5WebActivity<FaceActivityFaceRulesBinding>() {
    override val trackPageName = "face_rules_activity_tencent_x5"
    override val hasExtraTrackData = false
    override val mProgressBarId = R.id.webProgressBar
    override val mWebViewId = R.id.webView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val decorView = window.decorView
        // Assigning the flags replaces every other system UI flag, so only the light-status-bar
        // flag, which gives dark status icons, stays set.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)

        //action
        addBackAction(binding.btNavBack)

        //views
        binding.tvTitle.setText("人脸帮助中心")

        //load
        loadHostUrl(BaseUrl.H5 + Urls.FaceHelpRules)
    }
}
