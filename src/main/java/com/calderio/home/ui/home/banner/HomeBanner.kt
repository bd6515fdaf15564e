/*
 * Shows a looping carousel of banner images, with a placeholder view for the loading and empty
 * states. The init block inflates the layout and attaches the shared ImageAdapter once.
 * showStandState starts the placeholder's loading animation and hides the banner. showBanner later
 * feeds image URLs into that adapter and reveals the banner. Clicks report only the page position,
 * so the caller maps it back onto the list it passed in.
 */
package com.calderio.home.ui.home.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.calderio.home.R
import com.calderio.home.models.BannerNAlertBean
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.component_home_banner.view.*

class HomeBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mContext: Context = context
    private val mAdapter: ImageAdapter = ImageAdapter(ArrayList(), context)

    private var onClickBanner: ((Int) -> Unit)? = null
    private var data: List<BannerNAlertBean.ResultBean.AdsAlertBean.ItemListBean>? = null

    fun setOnClickBanner(onClickBanner: ((Int) -> Unit)?) {
        this.onClickBanner = onClickBanner
    }

    fun showBanner(data: List<BannerNAlertBean.ResultBean.AdsAlertBean.ItemListBean>?) {
        // Null or empty input leaves the banner as it was and only swaps the placeholder to the
        // empty-state image.
        if (data == null || data.isEmpty()) {
            lriv_banner_placeHolder.setImageResource(R.drawable.home_bg_empty)
            return
        }

        this.data = data
        val list = data.map { it.imageUrl }.toList()
        mAdapter.setDatas(list)
        mAdapter.notifyDataSetChanged()
        lriv_banner_placeHolder.finishLoadAnim()
        banner.visibility = View.VISIBLE

        // Looping is on only with at least two items: one ad stays still, while three rotate on
        // the 3000 ms loop time set in init.
        banner.isAutoLoop(data.size > 1)
        banner.setOnBannerListener { _, position ->
            onClickBanner?.invoke(position)
        }
        banner.start()
    }

    fun showStandState() {
        lriv_banner_placeHolder.startLoadAnim()
        banner.visibility = View.GONE
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.component_home_banner, this, true)
        (banner as Banner<String, ImageAdapter>).apply {
            setLoopTime(3000L)
            isAutoLoop(true)
            setIndicator(RectangleIndicator(context))
            setAdapter(mAdapter)
        }
    }
}
