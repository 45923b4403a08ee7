package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * 配载计划-分拣站点
 */
data class FjzPlan(
    val sortingStationId: String,
    val planDate: String,
    val detail: MutableList<FjzPlanDetail>?
) : Serializable
