/*
 * Carries one order line with its category, supplier, price and quantities, and converts it to and
 * from an Android Parcel so it can pass between components.
 */
package com.renrobex.woneng.mvp.model.bean

import android.os.Parcel
import android.os.Parcelable

data class OrderBeanData(
    val subSupplyInfoId: String?,
    val catetoryID: String?,
    val catetoryName: String?,
    val supplieID: String?,
    val supplieName: String?,
    val price: Number,
    val buyNumber: Number,
    val sunNumb: Number?
) :
    Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, because reordering either
     * side would shift every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Number,
        parcel.readSerializable() as Number,
        parcel.readSerializable() as Number?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subSupplyInfoId)
        parcel.writeString(catetoryID)
        parcel.writeString(catetoryName)
        parcel.writeString(supplieID)
        parcel.writeString(supplieName)
        // The Number fields go through Java serialization, so their concrete numeric subclass
        // survives the round trip, and sunNumb may come back null.
        parcel.writeSerializable(price)
        parcel.writeSerializable(buyNumber)
        parcel.writeSerializable(sunNumb)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<OrderBeanData> {
        override fun createFromParcel(parcel: Parcel): OrderBeanData {
            return OrderBeanData(parcel)
        }

        override fun newArray(size: Int): Array<OrderBeanData?> {
            return arrayOfNulls(size)
        }
    }

}
