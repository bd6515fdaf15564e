/*
 * A horizontal load-more footer for a smart refresh layout that shows a prompt and an arrow icon
 * instead of running a load. It keeps the refresh kernel passed to onInitialized. It flips the
 * icon and title as the drag state reaches or leaves ReleaseToLoad. When the load animation would
 * start, it moves the kernel straight through None to LoadFinish.
 */
package com.calderio.home.ui.home.nearbygym

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.home.R
import com.scwang.smart.refresh.horizontal.HorizontalFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class HorizontalRefreshFooter @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : HorizontalFooter(context, attrs) {

    private var mRefreshKernel: RefreshKernel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.home_widget_footer_near_gym_horizontal,this,true)
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
        super.onInitialized(kernel, height, extendHeight)
        mRefreshKernel = kernel
        // Auto load-more is turned off, so reaching the end of the list does not start a load by
        // itself.
        kernel.refreshLayout.setEnableAutoLoadMore(false)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        mRefreshKernel?.let {
            it.setState(RefreshState.None)
            it.setState(RefreshState.LoadFinish)
        }
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // ReleaseToLoad turns the icon 180 degrees and sets the release prompt; every other state
        // turns it back to 0 and restores the swipe prompt.
        if (newState == RefreshState.ReleaseToLoad) {
            findViewById<IconButton>(R.id.footer_icon).animate().rotation(180f)
            findViewById<TextView>(R.id.footer_title).text = "释放查看更多"
        } else {
            findViewById<IconButton>(R.id.footer_icon).animate().rotation(0f)
            findViewById<TextView>(R.id.footer_title).text = "滑动查看更多"
        }
    }
}
