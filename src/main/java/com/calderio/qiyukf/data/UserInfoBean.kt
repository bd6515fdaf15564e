package com.calderio.qiyukf.data

/**
 * One item of the user data handed to the customer-service SDK as a JSON list: key and value,
 * and for the extra items shown to the agent their position (index) and caption (label).
 */
data class UserInfoBean(val key: String, val value: String?, val index: Int? = null, val label: String? = null)
