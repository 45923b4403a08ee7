/*
 * Mutable Serializable SKU totals; amount, weight and unit price default to zero, but unit count
 * and color are required.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class GoodSku(
        var goodsSkuId: String,
        var goodsSkuName: String,
        var totalAmount: Float = 0f,
        var totalUnitCount: Int,
        var totalWeight: Float = 0f,
        var unitPrice: Float = 0f,
        var color: String
) : Serializable
