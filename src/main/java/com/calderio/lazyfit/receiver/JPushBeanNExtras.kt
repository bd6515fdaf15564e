/*
 * Holds one string field, androidExtrasKey, carried inside the notification content.
 */
package com.calderio.lazyfit.receiver

data class JPushBeanNExtras(
        var androidExtrasKey: String
)
