/*
 * Pairs a goods SKU id with its unit count, which defaults to 0.
 */
package com.renrobex.woneng.mvp.model.bean

data class StorageDataBean(
    val goodsSkuId: String,
    val unitCount: Int = 0
)
