/*
 * Flat data class of coach profile, price, rating and count fields; only personalprofile,
 * profileLine and haveEquality accept null, and qualifications is typed Any.
 */
package com.calderio.home.models

data class CoachIncludeGuide (
val avgevaluationscore: Double,
val balance: Double,
val bankname: String,
val bankno: String,
val begoodat: String,
val buybyprivateticket: Int,
val certificateimageids: String,
val courseType: String,
val coursecommentcount: Int,
val coursecommentrate: Double,
val courseordercount: Int,
val createtime: Long,
val defaultavatar: String,
val defaultimage: String,
val id: Int,
val limitPayType: String,
val minPrice: Double,
val discountPrice: Double,
val orderNum: Int,
val personalprofile: String?,
val profileLine: String?,
val professional: Int,
val pttitle: Int,
val qualifications: Any,
val signAture: String,
val stagename: String,
val starprice: Double,
val starrating: Int,
val status: Int,
val teachable: Int,
val twodimensioncode: String,
val uid: Long,
val haveEquality:Int?
) {
    /**
     * Prints only stagename, so bank and other fields stay out of the text; equals and hashCode
     * still use every field.
     */
    override fun toString(): String {
        return "CoachIncludeGuide(stagename='$stagename')"
    }
}
