/*
 * Carries one purchase order (fees, times, status, distributor, and the nested distribution and
 * purchase-detail lists) and lets it pass between Android components inside a Parcel.
 * writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order. Any field that is added, removed or reordered must change both methods
 * together, or every later read lands on the wrong value.
 */
package com.renrobex.woneng.mvp.model.bean

import android.os.Parcel
import android.os.Parcelable

data class PurchaseBeanData(
    val createTime: String?,
    val deposit: Number?,
    val deptName: String?,
    val distributionDetails: MutableList<DistributionBeanData>?,//配送单信息
    val distributor: DistributorBeanData?,
    val finalPayTime: String?,
    val finalPayment: Number?,
    val logisticType: String?,
    val logisticsFee: Number?,
    val orderId: String?,
    val orderType: Int?,
    val purchaseDetails: MutableList<PurchaseDetailsBeanData>?,//订单信息
    val realFee: Number?,
    val showTime: String?,
    val status: Int?,
    val statusName: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        // Number fields go through writeSerializable, so a null comes back as null and the boxed
        // type, such as Int or Double, is kept.
        parcel.writeSerializable(deposit)
        parcel.writeString(deptName)
        // A list is written as a presence flag, then its size, then each element; a two-item list
        // writes 1, 2, item, item, while null writes a lone 0.
        if (distributionDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(distributionDetails.size)
            distributionDetails.forEach {
                parcel.writeSerializable(it)
            }
        } else
            parcel.writeInt(0)
        parcel.writeSerializable(distributor)
        parcel.writeString(finalPayTime)
        parcel.writeSerializable(finalPayment)
        parcel.writeString(logisticType)
        parcel.writeSerializable(logisticsFee)
        parcel.writeString(orderId)
        // writeInt cannot hold null, so a nullable Int is written as flag 1 plus its value, or as
        // just 0.
        if (orderType != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderType)
        } else
            parcel.writeInt(0)
        if (purchaseDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(purchaseDetails.size)
            purchaseDetails.forEach {
                parcel.writeSerializable(it)
            }
        } else
            parcel.writeInt(0)
        parcel.writeSerializable(realFee)
        parcel.writeString(showTime)
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else
            parcel.writeInt(0)
        parcel.writeString(statusName)
    }

    /**
     * Returns 0, so no special content such as file descriptors is reported.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PurchaseBeanData> {
        override fun createFromParcel(parcel: Parcel): PurchaseBeanData {
            val createTime = parcel.readString()
            val deposit = parcel.readSerializable() as Number?
            val deptName = parcel.readString()
            var distributionDetails: MutableList<DistributionBeanData>? = null
            // A non-zero flag means a size and elements follow; a size of 0 gives back an empty
            // list rather than null, since the loop never runs.
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                distributionDetails = mutableListOf()
                while (size != 0) {
                    distributionDetails.add(parcel.readSerializable() as DistributionBeanData)
                    size -= 1
                }
            }
            val distributor = parcel.readSerializable() as DistributorBeanData?
            val finalPayTime = parcel.readString()
            val finalPayment = parcel.readSerializable() as Number?
            val logisticType = parcel.readString()
            val logisticsFee = parcel.readSerializable() as Number?
            val orderId = parcel.readString()
            val orderType = if (parcel.readInt() != 0)
                parcel.readInt()
            else
                null
            var purchaseDetails: MutableList<PurchaseDetailsBeanData>? = null
            // Here the list is created before the size is read, but the reads still follow the
            // written order: flag, size, elements.
            if (parcel.readInt() != 0) {
                purchaseDetails = mutableListOf()
                var size = parcel.readInt()
                while (size != 0) {
                    purchaseDetails.add(parcel.readSerializable() as PurchaseDetailsBeanData)
                    size -= 1
                }
            }
            val realFee = parcel.readSerializable() as Number?
            val showTime = parcel.readString()
            val status = if (parcel.readInt() != 0)
                parcel.readInt()
            else
                null
            val statusName = parcel.readString()
            // Arguments are positional, so their order must match the constructor's parameter
            // order.
            return PurchaseBeanData(
                createTime, deposit, deptName,
                distributionDetails, distributor, finalPayTime,
                finalPayment, logisticType, logisticsFee,
                orderId, orderType, purchaseDetails,
                realFee, showTime, status, statusName
            )
        }

        /**
         * Slots start as null, matching the Array<PurchaseBeanData?> type.
         */
        override fun newArray(size: Int): Array<PurchaseBeanData?> {
            return arrayOfNulls(size)
        }
    }

}
