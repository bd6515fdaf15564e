/*
 * Wraps a single string value carried as a push message extra.
 */
package com.calderio.data.dto

data class JPushBeanExtras (

		var messageExtrasKey : String

)
