/*
 * Income, unit count and weight for one SKU at a named market; the numeric fields default to zero
 * when omitted.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class StationIncomestatisticsDetailBean(
    val goodsSkuId: String,
    val goodsSkuName: String,
    val income: Float = 0F,
    val marketName: String,
    val unitCount: Int = 0,
    val weight: Float = 0F
) : Serializable
