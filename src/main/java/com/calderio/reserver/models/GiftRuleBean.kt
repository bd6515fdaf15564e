/*
 * Carries a gift title, description and purchase quantity as a Parcelable so it can be passed
 * between Android components. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so a new field must go in the same position in both.
 */
package com.calderio.reserver.models

import android.os.Parcel
import android.os.Parcelable

class GiftRuleBean() : Parcelable {
    var giftTitle: String? = null
    var giftDesc: String? = null
    var purchaseQty: Int = 0

    constructor(parcel: Parcel) : this() {
        giftTitle = parcel.readString()
        giftDesc = parcel.readString()
        purchaseQty = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(giftTitle)
        parcel.writeString(giftDesc)
        parcel.writeInt(purchaseQty)
    }

    /**
     * Returns 0 because only strings and an int are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it; newArray returns all-null slots for the
     * caller to fill.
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
