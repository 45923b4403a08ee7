/*
 * Serializable record of one purchase order with its distribution rows, distributor, purchase rows
 * and payment details.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * Only orderId and saleUserName are non-null; finalPayment accepts any Number type.
 */
data class PruchaseDetail(
    val distributionDetails:ArrayList<DistributionBeanData>?,
    val distributor: DistributorBeanData?,
    val purchaseDetails: ArrayList<PurchaseDetailsBeanData>?,
    val orderId: String,
    val saleUserName: String,
    val createTime:String?,
    val finalPayTime:String?,
    val finalPayment:Number?
):Serializable
