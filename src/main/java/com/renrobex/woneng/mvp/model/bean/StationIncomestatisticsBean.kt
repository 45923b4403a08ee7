/*
 * Income, unit count and weight for one date; the numeric fields default to zero.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class StationIncomestatisticsBean(
    val date: String,
    val income: Float = 0F,
    val unitCount: Int = 0,
    val weight: Float = 0F,
    var type: String = "0"
) : Serializable
