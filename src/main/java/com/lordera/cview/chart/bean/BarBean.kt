package com.lordera.cview.chart.bean

/**
 * One bar of a group in BarVerticalChart: its height value and its series name.
 */
class BarBean(val value: Int, val name: String)
