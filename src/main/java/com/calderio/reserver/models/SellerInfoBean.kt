/*
 * Holds a seller's two ids, name, star rating and avatar; only name and avatar may be null.
 */
package com.calderio.reserver.models

data class SellerInfoBean (var uid:Long,
                            var cid:Long,
                            var name:String?,
                            var star_rating:Int,
                            var avatar:String?) {
}
