/*
 * Pairs a goods SKU with its actual unit count, which defaults to zero.
 */
package com.renrobex.woneng.mvp.model.bean

data class Details(val actualUnitCount: Int = 0,
                   val goodsSkuId: String,
                   val goodsSkuName: String,)
