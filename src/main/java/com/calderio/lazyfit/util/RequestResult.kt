/*
 * Immutable value holding an item's id, URIs, media type, size and optional texts.
 */
package com.calderio.lazyfit.util

data class RequestResult(val id: Long, val remoteUri: String, val localUri: String,val mediaType: String, val totalSize: Int, val title: String?, val description: String?)
