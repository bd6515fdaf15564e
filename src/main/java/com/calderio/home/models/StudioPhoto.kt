/*
 * One studio photo with an id, name, url and meta string, all non-null.
 */
package com.calderio.home.models

data class StudioPhoto(
        val meta: String,
        val name: String,
        val id: Int,
        val url: String
)
