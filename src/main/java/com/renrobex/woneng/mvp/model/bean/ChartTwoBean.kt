/*
 * Like ChartBean, but carries a numScale string instead of kwScale.
 */
package com.renrobex.woneng.mvp.model.bean

data class ChartTwoBean(
    val detailType: String,
    val detailTypeName: String,
    val numScale: String
)
