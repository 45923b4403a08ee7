// Stands in for AAChartCore's AAChartModel: a chart's settings, set in a chain, turned into AAOptions.
package com.renrobex.woneng.AAChartCoreLib.AAChartCreator

import com.renrobex.woneng.AAChartCoreLib.AAOptionsModel.AAOptions
import com.renrobex.woneng.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea

class AAChartModel {
    var chartType: String? = null
    var title: String? = null
    var yAxisTitle: String? = null
    var legendEnabled: Boolean? = null
    var yAxisGridLineWidth: Float? = null
    var scrollablePlotArea: AAScrollablePlotArea? = null
    var categories: Array<String>? = null
    var series: Array<AASeriesElement>? = null
    var animationType: String? = null
    var markerRadius: Float? = null
    var markerSymbol: String? = null
    var markerSymbolStyle: String? = null
    var backgroundColor: Int? = null
    var dataLabelsEnabled: Boolean? = null
    var touchEventEnabled: Boolean? = null

    fun chartType(prop: String) = apply { chartType = prop }

    fun title(prop: String) = apply { title = prop }

    fun yAxisTitle(prop: String) = apply { yAxisTitle = prop }

    fun legendEnabled(prop: Boolean) = apply { legendEnabled = prop }

    fun yAxisGridLineWidth(prop: Float) = apply { yAxisGridLineWidth = prop }

    fun scrollablePlotArea(prop: AAScrollablePlotArea) = apply { scrollablePlotArea = prop }

    fun categories(prop: Array<String>) = apply { categories = prop }

    fun series(prop: Array<AASeriesElement>) = apply { series = prop }

    fun animationType(prop: String) = apply { animationType = prop }

    fun markerRadius(prop: Float) = apply { markerRadius = prop }

    fun markerSymbol(prop: String) = apply { markerSymbol = prop }

    fun markerSymbolStyle(prop: String) = apply { markerSymbolStyle = prop }

    fun backgroundColor(prop: Int) = apply { backgroundColor = prop }

    fun dataLabelsEnabled(prop: Boolean) = apply { dataLabelsEnabled = prop }

    fun touchEventEnabled(prop: Boolean) = apply { touchEventEnabled = prop }

    /**
     * This stub passes only chart type, titles, categories and series into the options; the
     * library's aa_toAAOptions also turns the legend, colours, markers, data labels, animation,
     * touch and scroll settings into options.
     */
    fun aa_toAAOptions() = AAOptions(chartType, title, yAxisTitle, categories, series)
}
