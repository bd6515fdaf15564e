/*
 * Groups a BnAds alert, a banner list and a Notice.
 */
package com.calderio.basicres.models.home

import com.calderio.home.models.Notice

data class BannerNAdsMini(val ads_alert: BnAds, val banners: List<Banner>,val notice: Notice)
