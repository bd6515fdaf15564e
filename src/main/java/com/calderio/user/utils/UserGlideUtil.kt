/*
 * Holds shared Glide request options for circle-cropped images. The avatar option skips both the
 * memory and disk caches, so each load fetches the image again. The assessment option caches the
 * original data on disk.
 */
package com.calderio.user.utils

import com.calderio.user.R
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class UserGlideUtil {
  companion object{
    val GlideAvatarOption: RequestOptions = RequestOptions
        .circleCropTransform()
        .placeholder(R.mipmap.user_avatar)
        .error(R.mipmap.user_avatar)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)

    val GlideAssessOption: RequestOptions = RequestOptions
        .circleCropTransform()
        .placeholder(R.mipmap.ic_inbody)
        .error(R.mipmap.ic_inbody)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
  }
}
