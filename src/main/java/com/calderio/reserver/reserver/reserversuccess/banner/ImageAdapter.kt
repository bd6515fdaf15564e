/*
 * Binds image URLs to carousel pages. Each page is a full-size ImageView created in onCreateHolder
 * and filled by Glide in onBindView. onBindView also attaches a click handler that passes the URL
 * and position to the listener registered through setBannerListener.
 */
package com.calderio.reserver.reserver.reserversuccess.banner

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.reserver.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import com.bumptech.glide.Glide

class ImageAdapter(list: MutableList<String>?, mContext: Context) :
    BannerAdapter<String, ImageAdapter.BannerViewHolder>(list) {
    private val mContext: Context
    private var mBannerListener: OnBannerListener<String>? = null

    init {
        this.mContext = mContext
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.setLayoutParams(params)
        // Set before the scale type, since turning it on resets the scale type to FIT_CENTER.
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP;
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: String?, position: Int, size: Int) {
        // The same placeholder is shown while the image loads and when the load fails, so a null
        // or broken URL leaves the placeholder visible.
        Glide.with(mContext)
            .load(data)
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.bg_placeholder)
            .into(holder.imageView);
        //设置点击事件
        holder.itemView.setOnClickListener {
            // The listener is looked up when the click happens, so a listener set after binding
            // still receives taps.
            if (mBannerListener != null) {
                mBannerListener!!.OnBannerClick(data, position)
            }
        }
    }

    /**
     * The itemView is the ImageView itself, so the click handler set in onBindView covers the
     * whole page.
     */
    class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    fun setBannerListener(mBannerListener: OnBannerListener<String>) {
        this.mBannerListener = mBannerListener
    }
}
