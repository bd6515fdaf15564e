/*
 * Pairs a BannerNAlertBean with a Notice; both are required.
 */
package com.calderio.basicres.models.home

import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.Notice

data class BannerNAds(val data: BannerNAlertBean, val notice: Notice)
