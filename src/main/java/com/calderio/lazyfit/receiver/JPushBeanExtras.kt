/*
 * Holds one string field, messageExtrasKey, as the message-side extras.
 */
package com.calderio.lazyfit.receiver

data class JPushBeanExtras(
        var messageExtrasKey: String
)
