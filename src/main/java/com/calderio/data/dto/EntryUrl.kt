/*
 * Wraps a single nullable entry_url string in an immutable data class.
 */
package com.calderio.data.dto

data class EntryUrl(val entry_url : String?)
