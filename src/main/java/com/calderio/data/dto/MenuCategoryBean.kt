/*
 * Mutable data holder; name may be null and equality compares all four fields.
 */
package com.calderio.data.dto

data class MenuCategoryBean(
    var index: Int,
    var id: Int,
    var name: String?,
    var count: Int
)
