/*
 * Carries one item's quantity, prices, id, name, category, calories and stock count between
 * Android components through a Parcel. writeToParcel writes the eight fields in a fixed order, and
 * the Parcel constructor reads them back in that same order. Adding, removing or reordering a
 * field therefore means changing both lists together. CREATOR is the static entry point the
 * framework uses to rebuild instances and typed arrays.
 */
package com.calderio.data.dto

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class GoodOrderAgainBean(var quantity: Int, var price: Int,
                                  var discount_price: Int, var id: Int,
                                  var name: String?, var category_id: Int,
                                  var calories: Int, var left_in_stock: Int) : Parcelable {
        /**
         * Reads in exactly the order writeToParcel writes; name may come back null.
         */
        constructor(source: Parcel) : this(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt()
        )
        override fun describeContents() = 0
        /**
         * If dest is null, every safe call skips, so nothing is written.
         */
        override fun writeToParcel(dest: Parcel?, flags: Int) {
                with(dest) {
                        this?.writeInt(quantity)
                        this?.writeInt(price)
                        this?.writeInt(discount_price)
                        this?.writeInt(id)
                        this?.writeString(name)
                        this?.writeInt(category_id)
                        this?.writeInt(calories)
                        this?.writeInt(left_in_stock)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GoodOrderAgainBean> = object : Parcelable.Creator<GoodOrderAgainBean> {
                        override fun createFromParcel(source: Parcel?): GoodOrderAgainBean {
                                // A null source throws NullPointerException here.
                                return GoodOrderAgainBean(source!!)
                        }

                        override fun newArray(size: Int): Array<GoodOrderAgainBean?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
