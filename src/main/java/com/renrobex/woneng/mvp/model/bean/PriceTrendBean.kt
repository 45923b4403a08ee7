/*
 * Holds one dated price point for a goods SKU, with the price defaulting to zero.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class PriceTrendBean(
    val date: String,
    val goodsSkuId: String,
    val goodsSkuName: String,
    val price: Float = 0f
) : Serializable
