/*
 * Holds a detail type, its name and a kwScale string.
 */
package com.renrobex.woneng.mvp.model.bean

data class ChartBean(
    val detailType: String,
    val detailTypeName: String,
    val kwScale: String
)
