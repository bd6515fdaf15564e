/*
 * Content part of a push: title, text, flags and nested extras.
 */
package com.calderio.lazyfit.receiver

data class JPushBeanContent(
        var n_extras: JPushBeanNExtras,
        var n_content: String,
        var n_title: String,
        var n_flag: Int,
        var ad_t: Int
)
