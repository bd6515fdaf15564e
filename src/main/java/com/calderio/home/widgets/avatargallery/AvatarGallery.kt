/*
 * Custom RelativeLayout that stacks up to four round, white-bordered avatars, each 32dp wide. Each
 * avatar is shifted 24dp from the previous one, so neighbors overlap by 8dp. Glide loads each URL,
 * showing the default avatar while loading and on failure. setAvatarUrls also adds a more icon
 * when there are over four URLs and shifts the avatars one slot right; setAvatarUrlsNew never adds
 * it. Neither method removes existing children, so repeated calls add new views on top of the old
 * ones.
 */
package com.calderio.home.widgets.avatargallery

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.calderio.basicres.utils.SizeUtils
import com.calderio.home.R
import com.makeramen.roundedimageview.RoundedImageView
import com.bumptech.glide.Glide

/**
 * 显示用户头像列表[不超过4个]，多看显示+号
 */
class AvatarGallery : RelativeLayout {
  private lateinit var mContext: Context;
  /**
   * Pixel sizes are computed once in init from dp values; every constructor calls init, so they
   * are set before any avatars are added.
   */
  private var dp2: Int = 0;
  private var dp24: Int = 0;
  private var dp32: Int = 0;

  constructor(context: Context, set: AttributeSet) : super(context, set) {
    init(context)
  }

  private fun init(context: Context) {
    mContext = context;
    dp2 = SizeUtils.dp2px(2f)
    dp24 = SizeUtils.dp2px(24f)
    dp32 = SizeUtils.dp2px(32f)
  }

  fun setAvatarUrls(urls: List<String>) {
    // The more icon is added first at marginStart 0, so later-added avatars draw over it.
    val showMore = urls.size > 4;
    if (showMore) {
      val moreView = RoundedImageView(mContext);
      val lp = LayoutParams(dp32, dp32);
      moreView.layoutParams = lp;
      moreView.cornerRadius = dp32.toFloat();
      moreView.scaleType = ImageView.ScaleType.CENTER_CROP;
      moreView.setImageDrawable(mContext.getDrawable(R.drawable.home_ic_more_avatar));
      addView(moreView)
    }
    var index = 0;
    // Only the first four URLs (index 0 to 3) get views; return@forEach skips the rest, but the
    // loop still visits them.
    urls.forEach { url ->
      if (index <= 3) {
        val imgView = RoundedImageView(mContext);
        val lp = LayoutParams(dp32, dp32);
        lp.apply {
          // With six URLs, showMore is true and the avatars sit at 24, 48, 72 and 96dp, leaving
          // slot 0 for the more icon; with three URLs they sit at 0, 24 and 48dp.
          marginStart = if (showMore) dp24 * (index + 1) else dp24 * index;
        }
        imgView.layoutParams = lp
        // 设置圆角
        imgView.cornerRadius = dp32.toFloat();
        // The 2dp white border separates overlapping avatars.
        imgView.borderWidth = dp2.toFloat()
        imgView.borderColor = Color.WHITE
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP;
        Glide.with(mContext)
          .load(url)
          .error(R.drawable.home_user_default_avatar)
          .placeholder(R.drawable.home_user_default_avatar)
          .fallback(R.drawable.home_user_default_avatar)
          .into(imgView)
        addView(imgView);
      } else {
        return@forEach;
      }
      index++;
    }
  }

  /**
   * Same layout without the more icon: the first four avatars always sit at 0, 24, 48 and 72dp,
   * with a 1dp border instead of 2dp.
   */
  fun setAvatarUrlsNew(urls: List<String>) {
    var index = 0;
    urls.forEach { url ->
      if (index <= 3) {
        val imgView = RoundedImageView(mContext);
        val lp = LayoutParams(dp32, dp32);
        lp.apply {
          marginStart = dp24 * index;
        }
        imgView.layoutParams = lp
        // 设置圆角
        imgView.cornerRadius = dp32.toFloat();
        imgView.borderWidth = SizeUtils.dp2px(1f).toFloat()
        imgView.borderColor = Color.WHITE
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP;
        Glide.with(mContext)
          .load(url)
          .error(R.drawable.home_user_default_avatar)
          .placeholder(R.drawable.home_user_default_avatar)
          .fallback(R.drawable.home_user_default_avatar)
          .into(imgView)
        addView(imgView);
      } else {
        return@forEach;
      }
      index++;
    }
  }

  constructor(context: Context) : super(context) {
    init(context)
  }

  constructor(context: Context, attr: AttributeSet, style: Int) : super(context, attr, style) {
    init(context)
  }
}
