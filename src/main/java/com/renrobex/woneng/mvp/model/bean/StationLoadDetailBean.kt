/*
 * Holds one station's load record: pickup flag, load time, optional SKU counts (which may be null)
 * and a unit total that defaults to 0.
 */
package com.renrobex.woneng.mvp.model.bean

data class StationLoadDetailBean(
    val hasPickUp: Boolean,
    val loadTime: String,
    val skuCountList: List<SkuCountListBean>?,
    val stationId: String,
    val stationName: String,
    val sumUnitCount: Int = 0
)
