/*
 * Mutable SKU price record; the protect price and SKU id may be null.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class SkuPriceBean(
    var protectPrice: Float?,
    var skuId: String?,
    var skuName: String,
    var skuTag: String
) : Serializable {
}
