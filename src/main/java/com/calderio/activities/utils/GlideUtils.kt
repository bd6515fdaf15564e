/*
 * Shared Glide request options for avatars, recommendations and goods; each shows its own default
 * image while loading and on error, and caches the original source data on disk
 * (DiskCacheStrategy.DATA).
 */
package com.calderio.activities.utils

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.calderio.activities.R

object GlideUtils {
    val glideAvatarOption = RequestOptions()
        .placeholder(R.mipmap.ic_default_avatar)
        .error(R.mipmap.ic_default_avatar)
        .diskCacheStrategy(DiskCacheStrategy.DATA)

    val glideRecommendOptions = RequestOptions()
        .placeholder(R.mipmap.ic_default_recommend)
        .error(R.mipmap.ic_default_recommend)
        .diskCacheStrategy(DiskCacheStrategy.DATA)

    val glideGoodOption = RequestOptions()
        .placeholder(R.mipmap.ic_default_goods)
        .error(R.mipmap.ic_default_goods)
        .diskCacheStrategy(DiskCacheStrategy.DATA)

}
