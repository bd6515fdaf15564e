/*
 * Carries two nullable text fields and an integer quantity that defaults to zero. Implementing
 * Parcelable lets Android copy an instance through a Parcel.
 */
package com.calderio.user.models

import android.os.Parcel
import android.os.Parcelable

class GiftRuleBean() : Parcelable {
    var giftTitle: String? = null
    var giftDesc: String? = null
    var purchaseQty: Int = 0
    /**
     * Reads the fields in the exact order writeToParcel writes them. Changing either side alone
     * puts later values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        giftTitle = parcel.readString()
        giftDesc = parcel.readString()
        purchaseQty = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(giftTitle)
        parcel.writeString(giftDesc)
        parcel.writeInt(purchaseQty)
    }

    /**
     * Naming the companion CREATOR gives Android the static field it needs to rebuild instances.
     * newArray returns nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<GiftRuleBean> {
        override fun createFromParcel(parcel: Parcel): GiftRuleBean {
            return GiftRuleBean(parcel)
        }

        override fun newArray(size: Int): Array<GiftRuleBean?> {
            return arrayOfNulls(size)
        }
    }
}
