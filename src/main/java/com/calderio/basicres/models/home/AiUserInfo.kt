package com.calderio.basicres.models.home

/**
 * 用户信息
 */
data class AiUserInfo(
    var config: AiConfig? = null
)
