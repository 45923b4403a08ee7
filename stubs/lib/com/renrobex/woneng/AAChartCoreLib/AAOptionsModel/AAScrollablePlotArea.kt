// Stands in for AAChartCore's AAScrollablePlotArea: the scrolling width of a chart's plot area.
package com.renrobex.woneng.AAChartCoreLib.AAOptionsModel

class AAScrollablePlotArea {
    var minWidth: Int? = null
    var scrollPositionX: Float? = null

    fun minWidth(prop: Int) = apply { minWidth = prop }

    fun scrollPositionX(prop: Float) = apply { scrollPositionX = prop }
}
