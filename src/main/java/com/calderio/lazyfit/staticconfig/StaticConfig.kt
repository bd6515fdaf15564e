package com.calderio.lazyfit.staticconfig

import com.calderio.lazyfit.model.AdsBean

/**
 * What the launch screen fetched for the screens after it: the launch ad (AdvertisementActivity
 * shows it) and how many seconds it shows ("" or null: the default 5).
 */
object StaticConfig {
    @JvmField
    var ADS_INFO_LAUNCH: AdsBean.ItemListBean? = null

    @JvmField
    var ADS_DURATION: String? = null
}
