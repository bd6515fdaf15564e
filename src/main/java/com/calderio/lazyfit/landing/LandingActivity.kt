/*
 * Shows full-screen pages in a ViewPager with a page indicator, one background drawable per page.
 * Each PageFragment is built from its background and a last-page flag passed in its arguments. Its
 * button calls back into the activity, which picks the next route from whether a launch ad is
 * stored and then closes itself.
 */
package com.calderio.lazyfit.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calderio.lazyfit.R
import com.calderio.lazyfit.databinding.ActivityLandingBinding
import com.calderio.lazyfit.databinding.FragmentBootBinding
import com.calderio.lazyfit.staticconfig.StaticConfig
import unnamed.JsBridgeMode
import unnamed.RouteDispatcher

/**
 * 引导页: guide pages shown on the first start of a version; the start button of the last page
 * goes on to the launch ad (when the launch screen found one) or the main screen.
 */
class LandingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLandingBinding
    /**
     * The page count and order come from this array, and the page for its last entry is the one
     * given the start button.
     */
    private val pageBgs = intArrayOf(R.drawable.landing_bg_1, R.drawable.landing_bg_2, R.drawable.landing_bg_3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mViewPager.adapter = PagesAdapter(supportFragmentManager)
        binding.mIndicator.setViewPager(binding.mViewPager)
    }

    fun routingNext() {
        val path = if (StaticConfig.ADS_INFO_LAUNCH != null) "/main/advertisement" else "/main/MainActivity"
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, path)
        // finish() takes the guide off the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    inner class PagesAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * position == pageBgs.size - 1 marks the last page: with three backgrounds, only position
         * 2 gets last = true.
         */
        override fun getItem(position: Int): Fragment =
            PageFragment.newInstance(pageBgs[position], position == pageBgs.size - 1)

        override fun getCount(): Int = pageBgs.size
    }

    class PageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val page = FragmentBootBinding.inflate(inflater, container, false)
            val args = requireArguments()
            page.imgBootBg.setBackgroundResource(args.getInt(ARG_BG))
            // Only the last page has the start button
            page.btStart.visibility = if (args.getBoolean(ARG_LAST)) View.VISIBLE else View.GONE
            // The as? cast makes the click do nothing when the page is hosted by another activity
            // or is already detached.
            page.btStart.setOnClickListener { (activity as? LandingActivity)?.routingNext() }
            return page.root
        }

        companion object {
            private const val ARG_BG = "bg"
            private const val ARG_LAST = "last"

            /**
             * The values travel in arguments rather than fields, so the system can rebuild the
             * page with them when it recreates the fragment.
             */
            fun newInstance(bg: Int, last: Boolean) = PageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_BG, bg)
                    putBoolean(ARG_LAST, last)
                }
            }
        }
    }
}
