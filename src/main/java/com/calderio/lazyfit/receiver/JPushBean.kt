/*
 * Data holder for one push payload: ids, title, message, flags, and nested content and extras.
 */
package com.calderio.lazyfit.receiver

data class JPushBean(
        var ad_id: Long,
        var m_content: JPushBeanContent,
        var title: String,
        var n_builder_id: Int,
        var show_type: Int,
        var extras: JPushBeanExtras,
        var message: String,
        var n_only: Int
)
