package com.calderio.basicres.models.home

import com.google.gson.annotations.SerializedName

/**
 * AI气泡
 */
data class AiBubble(
    var content: String? = null,
    @SerializedName("session_id")
    var sessionId: String? = null,
    var prompt: String? = null,
    @SerializedName("report_id")
    var reportId: String? = null,
    var action: String? = null
) {
    /**
     * Checks nulls only: a bubble with all five fields null is empty, but any empty string makes
     * it non-empty.
     */
    val isEmpty: Boolean
        get() = content == null && sessionId == null && prompt == null && reportId == null && action == null
}
