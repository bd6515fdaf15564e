/*
 * Holds shared Glide request options for reservation images: corners rounded with a 6-pixel
 * radius, a default goods picture while loading and on error, and automatic disk caching with the
 * memory cache kept on.
 */
package com.calderio.user.utils

import com.calderio.reserver.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ReaerverGlideUtil {
  companion object{
    val GlideReserverImgOption: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(6))
        .placeholder(R.mipmap.ic_default_goods)
        .error(R.mipmap.ic_default_goods)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .skipMemoryCache(false)
  }
}
