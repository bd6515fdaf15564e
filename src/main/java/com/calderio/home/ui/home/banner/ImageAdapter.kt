/*
 * Binds a list of image URL strings to carousel pages. Each page is a full-size, center-cropped
 * ImageView that Glide fills from the URL, showing the same placeholder drawable while loading and
 * on failure.
 */
package com.calderio.home.ui.home.banner

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.calderio.home.R
import com.youth.banner.adapter.BannerAdapter

import com.bumptech.glide.Glide

/**
 * Description: banner适配器
 *  * @param mContext 上下文
 */
class ImageAdapter(
    list: List<String>,
    private val mContext: Context
) : BannerAdapter<String, ImageAdapter.BannerViewHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        // Pages fill the carousel in both directions, so the crop scale type trims any image whose
        // aspect ratio differs from the banner's.
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: String, position: Int, size: Int) {
        Glide.with(mContext)
            .load(data)
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.bg_placeholder)
            .into(holder.imageView)
    }

    /**
     * The holder keeps only the ImageView that onBindView hands to Glide.
     */
    class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
