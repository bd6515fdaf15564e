/*
 * Holds an ad's image URL and optional path, app id and mini app id fields.
 */
package com.calderio.reserver.models

data class TrainingAdsInfoBean(
    val imgUrl: String?,
    val path: String?,
    val miniAppId: String?,
    val coursePath: String?,
    val appId: String?
)
