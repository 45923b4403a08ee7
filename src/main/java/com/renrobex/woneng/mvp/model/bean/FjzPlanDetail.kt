/*
 * Holds one immutable plan entry; every field, including date, count and reference price, is a
 * String.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class FjzPlanDetail(val goodsSkuId: String, val goodsSkuName: String,
                         val planDate: String, val planNum: String,
                         val referencePrice: String): Serializable
