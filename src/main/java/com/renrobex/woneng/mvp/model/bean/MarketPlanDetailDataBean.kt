/*
 * Serializable per-SKU detail of a market plan, linked to its plan through marketPlanId.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * Counts, quantities and prices default to zero when omitted.
 */
data class MarketPlanDetailDataBean(

    val actualUnitCount: Int = 0, //实际销售台数

    val goodsSkuId: String, //猪苗SKUID

    val goodsSkuName: String, //猪苗名称

    val id: String,

    val marketPlanId: String, //市场计划ID

    val planDate: String,

    val planNum: Float = 0f, //计划拍卖数量

    val protectPrice: Float = 0f,

    ) : Serializable
