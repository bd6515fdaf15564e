/*
 * Immutable record of nullable share details together with a nullable fission id.
 */
package com.calderio.reserver.models

data class FissionInfo(
    val shareImageUrl: String?,
    val shareTitle: String?,
    val sharePath: String?,
    val tTitle: String?,
    val fissionId: Int?,
    val sTitle: String?
)
