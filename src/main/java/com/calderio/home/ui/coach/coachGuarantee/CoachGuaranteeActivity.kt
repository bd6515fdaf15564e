/*
 * Shows one guarantee picture under a fixed navigation title, loading the URL from the
 * GUARANTEE_PIC extra with Glide.
 */
package com.calderio.home.ui.coach.coachGuarantee

import com.calderio.home.databinding.HomeActivityCoachGuaranteeBinding
import android.os.Bundle
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.navigationHeader.NavigationHeader
import com.calderio.home.R
import com.makeramen.roundedimageview.RoundedImageView
import com.bumptech.glide.Glide

class CoachGuaranteeActivity : BaseActivity<HomeActivityCoachGuaranteeBinding>() {
    companion object {
        const val GUARANTEE_PIC = "GUARANTEE_PIC"
    }

    override val trackPageName: String
        get() = "CoachGuarantee"

    fun getLayoutRes(): Int {
        return R.layout.home_activity_coach_guarantee
    }

    override val hasExtraTrackData: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<NavigationHeader>(R.id.navHeader).setTitle("懒人平台保证")
        val guarantePic=getStringExtra(GUARANTEE_PIC)
        // An empty extra skips loading, so the image view keeps its layout default; otherwise the
        // empty background shows both while loading and if loading fails.
        if(guarantePic.isNotEmpty())
            Glide.with(this).load(guarantePic)
                    .placeholder(R.drawable.home_bg_empty)
                    .error(R.drawable.home_bg_empty)
                    .into(findViewById<RoundedImageView>(R.id.iv_coach_guarantee))
    }
}
