/*
 * Holds one banner's fields as a mutable data class with no logic of its own.
 */
package com.calderio.reserver.models

/**
 * All seventeen properties are nullable vars, so callers must null-check each one before use.
 */
data class BannerAdsData(
    var activityId: Int?,
    var id: Int?,
    var imageUrl: String?,
    var imageUrl1: String?,
    var imageUrl2: String?,
    var imageUrl3: String?,
    var linkAppId: String?,
    var linkMiniAppId: String?,
    var linkType: Int?,
    var path: String?,
    var title: String?,
    var shoudleLogin: Boolean?,
    var showReadRed: Boolean?,//是否显示红点提示
    var homeButtonShowStyle: Int?,
    var textContext: String?,
    var hasButton: Int?,
    var buttonText: String?
)
