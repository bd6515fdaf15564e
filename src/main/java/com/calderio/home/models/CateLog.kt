/*
 * Catalog entry pairing a numeric id with a name; its toString puts the name in single quotes.
 */
package com.calderio.home.models

data class CateLog(
    val catelogId: Int,
    val catelogName: String
) {
    override fun toString(): String {
        return "CateLog(catelogId=$catelogId, catelogName='$catelogName')"
    }
}
