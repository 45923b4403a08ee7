// Stands in for AAChartCore's AADataElement: one point of a series.
package com.renrobex.woneng.AAChartCoreLib.AAOptionsModel

class AADataElement {
    var y: Number? = null

    fun y(prop: Number) = apply { y = prop }
}
