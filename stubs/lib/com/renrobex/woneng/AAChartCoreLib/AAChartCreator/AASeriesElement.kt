// Stands in for AAChartCore's AASeriesElement: a named series of points.
package com.renrobex.woneng.AAChartCoreLib.AAChartCreator

class AASeriesElement {
    var name: String? = null
    var data: Array<out Any?>? = null

    fun name(prop: String) = apply { name = prop }

    fun data(prop: Array<out Any?>) = apply { data = prop }
}
