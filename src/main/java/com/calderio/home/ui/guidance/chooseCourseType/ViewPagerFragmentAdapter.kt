/*
 * Serves a fixed list of VideoFragment pages to a ViewPager and takes each title from the same
 * index; only the page on screen is resumed.
 */
package com.calderio.home.ui.guidance.chooseCourseType

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page a course mode: its VideoFragment, titled by the mode name.
 */
class ViewPagerFragmentAdapter(
    fm: FragmentManager,
    private val fragments: List<VideoFragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): VideoFragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * titles needs at least as many entries as fragments, or a page past its end throws.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]

    fun getCurrentFragment(position: Int): VideoFragment = fragments[position]
}
