/*
 * Holds a record of avatar, comment score, order count, profile text, pet name and price, with
 * unitPrice typed Any.
 */
package com.calderio.home.models

data class Pt(
    val avatar: String,
    val cid: Int,
    val commentScore: Float,
    val describe: String,
    val orderCount: Int,
    val personalprofile: String,
    val petName: String,
    val type: Int,
    val unitPrice: Any
) {
    /**
     * Text fields are printed inside single quotes.
     */
    override fun toString(): String {
        return "Pt(avatar='$avatar', cid=$cid, commentScore=$commentScore, describe='$describe', orderCount=$orderCount, personalprofile='$personalprofile', petName='$petName', type=$type, unitPrice=$unitPrice)"
    }
}
