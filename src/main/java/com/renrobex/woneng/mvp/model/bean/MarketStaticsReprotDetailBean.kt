/*
 * Serializable report line giving one order's SKU, units, price, weight and payment time.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * unitPrice and weight are held as strings, not numbers.
 */
data class MarketStaticsReprotDetailBean(

    val goodsSkuId: String, //猪种ID

    val goodsSkuName: String, //猪种名称

    val orderId: String, //成交ID

    val payTime: String, //成交时间

    val unitCount: Int,

    val unitPrice: String,

    val weight: String, //数量

) : Serializable
