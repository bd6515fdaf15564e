/*
 * Immutable banner item; every field is non-null with no defaults.
 */
package com.calderio.basicres.models.home

data class Banner(
    val action: String,
    val imageUrl: String,
    val path: String,
    val shoudleLogin: Boolean,
    val title: String,
    val activityId: Int,
)
