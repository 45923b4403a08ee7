// Stands in for AAChartCore's AAOptions: what a chart view is told to draw.
package com.renrobex.woneng.AAChartCoreLib.AAOptionsModel

import com.renrobex.woneng.AAChartCoreLib.AAChartCreator.AASeriesElement

class AAOptions(
    val chartType: String?,
    val title: String?,
    val yAxisTitle: String?,
    val categories: Array<String>?,
    val series: Array<AASeriesElement>?
)
