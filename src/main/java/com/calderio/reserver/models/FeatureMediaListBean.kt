/*
 * Pairs a nullable media type string with a nullable media URL, both mutable.
 */
package com.calderio.reserver.models

data class FeatureMediaListBean(
    var media_type: String?,
    var media_url: String?
)
