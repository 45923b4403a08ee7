/*
 * Carries one goods SKU's planned quantity and reference price for a date, both defaulting to 0;
 * it is Serializable, so it can be passed as a Java serialized object.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class StationReceiptPlanChartBean(
        val date: String,
        val goodsSkuId: String,
        val goodsSkuName: String="123",
        val planNum: Float=0f,
        val referencePrice: Float=0f
) : Serializable
