/*
 * Load figures for one SKU; count and weight fields default to zero when omitted.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class SkuCountListBean(
    val actualLoadCount: Int = 0,
    val goodsSkuId: String,
    val goodsSkuName: String,
    val unitCount: Int = 0,
    val weight: Float = 0F,
) : Serializable
