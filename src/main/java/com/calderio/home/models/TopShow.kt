/*
 * Immutable record; cid is typed Any and count alone may be null.
 */
package com.calderio.home.models

data class TopShow(val cid: Any, val count: Int?, val courseTypeName: String, val type: Int)
