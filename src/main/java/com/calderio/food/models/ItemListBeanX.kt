/*
 * Carries one menu item and implements Parcelable so Android can pass it between components as a
 * Parcel. The secondary constructor reads fields back in the same order writeToParcel writes them.
 */
package com.calderio.food.models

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
  var quantity: Int):Parcelable{

  /**
   * Reads in exactly the order writeToParcel writes. Swapping or adding a field on only one side
   * shifts every later value into the wrong property.
   */
  constructor(parcel: Parcel) : this(
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt(),
          parcel.readString(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt())

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeInt(category_id)
    parcel.writeInt(category_index)
    parcel.writeString(category_name)
    parcel.writeString(name)
    parcel.writeString(spec)
    parcel.writeString(description)
    parcel.writeInt(calories)
    parcel.writeString(img)
    parcel.writeInt(price)
    parcel.writeInt(discount_price)
    parcel.writeInt(left_in_stock)
    parcel.writeInt(quantity)
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks up
     * by that name.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ItemListBeanX> = object : Parcelable.Creator<ItemListBeanX> {
      override fun createFromParcel(parcel: Parcel): ItemListBeanX {
        return ItemListBeanX(parcel)
      }

      // Returns an array of nulls for the framework to fill.
      override fun newArray(size: Int): Array<ItemListBeanX?> {
        return arrayOfNulls(size)
      }
    }
  }
}
