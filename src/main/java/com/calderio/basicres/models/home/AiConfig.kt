package com.calderio.basicres.models.home

/**
 * 配置
 */
data class AiConfig(
    var aiName: String? = null
)
