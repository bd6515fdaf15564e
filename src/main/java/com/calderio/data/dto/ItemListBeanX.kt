/*
 * Carries one item record with pricing, stock and quantity, and lets Android copy it through a
 * Parcel: writeToParcel flattens it, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable

data class ItemListBeanX(
    var id: Int,
    var category_id: Int,
    var category_index: Int,
    var category_name: String?,
    var name: String?,
    var spec: String?,
    var description: String?,
    var calories: Int,
    var img: String?,
    var price: Int,
    var discount_price: Int,
    var left_in_stock: Int,
    var quantity: Int
) : Parcelable {
    /**
     * Reads the fields in exactly the order and types that writeToParcel writes them, so adding,
     * removing or reordering a property means changing both, or values land in the wrong fields.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    /**
     * A null dest is skipped by the safe calls, so nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeInt(id)
        dest?.writeInt(category_id)
        dest?.writeInt(category_index)
        dest?.writeString(category_name)
        dest?.writeString(name)
        dest?.writeString(spec)
        dest?.writeString(description)
        dest?.writeInt(calories)
        dest?.writeString(img)
        dest?.writeInt(price)
        dest?.writeInt(discount_price)
        dest?.writeInt(left_in_stock)
        dest?.writeInt(quantity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemListBeanX> = object : Parcelable.Creator<ItemListBeanX> {
            // A null source throws NullPointerException through the !! operator.
            override fun createFromParcel(source: Parcel?): ItemListBeanX = ItemListBeanX(source!!)
            override fun newArray(size: Int): Array<ItemListBeanX?> = arrayOfNulls(size)
        }
    }
}
