/*
 * Holds one SKU with its unit count, which defaults to zero.
 */
package com.renrobex.woneng.mvp.model.bean

data class PickUpDetailDataBean(val skuId: String, val unitCount: Int = 0)
