// Stands in for AAChartCore's AAMoveOverEventMessageModel: the point a finger moved over.
package com.renrobex.woneng.AAChartCoreLib.AAChartCreator

class AAMoveOverEventMessageModel(val name: String?, val category: String?, val y: Number?, val index: Int)
