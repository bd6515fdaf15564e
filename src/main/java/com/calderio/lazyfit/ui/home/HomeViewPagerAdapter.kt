/*
 * Feeds the home pager one HomeChildView fragment per StudioVenueBean, each paired with a raw
 * video. setNewData swaps the list and calls notifyDataSetChanged, after which getCount and
 * getItem read the new list.
 */
package com.calderio.lazyfit.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calderio.data.dto.StudioVenueBean
import com.calderio.lazyfit.R

/**
 * description 首页子 ViewPager的adapter
 */
class HomeViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
     /**
      * Ten entries with repeats; for example, position 12 gets 12 % 10 = 2, which is
      * R.raw.mv_health.
      */
     var mvList: Array<Int> = arrayOf(R.raw.mv_slim, R.raw.mv_superman, R.raw.mv_health, R.raw.mv_beauty, R.raw.mv_fight,
             R.raw.mv_dance, R.raw.mv_health, R.raw.mv_beauty, R.raw.mv_fight, R.raw.mv_dance)

    /*itemView data*/
    var studioVenueBeen: List<StudioVenueBean> = ArrayList()

    override fun getItem(position: Int): Fragment {
        // mvList holds 10 videos; positions beyond that reuse them in order.
        return HomeChildView.newInstance(studioVenueBeen[position], mvList[position % mvList.size])
    }

    /**
     * The count follows the venue list, so the index in getItem stays in range, and an empty list
     * shows no pages.
     */
    override fun getCount() = studioVenueBeen.size

    /*设置viewPager 的item 的data*/
    fun setNewData(studioVenueBeen: List<StudioVenueBean>) {
        this.studioVenueBeen = studioVenueBeen
        notifyDataSetChanged()
    }

}
