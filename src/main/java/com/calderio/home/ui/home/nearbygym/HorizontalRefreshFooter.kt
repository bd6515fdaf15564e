package com.calderio.home.ui.home.nearbygym

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.home.R
import com.scwang.smart.refresh.horizontal.HorizontalFooter
import unnamed.a73
import unnamed.b73
import unnamed.c73

class HorizontalRefreshFooter @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : HorizontalFooter(context, attrs) {

    private var mRefreshKernel: a73? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.home_widget_footer_near_gym_horizontal,this,true)
    }

    /**
     * The kernel is kept for onStartAnimator, which runs after this.
     */
    override fun onInitialized(kernel: a73, height: Int, extendHeight: Int) {
        super.onInitialized(kernel, height, extendHeight)
        mRefreshKernel = kernel
        kernel.g().a(false)
    }

    /**
     * No loading animation is run here; the kernel is given None and then LoadFinish, in that
     * order, as soon as it would start.
     */
    override fun onStartAnimator(refreshLayout: b73, height: Int, extendHeight: Int) {
        mRefreshKernel?.let {
            it.f(c73.None)
            it.f(c73.LoadFinish)
        }
    }

    override fun onStateChanged(
        refreshLayout: b73,
        oldState: c73,
        newState: c73
    ) {
        // Only ReleaseToLoad flips the arrow 180 degrees and shows the release prompt. Every other
        // state turns it back to 0 and restores the swipe prompt.
        if (newState == c73.ReleaseToLoad) {
            findViewById<IconButton>(R.id.footer_icon).animate().rotation(180f)
            findViewById<TextView>(R.id.footer_title).text = "释放查看更多"
        } else {
            findViewById<IconButton>(R.id.footer_icon).animate().rotation(0f)
            findViewById<TextView>(R.id.footer_title).text = "滑动查看更多"
        }
    }
}
