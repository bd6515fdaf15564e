/*
 * Holds one buyer entry: uid can't be null, while name and avatar may be.
 */
package com.calderio.reserver.models

data class BuyerListBean(var uid: Int,
                         var name: String?,
                         var avatar: String?)
