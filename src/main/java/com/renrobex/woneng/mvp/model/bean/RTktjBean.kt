/*
 * Holds one big area's regulation statistics: a summary object plus two separately typed chart
 * lists.
 */
package com.renrobex.woneng.mvp.model.bean

data class RTktjBean (
    val bigAreaName: String,
    val regulationStatisticsDto: RegulationStatisticsDto,
    val regulationStatisticsKwOutList: List<ChartBean>,
    val regulationStatisticsNumOutList: List<ChartTwoBean>,
)
