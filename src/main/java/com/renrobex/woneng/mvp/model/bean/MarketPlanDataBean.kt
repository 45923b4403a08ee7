/*
 * Serializable plan row for one market date, holding an optional, mutable list of detail rows.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class MarketPlanDataBean(

    val id: String,

    val marketId: String, //场次ID

    val planDate: String, //日期

    var showDetail: Boolean,

    var detailData: MutableList<MarketPlanDetailDataBean>?,
) : Serializable
