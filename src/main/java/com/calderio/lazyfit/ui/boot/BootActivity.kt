/*
 * Runs a three-page swipe-through introduction. onCreate sets the layout and makes the status bar
 * transparent over the images. It then gives the ViewPager a SectionsPagerAdapter and binds the
 * CircleIndicator to that pager. The adapter builds one PlaceholderFragment per page and passes
 * the page's background image id through the fragment arguments. Each fragment uses that id for
 * its background, and only the page built with bg_boot3 makes its start button visible; the button
 * opens LauncherActivity and finishes the host activity.
 */
package com.calderio.lazyfit.ui.boot

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.launcher.LauncherActivity
import com.calderio.lazyfit.util.StatusBarUtil
import com.calderio.lazyfit.util.bindView

import me.relex.circleindicator.CircleIndicator

/**
 * description:引导页
 */
class BootActivity : BaseActivity() {

    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    val mViewPager: ViewPager by bindView(this, R.id.vp_boot)
    val mIndicator: CircleIndicator by bindView(this, R.id.indicator_boot)
    /**
     * One background image per page, indexed by pager position; getItem reads it, so its size must
     * match PAGE_COUNT.
     */
    private val selectBgs = arrayOf(R.mipmap.bg_boot1, R.mipmap.bg_boot2, R.mipmap.bg_boot3)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boot)
        StatusBarUtil.setTransparentForImageView(this, null)
        val supportFragmentManager = supportFragmentManager
        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        mViewPager.adapter = mSectionsPagerAdapter
        // Bound after the adapter is set so the indicator can read the page count from it.
        mIndicator.setViewPager(mViewPager)
    }

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        val PAGE_COUNT = 3

        /**
         * Caches one fragment per position, so a repeated getItem for the same page returns the
         * instance already made instead of building a new one.
         */
        val fragments = arrayOfNulls<PlaceholderFragment>(PAGE_COUNT)
        override fun getItem(position: Int): Fragment {
            if (null == fragments[position]) {
                // Position 2, for example, builds a fragment with bg_boot3, the page that shows
                // the start button.
                fragments[position] = PlaceholderFragment.newInstance(selectBgs[position])
            }
            return fragments[position]!!
        }

        override fun getCount(): Int {
            return PAGE_COUNT
        }

    }

    /**
     * A placeholder fragment containing a simple view.
     */
    class PlaceholderFragment : Fragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater!!.inflate(R.layout.fragment_boot, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            var img_boot_bg: ImageView = view!!.findViewById(R.id.img_boot_bg)
            img_boot_bg.setBackgroundResource(arguments!!.getInt(ARG_LABEL_TEXT))
            var bt_start: Button = view.findViewById(R.id.bt_start)
            // The stored image id doubles as the page marker: only bg_boot3 matches, so the button
            // is made visible on the last page alone.
            when (arguments!!.getInt(ARG_LABEL_TEXT)) {
                R.mipmap.bg_boot3 -> {
                    bt_start.visibility = View.VISIBLE
                }
            }
            bt_start.setOnClickListener { routingLauncher() }
        }

        private fun routingLauncher() {
            var intent: Intent = Intent(activity, LauncherActivity::class.java)
            startActivity(intent)
            // Finishing the host activity keeps the introduction out of the back stack once the
            // user moves on.
            activity!!.finish()
        }

        companion object {
            private var ARG_LABEL_TEXT = "section_number"

            fun newInstance(resImage: Int): PlaceholderFragment {
                val fragment = PlaceholderFragment()
                val args = Bundle()
                args.putInt(ARG_LABEL_TEXT, resImage)
                fragment.arguments = args
                return fragment
            }
        }
    }


}
