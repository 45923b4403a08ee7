package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * 订单对象 进行网络请求
 */
data class AddPlan(
        val detailList: List<AddPlanGood>,
        val planDate: String
): Serializable
