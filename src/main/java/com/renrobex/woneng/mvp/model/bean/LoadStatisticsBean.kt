/*
 * Groups one load statistics result: time labels with float values, a reduction total, and energy
 * consumption lists.
 */
package com.renrobex.woneng.mvp.model.bean

/**
 * Only energyConsumptionUnitDtoList may be null; the other lists are declared non-null.
 */
data class LoadStatisticsBean(
    val times: ArrayList<String>,
    val values: ArrayList<Float>,
    val totalLoadReduction: Int,
    val scopeName: String,
    val energyConsumptionUnitDtoList: ArrayList<EnergyInfoBean>?,
    val powerConsumptionTrendDtoList: ArrayList<PowerConsumption>
) {}
