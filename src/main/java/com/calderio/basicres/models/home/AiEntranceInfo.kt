/*
 * Holds AI entry user info and bubble.
 */
package com.calderio.basicres.models.home

/**
 * AI入口信息
 */
data class AiEntranceInfo(
    var userInfo: AiUserInfo? = null,
    var bubble: AiBubble? = null
) {
    /**
     * Null or empty name uses the default; other names are cut to five characters.
     */
    fun displayAiName(): String =
        userInfo?.config?.aiName?.takeIf { it.isNotEmpty() }?.take(5) ?: "小懒AI"
}
