package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * @description 卸货
 */
data class LandingBean(
    val carNo: String,
    val details: List<MarketLandingDetail>?,
    val unloadPlanId: String,
    val planDate: String,
    val totalUnitCount: Int,
    val unloadingTime: String,
    var isShowPieView: Boolean = false
) : Serializable {
}
