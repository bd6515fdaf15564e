/*
 * Wraps a looping image carousel that shows one image per ad and reports taps by position. The
 * constructor inflates the layout, configures the carousel and attaches an empty ImageAdapter.
 * showBanner later fills that adapter with the image URLs and restarts the carousel. The callback
 * given to setOnClickBanner receives the tapped index.
 */
package com.calderio.reserver.reserver.reserversuccess.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calderio.reserver.R
import com.calderio.reserver.models.BannerAdsData
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

class AdsBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var mContext: Context = context
    private var onClickBanner: ((Int) -> Unit)? = null
    private var mAdapter: ImageAdapter
    private var data: MutableList<BannerAdsData>? = null
    private lateinit var banner: Banner<String, ImageAdapter>

    init {
        mContext = context
        mAdapter = ImageAdapter(ArrayList(), mContext)
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.component_ads_banner, this, true)
        banner = view.findViewById(R.id.banner);
        banner.setLoopTime(3000)
        banner.isAutoLoop(true)
        banner.setIndicator(RectangleIndicator(mContext))
        banner.setAdapter(mAdapter)

        // Only the position is forwarded to the callback. A tap before setOnClickBanner has been
        // called is ignored.
        mAdapter.setBannerListener { data, position ->
            if (onClickBanner != null) onClickBanner!!.invoke(position)
        }
    }

    fun setOnClickBanner(onClickBanner: ((Int) -> Unit)?) {
        this.onClickBanner = onClickBanner
    }

    fun showBanner(data: MutableList<BannerAdsData>) {
        this.data = data
        val list = mutableListOf<String>()
        for (i in data) {
            // A null imageUrl throws here, before the adapter is updated.
            list.add(i.imageUrl!!)
        }

        mAdapter.setDatas(list)
        mAdapter.notifyDataSetChanged()
        // Auto-looping is on only when there is more than one ad: a size of 1 gives false, a size
        // of 3 gives true.
        banner.isAutoLoop(data.size > 1)
        banner.start()
    }
}
