package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * @description 接货统计列表
 */
data class LadingStatisticListBean(
    val date: String,
    val income: Float = 0f,
    val unitCount: Int,
    val weight: Float = 0f
) : Serializable
